/*
 * Simulates JPush delivering custom messages and the user opening the notifications they raise,
 * using one shared PushMessageReceiver. deliver checks that the message is stored in
 * pendingMessages under messageCounter and returns that counter as the notification id. open
 * passes the id to onNotifyMessageOpened, checks the entry was removed and returns the activity
 * intent that was started. The tests cover the unread badge, the posted notification and the route
 * each message type opens.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calmeren.school.entity.bean.App;
import com.calmeren.school.ui.app.AppActivity;
import com.calmeren.school.ui.app.fragment.ShowMessageFragment;
import com.calmeren.school.utils.jg.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.home.AppListManager;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * pendingMessages and messageCounter are static on the receiver class, so every deliver is
     * paired with an open by the returned id.
     */
    static final PushMessageReceiver RECEIVER = new PushMessageReceiver();

    /** JPush delivers a custom message; returns the id of the local notification it posts. */
    static int deliver(String json) {
        CustomMessage message = new CustomMessage();
        message.message = json;
        RECEIVER.onMessage(RuntimeEnvironment.getApplication(), message);
        // messageCounter names the entry just stored, so it is read right after onMessage and
        // before any other delivery.
        assertEquals(message, PushMessageReceiver.pendingMessages.get(PushMessageReceiver.messageCounter));
        return PushMessageReceiver.messageCounter;
    }

    /** The user opens the notification; returns the screen the app starts. */
    static Intent open(int id) {
        NotificationMessage opened = new NotificationMessage();
        opened.notificationId = id;
        RECEIVER.onNotifyMessageOpened(RuntimeEnvironment.getApplication(), opened);
        // Opening removes the pending entry for that id.
        assertFalse(PushMessageReceiver.pendingMessages.containsKey(id));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void classNoticePushCountsUnreadNotifiesAndOpensTheNotice() {
        // The badge broadcast checked below is expected with this manufacturer set before login.
        ShadowBuild.setManufacturer("samsung");
        MainTest.home(MainTest.main(PARENT, PARENT_PASSWORD));
        Application app = RuntimeEnvironment.getApplication();
        App classNotice = null;
        for (App a : AppListManager.getInstance(app).getClassApps()) {
            if (a.title.equals("班级通知")) classNotice = a;
        }
        // A final copy is made for the lambda. The tile is found by title among the class apps.
        App notice = classNotice;
        // The class-notice tile starts with one unread item.
        waitFor("the class notice badge", () -> notice.unread.amount == 1);

        String json = "{\"messageType\":3,\"content\":{\"id\":\"66\",\"title\":\"Swimming lesson moved\",\"content\":\"Thursday's swimming lesson moves to Friday.\"}}";
        // This type 3 message raises the tile's unread count from 1 to 2.
        int id = deliver(json);
        assertEquals(2, notice.unread.amount);
        // The last broadcast is the badge update. Its count is the sum of unread amounts over all
        // displayed apps, not only this tile.
        Intent badge = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        int unread = 0;
        for (App a : AppListManager.getInstance(app).getDisplayedApps()) unread += a.unread.amount;
        assertEquals(unread, badge.getIntExtra("badge_count", -1));
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // The notification's title is the tile title, and its text is the message's title rather
        // than its body.
        assertEquals("班级通知", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Swimming lesson moved", posted.extras.getString(Notification.EXTRA_TEXT));

        Intent screen = open(id);
        assertEquals(AppActivity.class.getName(), screen.getComponent().getClassName());
        // The started screen receives the route, the tile title and the whole JSON in its extras.
        assertEquals("/school/fragment/app/showNewsNotice", screen.getStringExtra("fragmentRoute"));
        assertEquals("班级通知", screen.getStringExtra("title"));
        assertEquals(json, screen.getStringExtra("data"));
    }

    @Test
    public void aPushOfEachKindOpensItsRoute() {
        RegisterTest.logIn(PARENT, PARENT_PASSWORD);
        // Only a login is needed here; no home tile is awaited.
        LoginTest.waitForLogin();
        String news = "{\"id\":\"61\",\"title\":\"Sports day on Friday\"}";
        String warning = "{\"id\":\"65\",\"warningContent\":\"Li Ming arrived at school\",\"student\":{\"id\":\"21\",\"name\":\"Li Ming\"}}";
        // Each row pairs a message type, a content and the route suffix it must open. The notice
        // and homework types get news-like content, and the rest get a warning.
        Object[][] kinds = {
                {0, news, "showNewsNotice"}, {4, warning, "warnLocation"}, {5, warning, "lowBatteryWarn"},
                {19, news, "showHomework"}, {10, warning, "showMessage"}};
        Intent screen = null;
        for (Object[] kind : kinds) {
            // Each delivery is opened at once, so its id is consumed before the next message
            // arrives.
            screen = open(deliver("{\"messageType\":" + kind[0] + ",\"content\":" + kind[1] + "}"));
            assertEquals("type " + kind[0], "/school/fragment/app/" + kind[2], screen.getStringExtra("fragmentRoute"));
        }
        // The last one, arriving at school, opens on the message page.
        AppActivity page = Robolectric.buildActivity(AppActivity.class, screen).setup().get();
        waitFor("the message page", () -> page.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof ShowMessageFragment
                && textOf(page.getWindow().getDecorView()).contains("Li Ming arrived at school"));
        // An id with no pending message, here -5, leads to the main screen instead.
        assertTrue(open(-5).getComponent().getClassName().endsWith("MainActivity"));
    }
}
