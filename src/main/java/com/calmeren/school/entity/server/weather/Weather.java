/*
 * Wraps a weather reply: isSuccess holds only when msg equals "success" exactly, and data defaults
 * to an empty result.
 */
package com.calmeren.school.entity.server.weather;

public class Weather {
    public static final String MESSAGE_SUCCESS = "success";

    private String msg;
    private ResultWeather data = new ResultWeather();

    public ResultWeather getResultWeather() {
        return data;
    }

    public boolean isSuccess() {
        return MESSAGE_SUCCESS.equals(msg);
    }
}
