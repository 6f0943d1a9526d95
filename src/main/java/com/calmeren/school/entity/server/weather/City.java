/*
 * Holds a city's name and secondary name, both empty rather than null by default.
 */
package com.calmeren.school.entity.server.weather;

public class City {
    public String secondaryname = "";
    public String name = "";
}
