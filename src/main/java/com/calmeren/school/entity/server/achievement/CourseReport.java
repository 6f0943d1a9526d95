/*
 * One course's score and full score. It yields a scoring rate and renders as a list row showing
 * the course name, the score in black and "/fullScore" beside it.
 */
package com.calmeren.school.entity.server.achievement;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.calmeren.school.R;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;

public class CourseReport implements TextBean {

    public static final String KEY_COURSE = "course";

    public String course;

    /**
     * JSON with either the score key or the averageScore key fills this field.
     */
    @SerializedName(value = "score", alternate = "averageScore")
    public float score;

    public float fullScore;

    public int totalFullScore;

    private Text text = new Text();

    /**
     * A score of 90 with a full score of 120 gives 0.75.
     */
    public float getScoringRate() {
        return score / fullScore;
    }

    @Override
    public Text getText(Context context) {
        text.title = course;
        text.summary = "" + score;
        text.summaryColor = context.getResources().getColor(R.color.color_black);
        text.extra2 = "/" + fullScore;

        return text;
    }
}
