/*
 * Downloads the file at a url to a local path from FileUtils and reports progress, failure and
 * completion to the ItemView. Urls that FileUtils reports as already downloaded are skipped.
 * subscribeObserver is called directly instead of subscribe, so no loading view, hint or count is
 * shown, and only the progress and download callbacks reach the view.
 */
package com.calmeren.school.presenter.data;

import android.content.Context;
import android.util.Log;

import com.calmeren.school.presenter.Presenter;

import app.ui.home.CountApi;
import app.ui.home.FileOpener;
import app.ui.home.ItemView;
import app.api.file.FileDownloader;
import app.support.FileUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DownloadPresenter extends Presenter<ItemView> implements FileOpener {
    /**
     * Hides Presenter.TAG, so this class's logs carry its own name.
     */
    public static final String TAG = DownloadPresenter.class.getSimpleName();
    public CountApi model = new FileDownloader();

    public DownloadPresenter(ItemView view) {
        super(view);
    }

    @Override
    public void downloadFile(Context context, final String url) {
        // A url already on disk returns without any view call, so the view gets no finished event
        // for it.
        if (FileUtils.isDownloaded(context, url)) return;
        String pathName = FileUtils.getDownloadPath(context, url);
        // Each value updates the view with the progress for url. An error and completion are
        // reported to the view too. Every view call is wrapped, so an exception there is only
        // logged.
        Observer<Integer> observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer progress) {
                try {
                    view.showDownloadProgress(progress, url);
                } catch (Exception e) {
                    Log.e(DownloadPresenter.TAG, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    view.onDownloadFailed(url);
                } catch (Exception e1) {
                    Log.e(DownloadPresenter.TAG, String.valueOf(e1.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                try {
                    view.onDownloadFinished(url);
                } catch (Exception e) {
                    Log.e(DownloadPresenter.TAG, String.valueOf(e.getMessage()));
                }
            }
        };
        // The model's observable emits integer progress values for the download to pathName, on
        // the io scheduler with delivery on the main thread.
        subscribeObserver(model.downloadFile(url, pathName), observer);
    }

}
