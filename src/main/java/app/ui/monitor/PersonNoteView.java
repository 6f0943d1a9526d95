package app.ui.monitor;

import com.calmeren.school.entity.people.People;

/**
 * 显示用户备注
 */

public interface PersonNoteView {

    /** 显示人员的备注信息 */
    void showPersonNote(People people, String note);
}
