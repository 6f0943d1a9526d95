/*
 * Shows a given list of AppendixFile entries in a routed TextListFragment placed in fl_file, and
 * always hides the refresh control. setFiles must be called before initDialogs, which reads files
 * to decide whether to build the list.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.List;

@Route(path = "/school/fragment/utils/fileUrl")
public class UrlFileFragment
        extends
        FileFragment {

    public void setFiles(List<AppendixFile> files) {
        this.files = files;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();

        if (files.size() > 0) {
            textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
            // Item clicks in the list are published through this fragment's view model.
            textList.setStoreOwner(this);
            textList.initAdapter(files);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        // With no files, no child list is created or placed.
        if (files.size() > 0) {
            replaceChildFragment(R.id.fl_file, textList);
        }
        tvRefresh.setVisibility(View.GONE);
    }
}
