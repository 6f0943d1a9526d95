/*
 * Exam report with a total score, class and grade ranks, and per-course reports. It turns each
 * course's scoring rate into a radar point and computes an overall rate against a total full
 * score. That total comes from the report itself or from the first course.
 */
package com.calmeren.school.entity.server.achievement;

import com.github.mikephil.charting.data.RadarEntry;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Report {

    public String title;

    public Date examDate = new Date();

    public float totalScore;

    public int classRank;

    public int gradeRank;

    private int totalFullScore;

    @SerializedName(value = "schoolReports", alternate = "classSchoolReportData")
    public List<CourseReport> courseReportList = new ArrayList<>();

    public List<RadarEntry> getRadarEntryList() {
        List<RadarEntry> list = new ArrayList<>();

        for (CourseReport item : courseReportList) {
            // The rate times 100 is truncated, so 0.756 becomes 75.
            list.add(new RadarEntry((int) (item.getScoringRate() * 100)));
        }

        return list;
    }

    public float getScoringRate() {
        float totalFullScore = getTotalFullScore();

        // With no known full score the rate is reported as 1 instead of dividing by zero.
        return totalFullScore == 0 ? 1 : totalScore / totalFullScore;
    }

    public int getTotalFullScore() {
        // Prefers its own positive value, then the first course's totalFullScore, and gives 0 when
        // there are no courses.
        if (totalFullScore > 0) {
            return totalFullScore;
        }

        if (courseReportList.size() > 0) {
            return courseReportList.get(0).totalFullScore;
        }

        return 0;
    }
}
