/*
 * Gives a view short visual feedback. It swaps the view's background for a solid ColorDrawable,
 * runs the service's loadText stream with 400 as its argument, and puts the saved background back
 * when that stream ends, whether it completes or fails.
 */
package com.calmeren.school.presenter.local;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calmeren.school.presenter.Presenter;

import app.view.callback.TextLoader;
import i.v.a.e.delay.SleepTask;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class TouchFeedbackPresenter extends Presenter {

    public TextLoader service;

    public TouchFeedbackPresenter() {
        service = new SleepTask();
    }

    // Highlights the view for a moment, then restores its original background
    public void flashBackground(View view) {
        // The background is saved before the swap so both terminal callbacks can restore it. A
        // view with no background gets null here, and restoring null leaves it without a
        // background again.
        Drawable bg = view.getBackground();
        view.setBackground(new ColorDrawable(-2302756));

        subscribeObserver(service.loadText(400L), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                view.setBackground(bg);
            }

            @Override
            public void onComplete() {
                view.setBackground(bg);
            }
        });
    }
}
