/*
 * Exercises the consume and recharge pages: balances, monthly records, the recharge form and the
 * result page after a WeChat pay response. open reaches an app through the home grid's more page,
 * and consume and payPage narrow that to the consume and pay fragments. recharge200 fills the pay
 * form and reads the order that appeared in the payOrders table. weChatPaid builds the response
 * intent and starts WXPayEntryActivity with it. Since tradeState never travels in extData, the
 * result text follows the order as the table holds it.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.AllAppFragment;
import com.calmeren.school.ui.app.fragment.consume.ConsumeFragment;
import com.calmeren.school.ui.app.fragment.consume.ConsumeTeacherFragment;
import com.calmeren.school.ui.app.fragment.consume.PayFragment;
import com.calmeren.school.ui.main.MainActivity;
import com.calmeren.school.ui.main.fragment.HomeFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestBase {

    @After
    public void resetGlide() {
        // Glide is torn down after each test so image-loading state does not carry into the next
        // one.
        Glide.tearDown();
    }

    /**
     * Returns the fragment now in the host's R.id.fl container, or null while none is attached.
     */
    public static Fragment shown(AppActivity app) {
        return app.getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    /** Opens the app of that title from the "more" page of the home grid. */
    public static AppActivity open(MainActivity main, String title) {
        HomeFragment home = MainTest.home(main);
        // The more tile starts its own AppActivity. Tapping the titled tile there starts a second
        // one, and that second one is returned.
        MainTest.tap(home.mainAppEnterFragment.gridFragment, "更多");
        AppActivity more = launchNext(AppActivity.class);
        // Both the fragment type and its adapter must be ready before the grid is tapped.
        waitFor("all apps", () -> shown(more) instanceof AllAppFragment && ((AllAppFragment) shown(more)).gridFragment.adapter != null);
        MainTest.tap(((AllAppFragment) shown(more)).gridFragment, title);
        return launchNext(AppActivity.class);
    }

    static ConsumeFragment consume(String user, String password) {
        AppActivity app = open(MainTest.main(user, password), "消费");
        // The page may be a subclass of ConsumeFragment, as the teacher test shows with
        // ConsumeTeacherFragment.
        waitFor("the consume page", () -> shown(app) instanceof ConsumeFragment);
        return (ConsumeFragment) shown(app);
    }

    /** Picks that month (1-12) in the month picker of the consume page. */
    static void pickMonth(ConsumeFragment consume, int year, int month) {
        consume.tvTime.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 is passed as 4. The day is fixed at 15
        // because only the month is used.
        picker.updateDate(year, month - 1, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of that view in each shown row of the list (the load-more footer has none). */
    static List<String> rows(TextListFragment list, int id) {
        RecyclerView recycler = list.recyclerView;
        recycler.measure(0, 0);
        // This uses the same fixed frame as NewsNoticeTest.tapRow, so only children bound within
        // 3000 pixels are read.
        recycler.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView text = recycler.getChildAt(i).findViewById(id);
            // Children without that view, such as the load-more footer, are skipped instead of
            // failing.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void parentSeesTheBalanceAndTheRecordsOfAPickedMonth() {
        ConsumeFragment consume = consume(PARENT, PARENT_PASSWORD);
        waitFor("the balance", () -> "270.0".equals(consume.tvBalance.getText().toString()));
        pickMonth(consume, 2024, 5);
        waitFor("May's records", () -> consume.listFragment.getData().size() == 3);
        assertEquals("2024/05", consume.tvTime.getText().toString());
        // Rows are newest first, and each summary is the balance after that record. 290.5 falls by
        // 12.5 to 278.0, then by 8.0 to 270.0, which matches the balance above.
        assertEquals(Arrays.asList("-8.0", "-12.5", "+200.0"), rows(consume.listFragment, R.id.tv_title));
        assertEquals(Arrays.asList("余额: 270.0", "余额: 278.0", "余额: 290.5"), rows(consume.listFragment, R.id.tv_summary));
    }

    @Test
    public void teacherSeesItsOwnBalanceAndRecords() {
        ConsumeFragment consume = consume("teacher1", "teacher123");
        // The teacher gets ConsumeTeacherFragment, which the consume helper still returns as a
        // ConsumeFragment.
        assertEquals(ConsumeTeacherFragment.class, consume.getClass());
        waitFor("the balance", () -> "285.0".equals(consume.tvBalance.getText().toString()));
        pickMonth(consume, 2024, 5);
        waitFor("May's records", () -> consume.listFragment.getData().size() == 2);
        // The records agree with the balance: 300.0 less 15.0 is the 285.0 checked above.
        assertEquals(Arrays.asList("-15.0", "+300.0"), rows(consume.listFragment, R.id.tv_title));
    }

    /** The stand-in server's pay orders. */
    Map<String, JsonObject> orders() throws Exception {
        // recharge200 polls the returned map after paying, so it must show orders placed after
        // this call.
        return table("payOrders");
    }

    /** Opens the pay page from the parent's consume page. */
    static PayFragment payPage() {
        ConsumeFragment consume = consume(PARENT, PARENT_PASSWORD);
        AppActivity app = (AppActivity) consume.getActivity();
        // The recharge link switches this same host to the pay page, so shown(app) is polled
        // rather than a new activity.
        consume.tvRecharge.performClick();
        waitFor("the pay page", () -> shown(app) instanceof PayFragment);
        return (PayFragment) shown(app);
    }

    /** From the consume page reads the recharge clause and pays the 200 preset; returns the order the server placed. */
    JsonObject recharge200() throws Exception {
        PayFragment pay = payPage();
        AppActivity app = (AppActivity) pay.getActivity();
        pay.tvRechargeClause.performClick();
        // The clause opens in a dialog that must be dismissed before the form is used.
        MeTest.dialog("一、网站使用许可").dismiss();
        waitFor("the amount tags", () -> pay.amountFragment.tagFlowLayout.getChildCount() == 5);
        // Five preset amounts are shown, and the one at index 1 is the 200 preset that fills the
        // amount field.
        pay.amountFragment.tagFlowLayout.getChildAt(1).performClick();
        waitFor("the amount", () -> "200".equals(pay.textInputEtRechargeAmount.getText().toString()));
        pay.btnYes.performClick();
        Map<String, JsonObject> orders = orders();
        // Both the single order and the return to the consume page must hold before the order is
        // read.
        waitFor("the order and the page to close", () -> orders.size() == 1 && shown(app) instanceof ConsumeFragment);
        JsonObject order = orders.values().iterator().next();
        assertEquals(200.0, order.get("totalFee").getAsDouble(), 0);
        // The order is placed under the logged-in parent's user id.
        assertEquals("21", order.get("userId").getAsString());
        return order;
    }

    @Test
    public void anAmountBeyondTheRangeOfAnIntIsAskedForAgain() throws Exception {
        PayFragment pay = payPage();
        // 3000000000 is above Integer.MAX_VALUE (2147483647). The form answers with the amount
        // hint and places no order.
        pay.textInputEtRechargeAmount.setText("3000000000");
        pay.btnYes.performClick();
        waitFor("the hint", () -> "请输入充值金额".equals(latestToast()));
        assertTrue(orders().isEmpty());
    }

    /** Answers the app as WeChat does once the user has paid: a PayResp carrying the order back. */
    static WXPayEntryActivity weChatPaid(JsonObject order) {
        JsonObject extData = new JsonObject();
        // Only these five order fields travel back in extData, so the tradeState set in a test
        // does not.
        for (String key : new String[]{"outTradeNo", "totalFee", "schoolId", "userId", "userType"}) extData.add(key, order.get(key));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.extData = extData.toString();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The checksum extra is computed over the same content, SDK version and package name put
        // in the other extras.
        String content = "weixin://sendresp?appid=" + RuntimeEnvironment.getApplication().getString(R.string.we_chat_app_id);
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // setup takes the activity through create, start and resume, so it handles the response
        // before the test reads it.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void paidOrderShowsTheSuccessResult() throws Exception {
        JsonObject order = recharge200();
        // The state is set on the order object taken from the table, not on the response.
        order.addProperty("tradeState", "SUCCESS");
        WXPayEntryActivity result = weChatPaid(order);
        waitFor("the paid result", () -> "支付成功".equals(result.tvPayResult.getText().toString()));
    }

    @Test
    public void unpaidOrderShowsTheFailureResult() throws Exception {
        // Without the SUCCESS state the order reads as unpaid, even though errCode is still 0.
        WXPayEntryActivity result = weChatPaid(recharge200());
        waitFor("the order state", () -> result.tvPayResult.getText().length() > 0);
        assertEquals("订单未支付", result.tvPayResult.getText().toString());
    }
}
