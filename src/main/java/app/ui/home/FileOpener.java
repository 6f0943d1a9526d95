package app.ui.home;

import android.content.Context;

/**
 * 打开用户指定文件
 */

public interface FileOpener {

    /**
     * 打开用户指定文件
     *
     * @param context 上下文
     * @param uniqueFilePath 文件路径
     */
    void openAppFile(Context context, String uniqueFilePath);
}
