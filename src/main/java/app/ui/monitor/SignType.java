/*
 * Sign-in type, day or month, each with the int code 0 or 1.
 */
package app.ui.monitor;

/**
 * 选择签到类型
 */
public enum SignType {

    SIGN_DAY(0),
    SIGN_MONTH(1);

    public static final String KEY_SIGN = "sign";

    public int value;

    SignType(int value) {
        this.value = value;
    }
}
