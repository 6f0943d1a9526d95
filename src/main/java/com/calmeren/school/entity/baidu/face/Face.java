/*
 * One detected face, carrying the quality data that Quality.check examines.
 */
package com.calmeren.school.entity.baidu.face;

public class Face {
    public Quality quality;
}
