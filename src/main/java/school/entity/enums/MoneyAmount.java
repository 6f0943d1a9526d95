/*
 * Offers fixed top-up amounts as display strings and turns a chosen string back into its constant.
 * Both directions build the text the same way, so a string is recognised only if it was built from
 * the same pay_unit resource.
 */
package school.entity.enums;

import android.content.Context;

import com.calmeren.school.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额枚举值
 */

public enum MoneyAmount {

    MONEY_100(100),

    MONEY_200(200),

    MONEY_300(300),

    MONEY_500(500),

    MONEY_1000(1000),

    ;

    public int value;

    MoneyAmount(int value) {
        this.value = value;
    }

    public String getMsg(Context context) {
        // The text is the number followed by the pay_unit string, for example 200 followed by that
        // unit.
        return value + context.getString(R.string.pay_unit);
    }

    /**
     * The list follows declaration order, so index i matches values()[i].
     */
    public static List<String> getMsgList(Context context) {
        MoneyAmount[] moneyAmounts = values();
        List<String> msgList = new ArrayList<>();
        for (MoneyAmount moneyAmount : moneyAmounts) {
            msgList.add(moneyAmount.getMsg(context));
        }
        return msgList;
    }

    public static MoneyAmount convert(Context context, String msg) {
        for (MoneyAmount moneyAmount : values()) {
            if (moneyAmount.getMsg(context).equals(msg)) {
                return moneyAmount;
            }
        }
        // Text that matches no amount, including null, falls back to MONEY_100 rather than
        // failing.
        return MONEY_100;
    }
}
