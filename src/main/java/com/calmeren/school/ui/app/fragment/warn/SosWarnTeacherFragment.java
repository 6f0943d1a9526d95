/*
 * SOS warnings for a teacher: requests carry the selected class id, and the change menu lets the
 * teacher pick another class.
 */
package com.calmeren.school.ui.app.fragment.warn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.R;

@Route(path = "/school/fragment/app/sosWarnTeacher")
public class SosWarnTeacherFragment extends SosWarnFragment {

	@Override
	public String getTargetId()
	{
		return studentSelector.getSelectedClass().getId();
	}

	@Override
	public void initViews()
	{
		super.initViews();
		// This is set after super.initViews, whose first load has already read getTargetId.
		appActivity.menuResId = R.menu.menu_change;
	}
}
