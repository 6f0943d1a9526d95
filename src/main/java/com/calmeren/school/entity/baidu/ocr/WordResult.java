/*
 * Recognised words with their box; location starts non-null when omitted.
 */
package com.calmeren.school.entity.baidu.ocr;

public class WordResult {
    public String words;
    public Location location = new Location();
}
