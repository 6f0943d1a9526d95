/*
 * Generic response envelope; the payload is read from "result" or, alternatively, "words_result".
 */
package com.calmeren.school.entity.baidu;

import com.google.gson.annotations.SerializedName;

public class Result<T> {
    public int error_code = 0;
    public String error_msg;
    @SerializedName(alternate = "words_result", value = "result")
    public T result;
}
