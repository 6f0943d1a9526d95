/*
 * Runs the service's loadText stream once per tick and reacts only to how that stream ends.
 * Completion asks the view to refresh, and an error shows the error's message; any text emitted
 * along the way is ignored.
 */
package com.calmeren.school.presenter.local;

import com.calmeren.school.presenter.Presenter;

import app.view.callback.RefreshableView;
import app.view.callback.TextLoader;
import app.view.callback.TickListener;
import i.v.a.e.delay.SleepTask;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Waits for the given time, then asks the view to refresh.
 */
public class DelayPresenter extends Presenter<RefreshableView> implements TickListener {

    public TextLoader service;

    public DelayPresenter(RefreshableView view) {
        super(view);

        // A new SleepTask is built for each presenter, and every tick uses it unless the public
        // field is replaced before onTick runs.
        service = new SleepTask();
    }

    @Override
    public void onTick(long mSeconds) {
        // Each tick starts its own subscription, and the tick value goes unchanged to loadText as
        // its argument.
        subscribeObserver(service.loadText(mSeconds), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                view.refresh();
            }
        });
    }


}
