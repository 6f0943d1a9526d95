/*
 * A section label with its count; Analyse turns each one into a bar.
 */
package com.calmeren.school.entity.server.achievement;

public class Distribution {
    public String section;
    public int count;
}
