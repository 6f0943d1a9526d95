/*
 * Shows a home-school record under a school-specific title.
 */
package com.calmeren.school.entity.server;

import android.content.Context;

import com.calmeren.school.entity.bean.Text;

public class SchoolRecord extends HomeSchoolRecord {

    @Override
    public Text getText(Context context) {
        // Must run first: the parent fills the inherited text field, and this method then replaces
        // its title with the type's school label and returns it.
        super.getText(context);
        text.title = type.getSchoolMsg(context);
        return text;
    }
}
