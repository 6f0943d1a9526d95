/*
 * Detail screen for one course-ware item, built on ShowMessageFragment, which adds a file panel
 * when the item carries a url. updateData keeps the bean only when it is a CourseWare. Otherwise
 * courseWare keeps its previous value, which is an empty CourseWare by default. initDialogs sets
 * the labels, runs the superclass, and then builds the file fragment from the item's appendix
 * file. initViews shows or hides flFile by the same url test.
 */
package com.calmeren.school.ui.app.fragment.course_ware;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.entity.server.CourseWare;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;
import com.calmeren.school.ui.utils.fragment.show.UrlFileFragment;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/school/fragment/app/courseWareShow")
public class ShowCourseWareFragment extends ShowMessageFragment {
    public CourseWare courseWare = new CourseWare();
    public UrlFileFragment urlFileFragment;

    @Override
    public void updateData(Text text, TextBean textBean) {
        super.updateData(text, textBean);
        if (textBean instanceof CourseWare) {
            this.courseWare = (CourseWare) textBean;
        }
    }

    @Override
    public void initDialogs() {
        // These labels are assigned before super.initDialogs runs, so they are already in place
        // when the superclass sets up its dialogs.
        this.text.title = getString(R.string.hint_subject);
        this.text.content = getString(R.string.course_ware_inform);
        super.initDialogs();
        // urlFileFragment is created only when a url exists. initViews repeats the same check, and
        // both must agree, or a null fragment gets attached.
        if (!TextUtils.isEmpty(courseWare.url)) {
            List<AppendixFile> files = new ArrayList<>();
            // The list holds exactly one entry, the item's appendix file.
            files.add(this.courseWare.getAppendixFile());
            urlFileFragment = RouterManager.getFragment("/school/fragment/utils/fileUrl");
            urlFileFragment.setFiles(files);
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        if (!TextUtils.isEmpty(this.courseWare.url)) {
            flFile.setVisibility(View.VISIBLE);
            replaceChildFragment(R.id.fl_file, urlFileFragment);
        } else {
            // With no url the file frame is hidden and no child is attached, so the null
            // urlFileFragment is never used.
            flFile.setVisibility(View.GONE);
        }
    }
}
