/*
 * Holds a weather condition text, empty by default, and a temperature.
 */
package com.calmeren.school.entity.server.weather;

public class Condition {
    public String condition = "";
    public float temp;
}
