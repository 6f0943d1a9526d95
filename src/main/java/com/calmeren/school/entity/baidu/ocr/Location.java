/*
 * Box given by its left/top corner plus width and height.
 */
package com.calmeren.school.entity.baidu.ocr;

public class Location {
    public int left;
    public int top;
    public int width;
    public int height;
}
