/*
 * Base screen that shows warnings of one push type as a paged text list. initDialogs first selects
 * the parent's student named in any incoming push data, then builds the list and creates the
 * presenter. initViews places the list, starts a fresh RequestPage and loads the first page. The
 * presenter answers through showWarningPage, while load-more and class selection call loadWarnings
 * again. Subclasses supply the warning type and target id, and may react to list results through
 * onListFragmentReady.
 */
package com.calmeren.school.ui.app.fragment.warn;

import android.text.TextUtils;
import android.view.MenuItem;

import com.calmeren.school.R;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.people.People;
import com.calmeren.school.entity.people.Student;
import com.calmeren.school.entity.people.User;
import com.calmeren.school.entity.server.ClassInformation;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.RequestPage;
import com.calmeren.school.entity.server.WarningMessage;
import com.calmeren.school.presenter.device.DeviceWarningMessagePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;
import com.calmeren.school.ui.utils.fragment.BaseFragment;
import com.calmeren.school.ui.utils.fragment.show.TextListFragment;
import com.calmeren.school.utils.SelectClass;
import com.calmeren.school.utils.manager.RouterManager;

import app.ui.monitor.PushView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import app.ui.monitor.WarningView;

import java.util.ArrayList;

public abstract class WarnFragment extends AppFragment
		implements WarningView, OnLoadMoreListener, SelectClass.ClassSelectCallback {

	public TextListFragment noticeList;
	/**
	 * Built with this fragment as its callback, so a class chosen in its picker arrives in
	 * onClassSelected.
	 */
	public SelectClass       studentSelector = new SelectClass(this);
	public PushView          warningPresenter;
	/**
	 * Shared by every load: initViews and onClassSelected replace it, onLoadMore reuses it, and
	 * showWarningPage passes it back to the list.
	 */
	public RequestPage requestPage;

	/**
	 * Needs noticeList, which initDialogs creates.
	 */
	@Override
	public BaseLoadMoreModule getPresenter()
	{
		return noticeList.getAdapter()
								.getLoadMoreModule();
	}

	/**
	 * For parents with at least two students, selects the student named in the push data, matching
	 * by id and storing the first match's name. Empty data, a failed cast or an empty student id
	 * leaves the selection unchanged.
	 */
	public final void selectStudentFromWarning()
	{
		String messageJson = appActivity.getData();
		if (TextUtils.isEmpty(messageJson)) {
			return;
		}
		if (MyApplication.user
						 .getUserType() != User.UserType.PARENT) {
			return;
		}
		if (MyApplication.user
						 .getStudentList()
						 .size() <= 1) {
			return;
		}
		PushMessage pushMessage = PushMessage.convert(messageJson);
		People      currentStu;
		try {
			WarningMessage warningMessage = (WarningMessage) pushMessage.getEntity();
			currentStu = warningMessage.getStudent();
		} catch (Exception e) {
			return;
		}
		if (TextUtils.isEmpty(currentStu.getId())) {
			return;
		}
		for (Student student : MyApplication.user
											.getStudentList()) {
			if (student.getId()
					   .equals(currentStu.getId())) {
				MyApplication.user
							 .setSelectStudent(student.getName());
				break;
			}
		}
	}

	/**
	 * Only parents send their selected student; other users send null, alongside the subclass's
	 * target id.
	 */
	public void loadWarnings()
	{
		Student student = null;
		if (MyApplication.user
						 .getUserType() == User.UserType.PARENT) {
			student = MyApplication.user
								   .getSelectStudent();
		}
		warningPresenter.loadWarningPage(requestPage, getWarningType(), student, getTargetId());
	}

	public abstract PushMessage.Type getWarningType();

	/**
	 * The message is set before the fragment is shown; setWarningMessage ignores null, which
	 * leaves that fragment's default empty message.
	 */
	public void showLocation(WarningMessage warningMessage)
	{
		WarnLocationFragment locationFragment =
				(WarnLocationFragment) RouterManager.getFragment("/school/fragment/app/warnLocation");
		locationFragment.setWarningMessage(warningMessage);
		appActivity.showFragment(locationFragment, true);
	}

	@Override
	public void showWarningPage(Page<WarningMessage> page)
	{
		noticeList.handlePage(requestPage, page);
	}

	/**
	 * Continues with the same requestPage rather than building a new one.
	 */
	@Override
	public void onLoadMore()
	{
		loadWarnings();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_item_change) {
			studentSelector.showClassPicker(appActivity);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * classInfo is not read here; the chosen class reaches the request only through getTargetId.
	 * The fresh RequestPage keeps the next load from continuing the old one.
	 */
	@Override
	public void onClassSelected(ClassInformation classInfo)
	{
		requestPage = new RequestPage(10);
		loadWarnings();
	}

	@Override
	public void initDialogs()
	{
		super.initDialogs();
		// Runs before initViews loads, so the first page already uses the student taken from the
		// push data.
		selectStudentFromWarning();
		noticeList = (TextListFragment) RouterManager.getFragment("/school/fragment/utils/textList");
		noticeList.setStoreOwner(this);
		noticeList.createAdapter(R.layout.item_text_title, new ArrayList<>());
		noticeList.enableLoadMore(this, 3);
		noticeList.setShowEmptyView(true);
		// This must exist before initViews, which calls loadWarnings straight away through
		// warningPresenter.
		warningPresenter = new DeviceWarningMessagePresenter(this);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		replaceChildFragment(R.id.fl, noticeList);
		requestPage = new RequestPage(10);
		loadWarnings();
	}

	@Override
	public void onResultChanged(BaseFragment fragment)
	{
		super.onResultChanged(fragment);
		// An identity check: only results from this screen's own list reach the hook.
		if (fragment == noticeList) {
			onListFragmentReady(noticeList);
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.only_frame_layout;
	}

	/**
	 * No-op by default; the fence and SOS lists override it to open the map.
	 */
	public void onListFragmentReady(TextListFragment listFragment)
	{
	}

	public abstract String getTargetId();
}
