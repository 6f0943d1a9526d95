package app.ui.home;

import io.reactivex.rxjava3.core.Observable;

/**
 * 查询数量的api
 */

public interface CountApi {

    /**
     * Downloads the file at url to path, emitting the progress as a whole percentage.
     */
    Observable<Integer> downloadFile(String url, String path);
}
