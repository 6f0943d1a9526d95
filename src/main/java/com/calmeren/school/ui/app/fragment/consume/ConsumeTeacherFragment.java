/*
 * Teacher variant of the consume screen. It keeps ConsumeFragment's whole flow and only changes
 * whose balance and records are fetched, passing MyApplication.user.getOtherData() instead of the
 * selected student.
 */
package com.calmeren.school.ui.app.fragment.consume;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.application.MyApplication;

/**
 * 老师端消费界面
 */
@Route(path = "/school/fragment/app/consumeTeacher")
public class ConsumeTeacherFragment extends ConsumeFragment {


    @Override
    public void loadBalance() {
        //查询余额
        paymentPresenter.loadBalance(MyApplication.user.getOtherData());
    }

    @Override
    public void loadRecords() {
        //查询账户使用记录
        paymentPresenter.loadPayRecordPage(requestPage,
                MyApplication.user.getOtherData());
    }


}
