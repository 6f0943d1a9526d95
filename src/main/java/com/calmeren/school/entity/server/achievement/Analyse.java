/*
 * Score analysis for a section: class and grade student counts, total and average scores, and a
 * score distribution that becomes bar chart entries.
 */
package com.calmeren.school.entity.server.achievement;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class Analyse {

    public String section;

    public int classStudentCount;

    public int gradeStudentCount;

    public float totalScore;

    private Type type;

    public float gradeAverageScore;

    public float classAverageScore;

    public List<Distribution> distributionDataRespList = new ArrayList<>();

    /**
     * Each distribution bucket becomes a bar at its list index, so three buckets give x values 0,
     * 1 and 2 with their counts as heights; an empty list yields no bars.
     */
    public List<BarEntry> getBarEntryList() {
        List<BarEntry> barEntryList = new ArrayList<>();

        for (int i = 0; i < distributionDataRespList.size(); i++) {
            barEntryList.add(new BarEntry(i, distributionDataRespList.get(i).count));
        }

        return barEntryList;
    }

    public Type getType() {
        // A null type falls back to CLASS, and that value is stored.
        if (type == null) {
            type = Type.CLASS;
        }

        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public enum Type {
        CLASS(0),
        GRADE(1);

        public int value;

        Type(int value) {
            this.value = value;
        }
    }
}
