/*
 * Shows one warning on a Baidu map. The marker pulses with a repeating fade-and-scale animation,
 * and its info window shows the student's name, coordinates, time and a place name from reverse
 * geocoding. The message either comes from setWarningMessage before the fragment is shown, or
 * initDialogs parses it from the activity data. initDialogs also deletes a scheduled job when the
 * message allows it and starts the geocode, initViews builds the map and popup, and onDestroy
 * releases the geocoder. The confirm button sends a read request through the message presenter,
 * and the remaining notice and reminder callbacks are handed to shared helpers.
 */
package com.calmeren.school.ui.app.fragment.warn;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.animation.AlphaAnimation;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.AnimationSet;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.calmeren.school.R;
import com.calmeren.school.entity.server.MessageInformation;
import com.calmeren.school.entity.server.NewsNotice;
import com.calmeren.school.entity.server.Page;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.entity.server.WarningMessage;
import com.calmeren.school.presenter.device.QuartzPresenter;
import com.calmeren.school.presenter.message.MessagePresenter;
import com.calmeren.school.ui.app.fragment.base.AppFragment;

import app.view.notice.StudentRequestView;
import app.view.notice.NoticeViewHelper;
import app.view.notice.NoticeView;
import app.ui.monitor.ReminderHelper;
import app.ui.monitor.ReminderView;
import app.support.DateUtils;
import app.support.MapUtils;
import school.entity.enums.NewsReadStatus;

import java.util.List;

/**
 * 预警推送，实时位置显示
 */
@Route(path = "/school/fragment/app/warnLocation")
public class WarnLocationFragment extends AppFragment
		implements NoticeView, ReminderView {

	/**
	 * WarnLocationFragment_ViewBinding fills both fields, routes clicks to onBtnConfirmReadClicked
	 * and clears the fields on unbind.
	 */
	@BindView(R.id.map_view)
	public MapView         mapView;
	@BindView(R.id.btn_confirm_read)
	public Button          btnConfirmRead;
	/**
	 * Assigned in initViews; createInfoWindow reads its position, so it must be set first.
	 */
	public Marker  marker;
	public BaiduMap baiduMap;
	/**
	 * Starts as an empty object rather than null, so initDialogs can read its id; that empty id is
	 * what triggers loading from the activity data.
	 */
	public WarningMessage warningMessage = new WarningMessage();
	/**
	 * Created in initDialogs, then destroyed and nulled in onDestroy.
	 */
	public GeoCoder       geoCoder;
	public OnGetGeoCoderResultListener geoCoderListener;

	/**
	 * @see #createInfoWindow()
	 * @see R.layout.popup_student
	 */
	public TextView tvPlace;
	/**
	 * Like tvPlace, these are reassigned on every createInfoWindow call and stay null until the
	 * first call.
	 */
	public TextView tvElectricity;
	public TextView tvLngLat;
	public TextView tvName;
	public TextView tvTime;

	/**
	 * readMessage on this presenter backs the confirm button, and deleteJob on the quartz
	 * presenter is used by initDialogs.
	 */
	public StudentRequestView messagePresenter       = new MessagePresenter(this);
	public app.ui.monitor.NoticeView quartzPresenter = new QuartzPresenter(this);

	/**
	 * The entity must be a WarningMessage or the cast throws; a null entity is ignored by
	 * setWarningMessage.
	 */
	public final void loadMessage(String messageJson)
	{
		PushMessage msg = PushMessage.convert(messageJson);
		setWarningMessage((WarningMessage) msg.getEntity());
	}

	/**
	 * Each call inflates a new popup and copies over any text the previous popup held, so a
	 * rebuilt window keeps its place, coordinates, name and time. Afterwards the text view fields
	 * point at the new views. marker must already be set.
	 */
	public final InfoWindow createInfoWindow()
	{
		// On the first call tvPlace is null, so all five stay null and nothing is copied. Checking
		// only tvPlace works because all five fields are assigned together.
		String place = null, electricity = null, lngLat = null, name = null, time = null;
		if (tvPlace != null) {
			place = tvPlace.getText()
								 .toString();
			electricity = tvElectricity.getText()
											 .toString();
			lngLat = tvLngLat.getText()
								   .toString();
			name = tvName.getText()
							   .toString();
			time = tvTime.getText()
							   .toString();
		}
		final View view = LayoutInflater.from(appActivity)
										.inflate(R.layout.popup_student, null, false);

		tvPlace = view.findViewById(R.id.tv_place);
		tvElectricity = view.findViewById(R.id.tv_electricity);
		tvLngLat = view.findViewById(R.id.tv_lng_lat);
		tvName = view.findViewById(R.id.tv_name);
		tvTime = view.findViewById(R.id.tv_time);

		// The suffix label is set fresh each time and is not copied from the old popup.
		TextView append = view.findViewById(R.id.tv_name_append);
		append.setText(R.string.hint_of_position);

		// The electricity line is always hidden, though its text is still carried over.
		tvElectricity.setVisibility(View.GONE);

		if (place != null) {
			tvPlace.setText(place);
			tvElectricity.setText(electricity);
			tvLngLat.setText(lngLat);
			tvName.setText(name);
			tvTime.setText(time);
		}

		// Anchored to the marker's current position with a fixed vertical offset.
		return new InfoWindow(view, marker.getPosition(), -47);
	}

	/**
	 * Forward geocode results are ignored. A failed reverse result, or one with no points of
	 * interest, clears the place; otherwise the first point's name is shown, so results A then B
	 * display A.
	 */
	public final OnGetGeoCoderResultListener createGeoCoderListener()
	{
		return new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult)
			{
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
			{
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
						|| result.getPoiList() == null || result.getPoiList().isEmpty()) {
					tvPlace.setText("");
				}
				else {
					String place = result.getPoiList()
										 .get(0).name;
					tvPlace.setText(place);
				}
			}
		};
	}

	/**
	 * A null argument keeps the current message, which is initially the empty default.
	 */
	public void setWarningMessage(WarningMessage warningMessage)
	{
		if (warningMessage == null) {
			return;
		}
		this.warningMessage = warningMessage;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_warn_location;
	}

	/**
	 * This view's progress hook hides the confirm-read button instead of a spinner.
	 */
	@Override
	public void hideProgress()
	{
		btnConfirmRead.setVisibility(View.GONE);
	}

	@OnClick(R.id.btn_confirm_read)
	public void onBtnConfirmReadClicked()
	{
		messagePresenter.readMessage(warningMessage.getId(), warningMessage.getStudent());
	}

	@Override
	public void initDialogs()
	{
		super.initDialogs();
		// Runs only when no message with an id was set beforehand. If the parsed entity is null,
		// the empty default stays.
		if (TextUtils.isEmpty(warningMessage.getId())) {
			loadMessage(appActivity.getData());
		}
		// Removes the scheduled job for this student and warning type when the message permits it.
		if (warningMessage.deleteJobEnable()) {
			quartzPresenter.deleteJob(warningMessage.getStudent(), warningMessage.getWarningType());
		}
		// Geocoding starts here, before initViews. Its listener writes into whichever tvPlace
		// is current when the result arrives.
		geoCoder = GeoCoder.newInstance();

		geoCoderListener = createGeoCoderListener();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
		// 逆地址/逆地址编码请求
		ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption()
				.location(warningMessage.getLatLng())
				.newVersion(1);
		// The result arrives later through geoCoderListener.
		geoCoder.reverseGeoCode(geoCodeOption);
	}

	@Override
	public void initViews()
	{
		super.initViews();
		// The map is centred on the warning position before the marker is added there.
		baiduMap = mapView.getMap();
		MapUtils.moveToLocation(baiduMap, warningMessage.getLatLng());
		marker = MapUtils.addMarker(baiduMap, warningMessage.getLatLng(), R.drawable.ic_location_people);
		AnimationSet animationSet = new AnimationSet();
		// Fades from opaque to transparent and back over 3000 ms, restarting each cycle, and runs
		// together with the MapUtils scale animation.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f, 1f);
		alphaAnimation.setDuration(3000);
		alphaAnimation.setRepeatCount(-1);
		alphaAnimation.setRepeatMode(Animation.RepeatMode.RESTART);
		animationSet.addAnimation(alphaAnimation);
		animationSet.addAnimation(MapUtils.createScaleAnimation());
		marker.setAnimation(animationSet);
		marker.startAnimation();
		// The button is shown only when the message allows a read confirmation.
		btnConfirmRead.setVisibility(warningMessage.confirmReadEnable() ? View.VISIBLE : View.GONE);
		// Must run before the text views are written, because on the first call they are null
		// until createInfoWindow assigns them.
		marker.showInfoWindow(createInfoWindow());
		// Longitude comes first: longitude 116.4 and latitude 39.9 display as "116.4, 39.9".
		tvLngLat.setText(warningMessage.longitude + ", " + warningMessage.latitude);
		tvTime.setText(DateUtils.format(warningMessage.getCreateTime()
														   .getTime(), "yyyy-MM-dd HH:mm:ss"));
		tvName.setText(warningMessage.getStudent()
										  .getName());
	}

	@Override
	public void onDestroy()
	{
		// Nulling the field after destroy means a repeated call skips it. The geocoder is released
		// before the superclass teardown.
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		super.onDestroy();
	}

	/**
	 * Each view callback from here on does no work itself and hands this fragment to
	 * NoticeViewHelper.
	 */
	@Override
	public void showEmptyState()
	{
		NoticeViewHelper.showLoading(this);
	}

	@Override
	public void showNoticeDetail(NewsNotice noticeDetail)
	{
		NoticeViewHelper.showNotice(this, noticeDetail);
	}

	@Override
	public void showUnreadMessages(List unreadList)
	{
		NoticeViewHelper.showUnreadList(this, unreadList);
	}

	@Override
	public void showUserPage(Page page, NewsReadStatus readStatus)
	{
		NoticeViewHelper.showNoticePageData(this, page, readStatus);
	}

	@Override
	public void showMessageDetail(MessageInformation message)
	{
		NoticeViewHelper.showMessageInfo(this, message);
	}

	/**
	 * The reminder refresh is likewise handed to ReminderHelper.
	 */
	@Override
	public void onReminderChanged()
	{
		ReminderHelper.refreshReminder(this);
	}

	/**
	 * Incoming pushes are shown through the same shared helper.
	 */
	@Override
	public void showPush(PushMessage pushMessage)
	{
		NoticeViewHelper.showPushMessage(this, pushMessage);
	}
}
