/*
 * Tests the websocket service. Before each test the app is pointed at the test server's websocket
 * through a system property. After login, the main screen has asked to start
 * WebSocketClientService and no notification with the test title exists yet. Creating the service
 * from that intent then leads to such a notification.
 */
package com.calmeren.school;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calmeren.school.web_socket.WebSocketClientService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class WebSocketTest extends AppTestBase {

    @Before
    public void pointAtTheWebsocket() {
        // Set before login, so the service the main screen starts connects to the test server.
        System.setProperty("school.websocket", server.websocketUrl());
    }

    static int notifications(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        int count = 0;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Notifications without a title never count, because title.equals(null) is false.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) count++;
        }
        return count;
    }

    @Test
    public void theMainScreenStartsTheServiceAndServerMessagesNotify() {
        MainTest.main(PARENT, PARENT_PASSWORD);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WebSocketClientService.class.getName(), started.getComponent().getClassName());
        assertEquals(0, notifications("测试标题"));

        // The service connects, sends the token, and each unread message the server sends is notified.
        ServiceController<WebSocketClientService> service = Robolectric.buildService(WebSocketClientService.class, started).create();
        waitFor("a notification of the server's messages", () -> notifications("测试标题") > 0);
        // destroy runs the service's onDestroy before the test ends.
        service.destroy();
    }
}
