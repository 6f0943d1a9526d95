/*
 * Shows a student's balance and a monthly page of payment records, both fetched through
 * PaymentPresenter for the student selected in MyApplication.user. initDialogs builds the record
 * list and initViews mounts it, then loads the current month and the balance. The presenter
 * answers through showPayRecords and showPayRecord. Picking a month replaces requestPage and
 * reloads, and the list's load-more callback reuses the same requestPage, so paging stays within
 * the chosen month. The recharge text opens the pay fragment on the host.
 */
package com.calmeren.school.ui.app.fragment.consume;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.TimeFrame;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.payment.PayRecord;
import com.calmeren.school.presenter.payment.PaymentPresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.manager.RouterManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.view.payment.PayRecordView;
import app.support.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/school/fragment/app/consume")
public class ConsumeFragment extends AppFragment implements PayRecordView, OnLoadMoreListener {

    @BindView(R.id.tv_balance)
    public TextView tvBalance;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;

    /**
     * Created in initDialogs, so initViews, which mounts it, depends on that call coming first.
     */
    public TextListFragment listFragment;
    public PaymentPresenter paymentPresenter = new PaymentPresenter(this);
    /**
     * Replaced on every month change; loadRecords sends whatever this holds, and showPayRecords
     * hands the same object back to the list along with the result.
     */
    public RequestPage requestPage;

    public OnTimeSelectListener createDateListener() {
        return ConsumeFragment.this::onDateSelected;
    }

    private void onDateSelected(Date date, View itemView) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        loadMonth(c);
    }

    /**
     * Builds a fresh RequestPage for the month containing the given day, writes its start time to
     * tvTime in year/month form, then requests records with that new page.
     */
    public final void loadMonth(Calendar calendar) {
        requestPage = new RequestPage();
        requestPage.setTimeFrame(TimeFrame.monthTimeFrame(calendar));
        tvTime.setText(DateUtils.format(requestPage.startTime.getTime(), "yyyy/MM"));
        loadRecords();
    }

    //外界接口
    public void loadBalance() {
        //查询余额
        paymentPresenter.loadBalance(MyApplication.user.getSelectStudent());
    }

    public void loadRecords() {
        //查询账户使用记录
        paymentPresenter.loadPayRecordPage(requestPage, MyApplication.user.getSelectStudent());
    }

    //回调
    @Override
    public void onLoadMore() {
        loadRecords();
    }

    @Override
    public void showPayRecords(Page<PayRecord> payRecordPage) {
        //加载账户使用记录
        listFragment.handlePage(requestPage, payRecordPage);
    }

    @OnClick(R.id.tv_recharge)
    public void onTvRechargeClicked() {
        //充值
        Fragment rechargeFragment = (Fragment) RouterManager.getFragment("/school/fragment/app/pay");
        appActivity.showFragment(rechargeFragment, true);
    }

    @OnClick(R.id.tv_time)
    public void onTvTimeClicked() {
        //选择时间
        TimePickerBuilder builder = new TimePickerBuilder(appActivity, createDateListener());
        // Only the year and month columns are shown, and the range ends at the current time, so a
        // later month cannot be picked.
        builder.setType(new boolean[]{true, true, false, false, false, false});
        builder.setRangeDate(null, Calendar.getInstance());
        builder.build().show();
    }

    @Override
    public void showPayRecord(PayRecord record) {
        //设置余额
        tvBalance.setText(record.balance + "");
    }

    @Override
    public void initDialogs() {
        super.initDialogs();
        listFragment = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
        listFragment.setStoreOwner(this);
        listFragment.initAdapter(new ArrayList<>());
        listFragment.setShowEmptyView(true);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // loadRecords with the current requestPage.
        listFragment.enableLoadMore(this, 3);
    }

    @Override
    public void initViews() {
        super.initViews();
        //加载账户使用记录
        replaceChildFragment(R.id.fl_consume, listFragment);
        //设置时间为本月
        loadMonth(Calendar.getInstance());
        //设置余额
        loadBalance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consume;
    }


}
