/*
 * Groups weather condition and city, both created up front so neither starts null.
 */
package com.calmeren.school.entity.server.weather;

public class ResultWeather {
    public Condition condition = new Condition();
    public City city = new City();
}
