/*
 * Represents one lettered answer choice and its content text.
 */
package com.calmeren.school.entity.subject;

import java.util.ArrayList;
import java.util.List;

public class Option {

    public char sign;
    public String content;

    /**
     * Each call builds four new options A to D with empty content, so options from different calls
     * are distinct objects; Subject.correct compares by identity.
     */
    public static List<Option> getOptionList() {
        List<Option> optionList = new ArrayList<>();
        optionList.add(new Option('A', ""));
        optionList.add(new Option('B', ""));
        optionList.add(new Option('C', ""));
        optionList.add(new Option('D', ""));
        return optionList;
    }

    public Option() {

    }

    public Option(char sign, String content) {
        this.sign = sign;
        this.content = content;
    }
}
