package app.ui.home;

import io.reactivex.rxjava3.core.Observable;

/**
 * 下载服务器文件的api，发出下载进度
 */

public interface CountApi {

    /**
     * Downloads the file at url to path, emitting the progress as a whole percentage.
     */
    Observable<Integer> downloadFile(String url, String path);
}
