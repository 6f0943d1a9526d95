/*
 * Foreground service that keeps a WebSocket client alive and raises a notification for each
 * message it receives. onCreate builds a WebSocketManager from HttpApi's URL and registers itself
 * as listener under its class name. It then enters the foreground with a fixed-id notification and
 * takes a partial wake lock for at most 24 hours. onDestroy undoes these steps using the same
 * listener key. Binding returns a LocalBinder, created once and reused, that exposes nothing.
 */
package com.calmeren.school.web_socket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import com.calmeren.school.R;
import com.calmeren.school.entity.server.WebSocketMessage;
import com.calmeren.school.ui.main.MainActivity;

import app.net.HttpApi;
import i.v.a.websocket.WebSocketManager;

import java.net.URI;
import java.util.Calendar;
import java.util.Random;

/**
 * 前台服务：维持 WebSocket 连接，收到消息时推送通知
 */
public class WebSocketClientService extends Service implements WebSocketManager.Listener {

	/**
	 * Assigned in acquireWakeLock; onDestroy releases it only if it is still held.
	 */
	public PowerManager.WakeLock wakeLock;// 唤醒锁
	public WebSocketManager client;
	public LocalBinder binder;

	// 通知
	public static void showNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		Intent intent = new Intent(context, MainActivity.class);
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

		Notification.Builder builder = new Notification.Builder(context)
				.setContentIntent(pIntent)
				.setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_me)
				.setContentTitle("测试标题")
				.setContentText("测试内容")
				.setShowWhen(true)
				.setWhen(Calendar.getInstance().getTimeInMillis());
		// Both builders use channel id com.calmeren.school. Once a channel exists, Android keeps its
		// first lights, badge and lockscreen settings, so whichever method runs first decides
		// them.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel("com.calmeren.school", "WebSocket", NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(true);
			channel.setShowBadge(true);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			manager.createNotificationChannel(channel);// 创建NotificationChannel通道
			builder.setChannelId("com.calmeren.school");//设置渠道id
		}
		Notification notification = builder.build();
		// The id is drawn from 0–99, so a new notification replaces an earlier one only when their
		// ids happen to coincide.
		manager.notify(new Random().nextInt(100), notification);
	}

	//region 生命周期
	@Override
	public IBinder onBind(Intent intent) {
		// Created on the first bind and reused for every later bind.
		if (binder == null) binder = new LocalBinder();
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs first so that client exists before anything else; onDestroy dereferences it without
		// a null check.
		connectWebSocket();
		// startForeground needs a non-zero id; 1007 stays constant so the same ongoing
		// notification is reused.
		startForeground(1007, buildForegroundNotification());// 建立前台消息
		acquireWakeLock();// 唤醒锁
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 服务将保持运行，直到调用Context.stopService()或stopSelf()
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The key must equal the one passed to addListener in connectWebSocket, or the listener
		// would not be removed.
		client.removeListener(WebSocketClientService.class.getName());
		client.closeQuietly();
		// isHeld guards against releasing a lock that was never taken or that already expired
		// after its 24-hour timeout, since releasing an unheld wake lock throws.
		if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
	}
	//endregion

	// 客户端连接服务端
	public final void connectWebSocket() {
		URI uri = URI.create(HttpApi.getWebSocketUrl());
		client = new WebSocketManager(uri);
		client.addListener(WebSocketClientService.class.getName(), this);
	}

	// 申请WakeLock避免自动休眠
	@SuppressLint("InvalidWakeLockTag")
	public final void acquireWakeLock() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// PARTIAL_WAKE_LOCK keeps only the CPU running. ON_AFTER_RELEASE affects screen timing
		// once the lock is released.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
				"PostLocationService");
		// 24 * 60 * 60 * 1000 = 86,400,000 ms. The lock frees itself after 24 hours even if the
		// service is still running.
		if (wakeLock != null) wakeLock.acquire(24 * 60 * 60 * 1000L);
	}

	// 创建前台服务通知
	public final Notification buildForegroundNotification() {
		Intent intent = new Intent(this, MainActivity.class);
		Notification.Builder builder = new Notification.Builder(this)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))
				.setSmallIcon(R.drawable.ic_me)
				.setContentTitle(getString(R.string.tips_service_title))//设置通知栏标题
				.setContentText(getString(R.string.tips_service_text));
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel channel = new NotificationChannel("com.calmeren.school", "WebSocket", NotificationManager.IMPORTANCE_MIN);
			channel.enableLights(false);
			channel.setShowBadge(false);
			channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(channel);
			builder.setChannelId("com.calmeren.school");//设置渠道id
		}

		Notification notification = builder.build();
		// Assigning defaults replaces them all, leaving only the default sound.
		notification.defaults = Notification.DEFAULT_SOUND;
		return notification;
	}

	@Override
	public void onReceive(WebSocketMessage message) {
		// Each incoming message produces one notification, built by the static helper with this
		// service as context.
		showNotification(WebSocketClientService.this);
	}

	public class LocalBinder extends Binder {}
}
