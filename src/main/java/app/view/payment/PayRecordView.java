/*
 * View contract for payment records, with one abstract method for a page and one for a single
 * record.
 */
package app.view.payment;

import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.payment.PayRecord;
import app.ui.base.BaseView;
import school.view.callback.ViewLifecycle;
import school.view.callback.DialogCallback;

public interface PayRecordView
        extends BaseView, ViewLifecycle, DialogCallback {

    void showPayRecords(Page<PayRecord> page );

    void showPayRecord( PayRecord payRecord );

}
