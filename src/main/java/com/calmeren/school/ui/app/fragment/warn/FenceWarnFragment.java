/*
 * Lists fence-crossing warnings through WarnFragment. When the list fragment reports a result, it
 * opens the map screen for the message held in the list's selection state.
 */
package com.calmeren.school.ui.app.fragment.warn;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.WarningMessage;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;

@Route(path = "/school/fragment/app/fenceWarn")
public class FenceWarnFragment extends WarnFragment {

	@Override
	public void onListFragmentReady(TextListFragment listFragment)
	{
		// The selection value is cast directly, so it must be a WarningMessage.
		showLocation((WarningMessage) listFragment.selectionState.value);
	}

	@Override
	public String getTargetId()
	{
		return "";
	}

	@Override
	public PushMessage.Type getWarningType()
	{
		return PushMessage.Type.WARN_FENCE;
	}
}
