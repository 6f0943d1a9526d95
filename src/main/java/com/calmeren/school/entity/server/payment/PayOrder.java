/*
 * Carries a payment order as mapped by Gson: the JSON key outTradeNo fills orderId, and the user
 * type is read from the codes "1" and "2".
 */
package com.calmeren.school.entity.server.payment;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;

public class PayOrder {

    public static final String KEY_TOTAL_FEE = "totalFee";

    @SerializedName("outTradeNo")
    public String orderId;
    public double totalFee;

    public String schoolId;
    public String userId;

    /**
     * STUDENT and TEACHER match the JSON values "1" and "2"; UNKNOWN carries value -1 and has no
     * JSON code of its own; msg holds a string resource id.
     */
    public enum UserType {
        UNKNOWN(-1, R.string.tips_unknown),
        @SerializedName("1")
        STUDENT(1, R.string.user_type_student),
        @SerializedName("2")
        TEACHER(2, R.string.user_type_teacher);

        public int value;
        private int msg;

        UserType(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }
    }

    private UserType userType;

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }
}
