/*
 * Receives JPush custom messages, re-posts each one as a local notification and routes the user
 * when that notification is opened. onMessage numbers each message with the static counter, stores
 * it in the shared pendingMessages map under that number and uses the counter as the notification
 * id. onNotifyMessageOpened then looks the message up by notificationId, removes it and passes it
 * to navigateToMessage. An id with no stored message leads to the main screen instead.
 */
package com.calmeren.school.utils.jg;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.bean.Text;
import com.calmeren.school.entity.bean.TextBean;
import com.calmeren.school.entity.server.PushMessage;
import com.calmeren.school.utils.manager.RouterManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义接收器
 */

public class PushMessageReceiver extends JPushMessageReceiver {
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    /**
     * Keyed by the notification id given to each local notification; an entry is removed when its
     * notification is opened.
     */
    public static final Map<Integer, CustomMessage> pendingMessages = new HashMap<>();

    public static int messageCounter = 0;

    public static Text getMessageText(Context context, PushMessage pushMessage) {
        TextBean textBean = (TextBean) pushMessage.getEntity();
        // Falls back to a Text built from the raw content when the message carries no TextBean
        // entity.
        return textBean != null ? textBean.getText(context) : new Text(pushMessage.content);
    }

    public static void navigateToMessage(Context context, CustomMessage customMessage) {
        if (customMessage == null) {
            // A null message, such as an opened id with nothing stored, restarts at the main
            // activity through the one-second duplicate guard.
            RouterManager.navigationOnlyOne(RouterManager.ROUTE_A_MAIN);
        } else {
            PushMessage pushMessage = PushMessage.convert(customMessage.message);
            // Opens the generic app activity, which receives the target fragment route and title
            // from the message type plus the raw message string as data.
            ARouter.getInstance()
                    .build(RouterManager.ROUTE_A_APP)
                    .withString("fragmentRoute", pushMessage.getMessageType().getRoute())
                    .withString("title", pushMessage.getMessageType().getMsg(context))
                    .withString("data", customMessage.message)
                    .navigation();
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Pre-increment makes the first message number 1, and this number becomes the map key.
        int currentMessageCounter = ++messageCounter;
        // 添加到队列中
        pendingMessages.put(currentMessageCounter, customMessage);

        PushMessage pushMessage = PushMessage.convert(customMessage.message);

        ((MyApplication) context.getApplicationContext()).handlePushMessage(customMessage);

        Text messageText = getMessageText(context, pushMessage);

        JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
        jPushLocalNotification.setTitle(pushMessage.getMessageType().getMsg(context));
        jPushLocalNotification.setContent(messageText.title);
        jPushLocalNotification.setBroadcastTime(Calendar.getInstance().getTime());
        // The notification id must equal the map key so that onNotifyMessageOpened can find the
        // stored message.
        jPushLocalNotification.setNotificationId(messageCounter);
        JPushInterface.addLocalNotification(context, jPushLocalNotification);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Get and then remove, so opening the same notification id again finds nothing and falls
        // back to the main screen.
        CustomMessage customMessage = pendingMessages.get(notificationMessage.notificationId);
        pendingMessages.remove(notificationMessage.notificationId);

        navigateToMessage(context, customMessage);
    }
}
