/*
 * Holds one device's id, factory sign, mode and battery level, with Gson annotations mapping JSON
 * keys and numeric mode codes onto the fields. The id and factory sign can be set one at a time or
 * split out of a single combined string by setIdAndFactorySign, and those setters refuse empty
 * input by returning false. Mode pairs each wire code with a string resource so screens can list
 * and show localized labels.
 */
package com.calmeren.school.entity;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Device {

    public static final String KEY_ID = "deviceId";
    public static final String KEY_FACTORY_SIGN = "factorySign";
    public static final String KEY_MODE = "mode";

    /**
     * The id is the run of digits at the very start of the input and the factory sign is the run
     * of letters at its very end; anything between them is ignored.
     */
    private static final String REGEX_DEVICE_ID = "^[0-9]+";
    private static final String REGEX_FACTORY_SIGN = "[A-Za-z]+$";

    public int battery;

    /**
     * Gson accepts the id under either a "deviceId" or an "id" key.
     */
    @SerializedName(value = KEY_ID, alternate = "id")
    private String id;
    private String factorySign;
    private Mode mode;

    public String getFactorySign() {
        return factorySign;
    }

    public String getId() {
        return id;
    }

    /**
     * A mode missing from parsed JSON leaves the field null, so the getter falls back to SMART and
     * stores it.
     */
    public Mode getMode() {
        if (mode == null) {
            mode = Mode.SMART;
        }
        return mode;
    }

    public boolean setFactorySign(String factorySign) {
        if (TextUtils.isEmpty(factorySign)) {
            return false;
        }
        this.factorySign = factorySign;
        return true;
    }

    public boolean setId(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        this.id = id;
        return true;
    }

    /**
     * For "12345-AB" the id becomes "12345" and the factory sign "AB". If the leading digits are
     * found but no trailing letters, the id is already stored when false comes back; input that
     * does not start with a digit changes nothing.
     */
    public boolean setIdAndFactorySign(String data) {
        Pattern idPattern = Pattern.compile(REGEX_DEVICE_ID);
        Matcher idMatcher = idPattern.matcher(data);
        if (idMatcher.find()) {
            if (setId(idMatcher.group())) {
                Pattern factoryPattern = Pattern.compile(REGEX_FACTORY_SIGN);
                Matcher factoryMatcher = factoryPattern.matcher(data);
                if (factoryMatcher.find()) {
                    return setFactorySign(factoryMatcher.group());
                }
            }
        }
        return false;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public enum Mode {
        @SerializedName("0")
        SMART(0, R.string.device_mode_smart),
        @SerializedName("1")
        TRAJECTORY(1, R.string.device_mode_trajectory);

        public int value;
        private int msg;

        Mode(int value, int msg) {
            this.value = value;
            this.msg = msg;
        }

        /**
         * Codes other than 0 and 1 map to SMART rather than failing.
         */
        public static Mode convert(int value) {
            for (Mode mode : Mode.values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return Mode.SMART;
        }

        /**
         * Labels come back in declaration order, so a list position matches the enum ordinal, with
         * SMART first.
         */
        public static List<String> getAllMsg(Context context) {
            Mode[] values = Mode.values();
            List<String> msgList = new ArrayList<>();
            for (Mode value : values) {
                msgList.add(value.getMsg(context));
            }
            return msgList;
        }

        public String getMsg(Context context) {
            return context.getString(msg);
        }
    }
}
