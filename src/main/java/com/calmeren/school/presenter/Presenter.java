/*
 * Connects RxJava request observables to views. subscribe and subscribePage show the loading view,
 * then run the request on the io scheduler and deliver results on the main thread. On success the
 * response data string goes to a DataCallback; a server failure message goes to the
 * DialogCallback, and exceptions and network errors become resource-string counts. The loading
 * view is stopped when the stream errors or completes. Each instance holds one view and registers
 * itself as that view's lifecycle observer in attachView.
 */
package com.calmeren.school.presenter;

import android.util.Log;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class Presenter<V extends BaseView> implements DefaultLifecycleObserver {
    /**
     * Both observers log under this tag.
     */
    public static final String TAG = Presenter.class.getSimpleName();
    public static String getTag(){return TAG;}
    /**
     * Receives the data string of a successful response; handlers usually parse it as JSON.
     */
    public interface DataCallback {
        void onData(String data);
    }

    /**
     * view and callback may each be null and are checked before every use. Any exception thrown by
     * success, getData or onData is caught and shown as R.string.error_view.
     */
    public static Observer createObserver(ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        return new Observer<SimpleResponses>() {
            // The Disposable is discarded, so nothing here disposes the subscription.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SimpleResponses simpleResponses) {
                try {
                    // A failed response with no callback is dropped without any view call.
                    if (simpleResponses.success()) {
                        dataCallback.onData(simpleResponses.getData());
                    } else if (callback != null) {
                        callback.showHint(simpleResponses.getMsg());
                    }
                } catch (Exception e) {
                    if (callback != null) callback.showCount(R.string.error_view);
                    Log.e(Presenter.getTag(), Presenter.getTag() + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // onError and onComplete are mutually exclusive in RxJava, so onStop2 runs
                    // once per finished request. Each view call sits in a try, so an exception
                    // there is only logged.
                    if (view != null) view.onStop2();
                    if (callback != null) callback.showCount(R.string.tips_error_network);
                } catch (Exception e1) {
                    Log.e(Presenter.getTag(), String.valueOf(e1.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                try {
                    if (view != null) view.onStop2();
                } catch (Exception e) {
                    Log.e(Presenter.getTag(), String.valueOf(e.getMessage()));
                }
            }
        };
    }

    public static Observer createPageObserver(RequestPage page, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // A currentPage of 0 or 1 counts as the first page; 3 does not. The value is read once,
        // when the observer is created, so later changes to page do not affect it.
        final boolean first = page.currentPage <= 1;
        return new Observer<SimpleResponses>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SimpleResponses simpleResponses) {
                try {
                    if (simpleResponses.success()) {
                        dataCallback.onData(simpleResponses.getData());
                    } else if (callback != null) {
                        // A first-page failure shows a hint, as createObserver does. On later
                        // pages showTriple gets the message as its third argument, and the network
                        // error below passes a resource id as the second.
                        if (first) {
                            callback.showHint(simpleResponses.getMsg());
                        } else {
                            callback.showTriple(page, null, simpleResponses.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) callback.showCount(R.string.error_view);
                    Log.e(Presenter.getTag(), Presenter.getTag() + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // For later pages view is already null, because subscribePage clears it, so
                    // only the first page stops the loading view.
                    if (view != null) {
                        view.onStop2();
                    }
                    if (callback != null) {
                        if (first) {
                            callback.showCount(R.string.tips_error_network);
                        } else {
                            callback.showTriple(page, R.string.tips_error_network, null);
                        }
                    }
                } catch (Exception e1) {
                    Log.e(Presenter.getTag(), String.valueOf(e1.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                try {
                    if (view != null) view.onStop2();
                } catch (Exception e) {
                    Log.e(Presenter.getTag(), String.valueOf(e.getMessage()));
                }
            }
        };
    }

    /**
     * Work runs on Schedulers.io and callbacks arrive on the Android main thread, so observer
     * methods can touch views. The raw types make these calls unchecked.
     */
    public static void subscribeObserver(Observable api, Observer observer) {
        api.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void subscribePage(RequestPage page, Observable api, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // Only the first page drives the loading view; later pages report through the callback.
        if (page.currentPage <= 1) {
            if (view != null) {
                view.onStart2();
            }
        } else {
            // Clearing the local view means the observer never calls onStop2 when onStart2 was not
            // called.
            view = null;
        }
        Observer observer = createPageObserver(page, view, callback, dataCallback);
        subscribeObserver(api, observer);
    }

    public static void subscribe(Observable api, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // onStart2 runs before subscribing, so the loading state is shown before any callback can
        // arrive.
        if (view != null) view.onStart2();
        Observer observer = createObserver(view, callback, dataCallback);
        subscribeObserver(api, observer);
    }

    /**
     * Set only by attachView. It stays null if the no-argument constructor is used and attachView
     * is never called.
     */
    public V view;

    public Presenter() {
    }

    public Presenter(V view) {
        attachView(view);
    }

    /**
     * view must not be null, since its lifecycle is read first. The presenter is registered as an
     * observer before the field is set.
     */
    public void attachView(V view) {
        view.getLifecycle().addObserver(this);
        this.view = view;
    }

    /**
     * All six lifecycle hooks are empty; subclasses override the ones they need.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

}
