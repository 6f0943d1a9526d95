/*
 * Shows the outcome of a WeChat Pay payment. The activity creates an IWXAPI with the app id and
 * passes the launching intent, and every later intent, to handleIntent, which reports the result
 * through onResp. A successful pay response carries the order as JSON in extData; it is parsed and
 * handed to the presenter to query the final trade state. The presenter answers through
 * showWxOrderStatus, which shows either success or the trade state description. Every other
 * response leaves the error icon and text.
 */
package com.calmeren.school.wxapi;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.payment.PayOrder;
import com.calmeren.school.entity.server.payment.WxOrderState;
import com.calmeren.school.presenter.payment.WxPayPresenter;

import app.support.JsonUtils;
import app.ui.base2.BaseActivity;
import app.view.payment.PayOrderView;
import app.view.payment.WxPayView;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, WxPayView {

	@BindView(R.id.iv_pay_result) public ImageView ivPayResult;
	@BindView(R.id.tv_pay_result) public TextView tvPayResult;
	@BindView(R.id.btn_yes) public Button btnYes;

	public IWXAPI wxApi;
	/**
	 * Built during field initialization with this activity as its view, before initHelpers runs.
	 */
	public PayOrderView presenter = new WxPayPresenter(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_result;
	}

	@Override
	public void initHelpers() {
		super.initHelpers();
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.we_chat_app_id));
		// wxApi must exist before onNewIntent runs, because that method reuses it without a null
		// check.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent instead of the original
		// launch intent.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@OnClick(R.id.btn_yes)
	public void onBtnYesClicked() {finish();}

	@Override
	public void onReq(BaseReq baseReq) {}

	@Override
	public void onResp(BaseResp baseResp) {
		// 回调类型
		int type = baseResp.getType();
		Integer errorIcon = R.drawable.ic_pay_error;
		if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// 支付成功时从 extData 取回订单
			if (baseResp.errCode == 0 && baseResp instanceof PayResp) {
				PayResp payResp = (PayResp) baseResp;
				PayOrder order = JsonUtils.getInstance()
						.fromJson(payResp.extData, PayOrder.class);
				// When parsing extData yields no order, an unknown-error toast is shown along with
				// the error icon and text.
				if (order == null) {
					showCount(R.string.error_unknown);
					Glide.with(this).load(errorIcon).into(ivPayResult);
					tvPayResult.setText(R.string.pay_error);
					return;
				}
				presenter.queryPayOrder(order);// 查看微信支付最终结果
				// Returns early so the error display below is not applied while the order query is
				// still pending.
				return;
			}
		}
		// Reached for non-pay response types, non-zero errCode, or a response that is not a
		// PayResp.
		Glide.with(this).load(errorIcon).into(ivPayResult);
		tvPayResult.setText(R.string.pay_error);
	}

	// 获取微信支付结果，查看订单支付状态
	@Override
	public void showWxOrderStatus(WxOrderState wxOrderState) {
		// 根据订单查询状态 修改界面状态
		if (wxOrderState.isTradeSuccess()) {
			Glide.with(this).load(R.drawable.ic_pay_success).into(ivPayResult);
			tvPayResult.setText(R.string.pay_success);
		} else {
			Glide.with(this).load(R.drawable.ic_pay_error).into(ivPayResult);
			// On failure the message shown is the server-supplied trade state description, not a
			// fixed string resource.
			tvPayResult.setText(wxOrderState.tradeStateDesc);
		}
	}
}
