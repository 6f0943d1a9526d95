/*
 * Gson maps the JSON values "0" and "1" to NOT_SEND and HAS_SEND, each carrying a display color as
 * an ARGB int.
 */
package school.entity.enums;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * 消息发送状态枚举
 */

public enum  SendStatus {

    @SerializedName("0")
    NOT_SEND(0, 0xffdc143c),

    @SerializedName("1")
    HAS_SEND(1, Color.WHITE),

    ;

    public int value;
    public int color;

    SendStatus(int value, int color) {
        this.value = value;
        this.color = color;
    }
}
