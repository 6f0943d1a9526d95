package app.ui.home;

import android.content.Context;

/**
 * 下载用户指定文件
 */

public interface FileOpener {

    /**
     * 下载用户指定文件
     *
     * @param context 上下文
     * @param url 文件Url
     */
    void downloadFile(Context context, String url);
}
