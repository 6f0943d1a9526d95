package app.ui.monitor;

import com.calmeren.school.entity.people.People;

/**
 * 上传人员照片
 */

public interface PersonNoteView {

    /** 上传人员照片（uploadImg），url 为上传后的附件 */
    void uploadImage(People people, String url);
}
