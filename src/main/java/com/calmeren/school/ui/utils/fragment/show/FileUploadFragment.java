/*
 * Lets the user attach up to five pictures, shows them in a child grid fragment, and loads
 * existing attachments by id through the presenter. Picking a picture opens a source dialog; its
 * callback uploads the compressed path. The presenter then calls showSelectedAppendix or
 * showAppendixes, and both push appendixFiles back into the grid. initViews relies on the
 * gridFragment that initDialogs creates. A result reported by the grid is a delete request: the
 * user confirms, then the grid's current selection is removed from the list.
 */
package com.calmeren.school.ui.utils.fragment.show;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.presenter.data.FilePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.function.GridFunctionFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.home.AppendixHelper;
import app.ui.home.AppendixView;
import app.ui.home.PeopleView;
import app.ui.DialogUtils;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传
 */
@Route(path = "/school/fragment/utils/fileLoad")
public class FileUploadFragment extends BaseFragment implements AppendixView {

    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;

    public List<AppendixFile> appendixFiles = new ArrayList<>();
    /**
     * When this is empty, initDialogs loads nothing and initViews hides the refresh button.
     */
    public List<String> appendixIds = new ArrayList<>();
    public GridFunctionFragment gridFragment;
    public PeopleView presenter = new FilePresenter(this);

// ------------------------事件处理------------------------

    @OnClick(R.id.tv_add)
    public void onTvAddClicked() {
        // The cap counts attachments already in the list, so with five present the picker never
        // opens and only a message is shown.
        if (appendixFiles.size() >= 5) {
            showCount(R.string.file_upload_max_num);
            return;
        }

        // 创建并展示对话框
        MaterialDialog builder = DialogUtils.createDialog(activity, R.string.tips_picture_source, getString(R.string.file_upload_only_picture_support));
        DialogUtils.showPictureSourceDialog(activity, builder, createPictureCallback()).show();
    }

    @OnClick(R.id.tv_refresh)
    public void onTvRefreshClicked() {
        // 根据附件 id 加载附件
        presenter.findFilesByIds(appendixIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_upload;
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        gridFragment = (GridFunctionFragment) RouterManager.getFragment("/school/fragment/utils/gridFunction");
        gridFragment.setStoreOwner(this);

        // 已有附件 id 时加载附件
        if (appendixIds.size() > 0) {
            presenter.findFilesByIds(appendixIds);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        replaceChildFragment(R.id.fl_file, gridFragment);

        if (appendixIds.size() <= 0) {
            tvRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppendixName(String path) {
        AppendixHelper.showAppendixPath(this, path);
    }

    @Override
    public void showAppendixes(List<AppendixFile> files) {
        // The field now points at the presenter's list, so later adds and removals change that
        // list; a successful load also hides the refresh button.
        this.appendixFiles = files;
        gridFragment.setItems(appendixFiles);
        tvRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedAppendix(AppendixFile file) {
        appendixFiles.add(file);
        gridFragment.setItems(appendixFiles);
    }

    @Override
    public void onResultChanged(BaseFragment frag) {
        super.onResultChanged(frag);

        // Only results from the embedded grid count as delete requests.
        if (frag == gridFragment) {
            confirmDeleteFile(gridFragment);
        }
    }

    public static PeopleView getPresenter(FileUploadFragment frag) {
        return frag.presenter;
    }

    private void removeFile(AppendixFile file, GridFunctionFragment fragment) {
        appendixFiles.remove(file);
        fragment.setItems(appendixFiles);
    }

    public List<String> getAppendixIds() {
        // Ids come from appendixFiles rather than appendixIds, so they include pictures added and
        // files deleted here.
        return AppendixFile.getAppendixIdList(appendixFiles);
    }

    public final void confirmDeleteFile(GridFunctionFragment fragment) {
        // The selection is read before the question dialog opens, so the file removed is the one
        // selected when the request arrived.
        final AppendixFile file = (AppendixFile) fragment.selection.value;
        showQuestion(getString(R.string.file_delete_warn), () -> removeFile(file, fragment));
    }

    public final OnResultCallbackListener<LocalMedia> createPictureCallback() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first picked item is used. Uploads take the compressed path, so an
                // uncompressed result shows an error and is not uploaded.
                LocalMedia media = result.get(0);
                if (!media.isCompressed()) {
                    showPair(null, getString(R.string.tips_error_picture_compress));
                } else {
                    String path = media.getCompressPath();
                    getPresenter(FileUploadFragment.this).uploadFile(path);
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
