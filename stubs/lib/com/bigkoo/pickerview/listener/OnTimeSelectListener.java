// Stand-in for Android-PickerView (not served): picks a date with the platform DatePickerDialog.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
