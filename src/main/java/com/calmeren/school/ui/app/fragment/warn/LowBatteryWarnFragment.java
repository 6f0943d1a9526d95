/*
 * Lists low-battery warnings through WarnFragment with an empty target id. It keeps the base no-op
 * list-result hook, so no map opens.
 */
package com.calmeren.school.ui.app.fragment.warn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.entity.server.PushMessage;

@Route(path = "/school/fragment/app/lowBatteryWarn")
public class LowBatteryWarnFragment extends WarnFragment {
	@Override
	public String getTargetId()
	{
		return "";
	}

	@Override
	public PushMessage.Type getWarningType()
	{
		return PushMessage.Type.WARN_LOW_BATTERY;
	}
}
