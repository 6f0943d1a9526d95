/*
 * Turns one balance-change record into a display Text. The payment type decides the sign of the
 * amount, the word label and the background color. The balance and the inherited createTime fill
 * the summary and the right tip.
 */
package com.calmeren.school.entity.server.payment;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.ServerBaseData;

import app.support.DateUtils;

public class PayRecord extends ServerBaseData implements TextBean {

    private float paymentMoney;
    private PaymentType paymentType;
    public float balance;

    private Text text = new Text();

    public enum PaymentType {
        @SerializedName("1")
        RECHARGE(1, R.string.pay_recharge, 0xff4682b4),
        @SerializedName("2")
        CONSUME(2, R.string.pay_consume, 0xff888888);

        public int value;
        private int msg;
        public int color;

        PaymentType(int value, int msg, int color) {
            this.value = value;
            this.msg = msg;
            this.color = color;
        }
    }

    public float getPaymentMoney() {
        // Consumption amounts come back negative, so a stored 12.5 reads -12.5 for CONSUME and
        // 12.5 for RECHARGE.
        if (getPaymentType() == PaymentType.CONSUME) {
            return paymentMoney * -1.0f;
        }
        return paymentMoney;
    }

    public PaymentType getPaymentType() {
        // A missing type is treated as RECHARGE and stored as such, so the amount then shows as
        // positive.
        if (paymentType == null) {
            paymentType = PaymentType.RECHARGE;
        }
        return paymentType;
    }

    @Override
    public Text getText(Context context) {
        text.summary = context.getString(R.string.pay_balance_2)
                + ": " + balance;
        text.rightTips = DateUtils.format(createTime.getTime(),
                "yyyy-MM-dd HH:mm");
        text.iconType = Text.IconType.WORD;
        text.setWordBackgroundColor(getPaymentType().color);
        if (getPaymentType() == PaymentType.RECHARGE) {
            text.word = context.getString(R.string.hint_word_income);
            text.title = "+" + getPaymentMoney();
        } else {
            text.word = context.getString(R.string.hint_word_pay);
            // No sign is added here because getPaymentMoney is already negative for consumption,
            // which gives "-12.5" against "+12.5" for a recharge.
            text.title = "" + getPaymentMoney();
        }
        return text;
    }
}
