/*
 * Lists the attachment files for a set of ids, downloads a file when it is tapped, and opens or
 * forwards files already on the device. The caller fills urls before initDialogs, which only then
 * requests the file lookup and creates the child TextListFragment; initViews shows that list in
 * fl_file. The file presenter answers through showAppendixes. The download presenter reports
 * progress, completion and failure by url, and each of those callbacks finds the file in files and
 * refreshes its row. A selection in the child list arrives in onResultChanged and leads either to
 * a download or to the open-mode dialog.
 */
package com.calmeren.school.ui.utils.fragment.show;

import kotlin.jvm.functions.Function3;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.QbSdk;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.AppendixFile;
import com.calmeren.school.presenter.data.DownloadPresenter;
import com.calmeren.school.presenter.data.FilePresenter;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.DialogUtils;
import app.ui.home.AppendixHelper;
import app.ui.home.AppendixView;
import app.ui.home.FileOpener;
import app.ui.home.ItemView;
import app.ui.home.PeopleView;
import app.support.FileUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 复用显示附件功能
 */
@Route(path = "/school/fragment/utils/file")
public class FileFragment extends BaseFragment implements AppendixView, ItemView {
  @BindView(R.id.tv_refresh)
  public TextView tvRefresh;

  public TextListFragment textList;

  public PeopleView filePresenter = new FilePresenter(this);
  public FileOpener fileOpener = new DownloadPresenter(this);

  /**
   * Ids passed to findFilesByIds; an empty list means no lookup, no child list, and textList left
   * null.
   */
  public List<String> urls = new ArrayList<>();
  /**
   * Replaced by each showAppendixes result and searched by url in the download callbacks.
   */
  public List<AppendixFile> files = new ArrayList<>();

  public final Function3<MaterialDialog, Integer, CharSequence, Unit> openModeCallback(AppendixFile file) {
    return (dialog, which, text) -> onOpenModeSelected(file, dialog, which, text);
  }

  private Unit onOpenModeSelected(
      AppendixFile appendixFile, MaterialDialog dialog, Integer which, CharSequence text) {
    // The choice is matched by its label: the open label opens the downloaded file, and any other
    // label, here the forward entry, hands the download path to the QbSdk file reader list with an
    // empty result callback.
    if (text.toString().equals(getString(R.string.file_open_model_open))) {
      FileUtils.openFileIfDownloaded(activity, appendixFile.completePath);
    } else {
      QbSdk.openFileReaderListWithQBDownload(
          activity,
          FileUtils.getDownloadPath(activity, appendixFile.completePath),
          result -> {});
    }
    // Dismissed after either branch.
    dialog.dismiss();
    return null;
  }

  @OnClick(R.id.tv_refresh)
  public void onTvRefreshClicked() {
    // Repeats the lookup with the same ids; the button stays visible until showAppendixes hides
    // it.
    filePresenter.findFilesByIds(urls);
  }

  public final void onSelectionChanged() {
    AppendixFile appendixFile = (AppendixFile) textList.selectionState.value;
    // A file already on the device goes straight to the open-mode dialog; otherwise the tap starts
    // the download, and a later tap opens it.
    if (FileUtils.isDownloaded(activity, appendixFile.completePath)) {
      showOpenModeDialog(appendixFile);
    } else {
      fileOpener.downloadFile(activity, appendixFile.completePath);
    }
  }

  public final void showOpenModeDialog(AppendixFile appendixFile) {
    List<String> openModels = new ArrayList<>();
    // The order only affects display, because onOpenModeSelected compares the chosen text, not its
    // index.
    openModels.add(getString(R.string.file_open_model_open));
    openModels.add(getString(R.string.file_open_model_forward));
    MaterialDialog dialog = DialogUtils.createDialog(activity, R.string.file_select_open_model);
    DialogUtils.showListDialog(dialog, openModels, openModeCallback(appendixFile));
    dialog.show();
  }

  @Override
  public void showAppendixName(String name) {
    AppendixHelper.showAppendixPath(this, name);
  }

  @Override
  public void showAppendixes(List<AppendixFile> appendixes) {
    files = appendixes;
    textList.replaceData(appendixes);
    // The refresh button is hidden once a result has arrived.
    tvRefresh.setVisibility(View.GONE);
  }

  @Override
  public void showDownloadProgress(int progress, String url) {
    // Progress for a url that is not in files is ignored.
    AppendixFile file = AppendixFile.findByUrl(url, files);
    if (file == null) {
      return;
    }
    file.downloadProgress = AppendixFile.getDownloadProgress(activity, progress);
    textList.updateItem(file);
  }

  @Override
  public void onDownloadFinished(String url) {
    // The success message is shown before the lookup, so it appears even when the url is not in
    // files.
    showSelector(getString(R.string.tips_success_download), null, null);
    AppendixFile file = AppendixFile.findByUrl(url, files);
    if (file == null) {
      return;
    }
    // 101 is passed for a finished download, and onDownloadFailed passes -1 for a failed one.
    file.downloadProgress = AppendixFile.getDownloadProgress(activity, 101);
    textList.updateItem(file);
    // A downloaded apk is opened at once instead of waiting for a tap.
    if ("apk".equals(FileUtils.getExtensionWithoutDot(url))) {
      FileUtils.openFileIfDownloaded(activity, file.completePath);
    }
  }

  @Override
  public void onDownloadFailed(String url) {
    showCount(R.string.tips_error_download);
    AppendixFile file = AppendixFile.findByUrl(url, files);
    if (file == null) {
      return;
    }
    file.downloadProgress = AppendixFile.getDownloadProgress(activity, -1);
    textList.updateItem(file);
  }

  @Override
  public void showSelectedAppendix(AppendixFile appendix) {
    AppendixHelper.showAppendix(this, appendix);
  }

  @Override
  public void onResultChanged(BaseFragment subFragment) {
    super.onResultChanged(subFragment);
    // Only selections from the child list trigger onSelectionChanged.
    if (subFragment == textList) {
      onSelectionChanged();
    }
  }

  @Override
  public void initDialogs() {
    super.initDialogs();
    // initViews checks the same urls condition, so both methods agree on whether textList exists.
    if (urls.size() > 0) {
      filePresenter.findFilesByIds(urls);
      textList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
      textList.setStoreOwner(this);
      textList.initAdapter(new ArrayList<>());
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    if (urls.size() > 0) {
      replaceChildFragment(R.id.fl_file, textList);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_file;
  }
}
