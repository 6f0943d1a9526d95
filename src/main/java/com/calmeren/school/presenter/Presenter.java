package com.calmeren.school.presenter;

import android.util.Log;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.SimpleResponses;

import f.p.d_2;
import f.p.m_2;

import app.ui.base.BaseView;
import school.view.callback.DialogCallback;
import school.view.callback.ViewLifecycle;

import j.a.a.b.e_2;
import j.a.a.b.i_2;

public abstract class Presenter<V extends BaseView> implements d_2 {
    public static final String TAG = Presenter.class.getSimpleName();
    public static String getTag(){return TAG;}
    public interface DataCallback {
        void onData(String data);
    }

    /**
     * view and callback may be null and are checked before each use. dataCallback is called on
     * success without a check, so it must be non-null. onStop2 runs on both error and completion.
     */
    public static i_2 createObserver(ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        return new i_2<SimpleResponses>() {
            @Override
            public void a(j.a.a.c.c_2 d) {
            }

            @Override
            public void b(SimpleResponses simpleResponses) {
                try {
                    if (simpleResponses.success()) {
                        dataCallback.onData(simpleResponses.getData());
                    } else if (callback != null) {
                        callback.showHint(simpleResponses.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception raised while handling the response lands here, including one
                    // from dataCallback. It is logged and shown as error_view, never rethrown.
                    if (callback != null) callback.showCount(R.string.error_view);
                    Log.e(Presenter.getTag(), Presenter.getTag() + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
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

    public static i_2 createPageObserver(RequestPage page, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // A currentPage of 0 or 1 counts as the first page. The flag is fixed when the observer is
        // created, so later changes to page do not affect it.
        final boolean first = page.currentPage <= 1;
        return new i_2<SimpleResponses>() {
            @Override
            public void a(j.a.a.c.c_2 d) {
            }

            @Override
            public void b(SimpleResponses simpleResponses) {
                try {
                    if (simpleResponses.success()) {
                        dataCallback.onData(simpleResponses.getData());
                    } else if (callback != null) {
                        if (first) {
                            callback.showHint(simpleResponses.getMsg());
                        } else {
                            // For later pages a server failure goes to showTriple with the message
                            // and no string resource. A network error passes the resource and no
                            // message instead.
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

    public static void subscribeObserver(e_2 api, i_2 observer) {
        api.g(j.a.a.h.a.a()).d(j.a.a.a.b.b.b()).a(observer);
    }

    public static void subscribePage(RequestPage page, e_2 api, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // Only the first page drives the loading view; later pages report through the callback.
        if (page.currentPage <= 1) {
            if (view != null) {
                view.onStart2();
            }
        } else {
            // Nulling view also stops the page observer from calling onStop2. This keeps stop
            // paired with the onStart2 that later pages skip.
            view = null;
        }
        i_2 observer = createPageObserver(page, view, callback, dataCallback);
        subscribeObserver(api, observer);
    }

    public static void subscribe(e_2 api, ViewLifecycle view, DialogCallback callback, DataCallback dataCallback) {
        // The loading view starts before subscribing, so the observer's onStop2 on error or
        // completion is what ends it.
        if (view != null) view.onStart2();
        i_2 observer = createObserver(view, callback, dataCallback);
        subscribeObserver(api, observer);
    }

    public V view;

    /**
     * Leaves view null until attachView runs. Subclass methods dereference view without a check.
     */
    public Presenter() {
    }

    public Presenter(V view) {
        attachView(view);
    }

    public void attachView(V view) {
        // view must be non-null. The presenter registers itself with the view's lifecycle before
        // storing the reference.
        view.getLifecycle().a(this);
        this.view = view;
    }

    @Override
    public void T(m_2 owner) {
        f.p.c_2.a(this, owner);
    }

    @Override
    public void Q(m_2 owner) {
        f.p.c_2.d(this, owner);
    }

    @Override
    public void onStart(m_2 owner) {
        f.p.c_2.e(this, owner);
    }

    @Override
    public void onStop(m_2 owner) {
        f.p.c_2.f(this, owner);
    }

    @Override
    public void onDestroy(m_2 owner) {
    }

    @Override
    public void b0(m_2 owner) {
        f.p.c_2.c(this, owner);
    }

}
