/*
 * Holds one class roll call: its start time, which defaults to the moment of creation, and the
 * per-student results read from the JSON key "list".
 */
package com.calmeren.school.entity.server.roll_call;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassRollCallResult {

    public static final String KEY_LIST = "list";

    public Date startRollCallTime = new Date();
    @SerializedName(KEY_LIST)
    public List<RollCallResult> rollCallResultList = new ArrayList<>();
}
