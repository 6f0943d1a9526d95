// Websocket endpoint of the stand-in school server (Java-WebSocket's server on its own port of 127.0.0.1): a client sends its session token, and gets one frame for each message it has not read.
package standin.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Frames are WebSocketMessage JSON: {content, status (0 unread), topic (the title), type (the
 * PushMessage.Type code)}. A text that is no live session token closes the connection.
 */
final class DeviceSocket extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);

    private DeviceSocket(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    /** Starts it on a free port and waits until it listens. */
    static DeviceSocket start(Store store) {
        DeviceSocket socket = new DeviceSocket(store);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("websocket did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return socket;
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/ws";
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String token) {
        synchronized (store) {
            JsonObject user = store.sessionUser(token.trim());
            System.out.println("[school-server] websocket token -> " + (user == null ? "unknown" : Store.text(user, "username")));
            if (user == null) {
                conn.close();
                return;
            }
            SchoolServer.Request request = new SchoolServer.Request("/ws", new JsonObject(), token, user);
            for (JsonObject m : MessageEndpoints.received(store, request)) {
                if (MessageEndpoints.isRead(m, user)) continue;
                JsonObject frame = new JsonObject();
                frame.addProperty("content", Store.text(m, "content"));
                frame.addProperty("status", 0);
                frame.addProperty("topic", Store.text(m, "title"));
                frame.addProperty("type", m.get("messageType").getAsInt());
                conn.send(SchoolServer.GSON.toJson(frame));
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }
}
