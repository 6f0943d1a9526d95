/*
 * Server record that holds a step count alongside the base id and timestamps.
 */
package com.calmeren.school.entity.server;

public class StepCounter extends ServerBaseData {
    public int steps;
}
