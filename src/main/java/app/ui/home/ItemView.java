package app.ui.home;

import app.ui.base.BaseView;

/**
 * 显示文件下载进度、失败和完成的界面
 */

public interface ItemView extends BaseView {

    /** 下载失败 */
    void onDownloadFailed(String url);

    /** 显示下载进度 */
    void showDownloadProgress(int progress, String url);

    /** 下载完成 */
    void onDownloadFinished(String url);
}
