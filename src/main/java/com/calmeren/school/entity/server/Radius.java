/*
 * Holds a single radius value in one public field.
 */
package com.calmeren.school.entity.server;

public class Radius {
    public double radius;

    public Radius(double radius) {
        this.radius = radius;
    }
}
