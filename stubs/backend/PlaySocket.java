/*
 * Part of the backend stand-in (see Backend): the websocket server on 127.0.0.1 (Java-WebSocket).
 * On "/" it takes the play heartbeat ({"api_name":"ydw","from_id":access code}) and the end report
 * ({"api_name":"YGameJz",...}): a heartbeat is counted on the user's play and answered {"code":0},
 * or {"code":1010} once the user's play time (PlayRoutes.minutesLeft) is used up, {"code":1005} for
 * an unknown login.
 * On "/device?token=<connectId>" it stands in for the cloud PC that a play connected to (a server that
 * commands other machines and streams them is not rebuilt): it accepts the connection of that
 * play's token, counts the input events and streams nothing.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

final class PlaySocket extends WebSocketServer {

    private final Supplier<Store> stores;
    private final CountDownLatch started = new CountDownLatch(1);

    private PlaySocket(Supplier<Store> stores) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.stores = stores;
        setReuseAddr(true);
    }

    static PlaySocket open(Supplier<Store> stores) {
        PlaySocket socket = new PlaySocket(stores);
        socket.setDaemon(true);
        socket.start();
        try {
            socket.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    int port() {
        return getPort();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        if (path.startsWith("/device")) {
            String token = path.contains("token=") ? path.substring(path.indexOf("token=") + 6) : "";
            Store store = stores.get();
            synchronized (store) {
                JSONObject play = store.find("plays", "connect_id", token);
                if (play == null || !"connected".equals(play.getString("state"))) {
                    conn.close(4001, "无效的连接");
                    return;
                }
                conn.setAttachment(play);
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Store store = stores.get();
        synchronized (store) {
            JSONObject play = conn.getAttachment();
            if (play != null) {
                play.put("inputs", play.getIntValue("inputs") + 1);
                return;
            }
            JSONObject msg = JSON.parseObject(message);
            JSONObject user = store.userByAccessCode(msg.getString("from_id"));
            if (user == null) {
                conn.send("{\"code\":1005,\"msg\":\"登录异常\"}");
                return;
            }
            JSONObject active = PlayRoutes.activePlay(store, user);
            if (active == null) {
                conn.send("{\"code\":0}");
            } else if ("YGameJz".equals(msg.getString("api_name"))) {
                active.put("end_reported", true);
                conn.send("{\"code\":0}");
            } else {
                active.put("heartbeats", active.getIntValue("heartbeats") + 1);
                long used = active.containsKey("connected_at")
                        ? (System.currentTimeMillis() - active.getLongValue("connected_at")) / 60_000 : 0;
                boolean timeLeft = user.getLongValue("member") != 0 || PlayRoutes.minutesLeft(user) - used > 0;
                conn.send(timeLeft ? "{\"code\":0}" : "{\"code\":1010,\"msg\":\"游戏时长已用完\"}");
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[backend] websocket: " + ex);
    }
}
