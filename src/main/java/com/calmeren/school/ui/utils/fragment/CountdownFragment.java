/*
 * Counts down from totalMillis in one-second ticks, showing the remaining time as mm:ss and the
 * elapsed share on a circular progress bar. The timer is built in loadData, which the base class
 * runs once on the first onActivityCreated, and it starts there unless autoStart is false. When it
 * finishes it sets state to "finish" and posts hostFragment to the shared FragmentStackViewModel
 * of storeOwner, so observers learn it ended.
 */
package com.calmeren.school.ui.utils.fragment;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dinuscxj.progressbar.CircleProgressBar;
import app.support.DateUtils;
import i.v.a.viewmodel.FragmentStackViewModel;
import com.calmeren.school.R;

/**
 * 倒计时组件
 */
@Route(path = "/school/fragment/utils/countdown")
public class CountdownFragment extends BaseFragment {
    @BindView(R.id.tv_countdown)
    public TextView tvCountdown;
    @BindView(R.id.circle_progress_bar)
    public CircleProgressBar circleProgressBar;
    /**
     * 默认倒计时60s
     */
    public long totalMillis = 60000;
    public CountDownTimer countDownTimer;
    /**
     * 自动开始
     */
    public boolean autoStart = true;

    public final CountDownTimer createCountDownTimer(final long millis) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Gives the elapsed percent, truncated. With millis 60000 and 45000 left, 15000 /
                // 60000 * 100 gives 25.
                int completeRate = (int) ((float) (millis - millisUntilFinished) / millis * 100);
                circleProgressBar.setProgress(completeRate);
                String numVal = DateUtils.format(millisUntilFinished, "mm:ss");
                tvCountdown.setText(numVal);
            }

            @Override
            public void onFinish() {
                state = "finish";
                FragmentStackViewModel.obtain(storeOwner).setValue(hostFragment);
            }
        };
    }

    @Override
    public void loadData() {
        super.loadData();

        countDownTimer = createCountDownTimer(totalMillis);
        // With autoStart false the timer still exists, but a caller must start it through
        // countDownTimer.
        if (autoStart)
            countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling prevents further ticks and the finish callback after the fragment is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_countdown;
    }
}
