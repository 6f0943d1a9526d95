/*
 * Keeps one WebSocket open and fans incoming messages out to keyed listeners. A main-thread
 * heartbeat reconnects a closed socket every 60 seconds. On open, the user's token is sent; each
 * text frame is parsed from JSON into a WebSocketMessage and given to every listener.
 */
package i.v.a.websocket;

import android.os.Handler;
import android.os.Looper;

import com.calmeren.school.application.MyApplication;
import com.calmeren.school.entity.server.WebSocketMessage;

import app.support.JsonUtils;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager extends WebSocketClient {
    public interface Listener {
        void onReceive(WebSocketMessage message);
    }
    public final static String TAG = WebSocketManager.class.getSimpleName();
    public static String getTag() {
        return TAG;
    }

    public Map<String, Listener> listeners = new ConcurrentHashMap<>();

    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable heartbeatTask;

    public WebSocketManager(URI serverUri) {
        super(serverUri, new Draft_6455());

        // The task must exist before it is posted; the first check runs 60 s after construction,
        // on the main thread.
        heartbeatTask = createHeartbeatTask();
        handler.postDelayed(heartbeatTask, 60*1000);
        connectInBackground();
    }

    public final Runnable createHeartbeatTask() {
        return () -> {
            heartbeat();
        };
    }

    private void heartbeat() {
        if (isClosed()) {
            reconnectInBackground();
        }
        // Posted after reconnectInBackground, whose removeCallbacks would otherwise cancel it, so
        // the check keeps repeating every 60 s.
        handler.postDelayed(heartbeatTask, 60*1000);
    }

    public void closeQuietly() {
        // Removed before close so a pending heartbeat cannot find the socket closed and reopen it.
        handler.removeCallbacks(heartbeatTask);
        try {
            close();
        } catch (Exception ex) {
        }
    }

    public final void connectInBackground() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // connectBlocking waits for the handshake, so it runs off the main thread; an
                    // interrupt just ends the attempt.
                    connectBlocking();
                } catch (InterruptedException ex) {
                }
            }
        }.start();
    }

    public final void reconnectInBackground() {
        // Only heartbeat posts the task again, so a call from anywhere else leaves the heartbeat
        // stopped.
        handler.removeCallbacks(heartbeatTask);

        new Thread() {
            @Override
            public void run() {
                try {
                    reconnectBlocking();
                } catch (InterruptedException ex) {
                }
            }
        }.start();
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        // The token is the first frame sent after each open; MyApplication.user must be set before
        // connecting.
        send(MyApplication.user.getToken());
    }

    public void addListener(String key, Listener listener) {
        // A repeated key replaces the earlier listener; ConcurrentHashMap rejects a null key or
        // listener.
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    @Override
    public void onMessage(String message) {
        WebSocketMessage webSocketMessage = JsonUtils.getInstance().fromJson(message, WebSocketMessage.class);
        if (webSocketMessage == null) return;

        // Map order, so listeners run in no fixed order. Adding or removing one inside
        // onReceive may or may not be seen by this loop.
        for (Map.Entry<String, Listener> entry : listeners.entrySet()) {
            entry.getValue().onReceive(webSocketMessage);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onError(Exception e) {

    }
}
