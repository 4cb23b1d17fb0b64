/*
 * Keeps one shared connection in the static channel, and lets any caller open it or send text over
 * it. connect is synchronized and returns at once while the channel is open, so repeated calls
 * reuse the link; otherwise it puts a fresh Channel in the field and waits for its handshake. send
 * checks isConnected on each call and only logs when the link is down. Incoming frames are parsed
 * in Channel.onMessage, and only those with a nonzero code leave this class, as events.
 */
package app.websocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenlavel.base.https.Logger;
import com.zenlavel.yunjiwan.entity.EventMessage;
import com.zenlavel.yunjiwan.helper.EventBusUtils;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.concurrent.TimeUnit;

/**
 * 云游戏心跳的长连接：游戏中按计时上报心跳（HeartbeatBean），结束时上报 CheckBean。
 * channel 是当前连接（AppApplication.initWebSocket 建立）；服务端推送的 {"code":...}
 * 不为 0 时作为 EventMessage 发到 EventBus（1010 时长用完、1004 包夜时长用完、1005 登录异常...），
 * 由游戏页处理。
 */
public final class WebSocketClient {

    /**
     * Replaced by every connect that finds no open link; after a refused or timed-out connect it
     * still holds the unopened client, which isConnected reports as not connected.
     */
    public static Channel channel;

    private WebSocketClient() {
    }

    /** 连接到 url（已连接时不再连接），最多等 5 秒 */
    public static synchronized void connect(String url) {
        if (isConnected()) {
            return;
        }
        channel = new Channel(URI.create(url));
        try {
            channel.connectBlocking(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared, so the calling thread can still
            // see that it was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isConnected() {
        return channel != null && channel.isOpen();
    }

    /** 发送一条消息；未连接时丢弃 */
    public static void send(String text) {
        if (isConnected()) {
            channel.send(text);
        } else {
            Logger.d("WebSocket not connected, dropped: " + text);
        }
    }

    /** 一条连接：服务端推送的非 0 code 发到 EventBus */
    public static final class Channel extends org.java_websocket.client.WebSocketClient {

        public Channel(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            Logger.d("WebSocket open: " + getURI());
        }

        @Override
        public void onMessage(String message) {
            Logger.d("WebSocket message: " + message);
            try {
                JSONObject json = JSON.parseObject(message);
                // getIntValue yields 0 when code is missing, so such frames are only logged;
                // {"code":1010,"msg":"x"} posts an event with code 1010 and flag "x".
                int code = json.getIntValue("code");
                if (code != 0) {
                    EventBusUtils.post(new EventMessage.Builder<>().setCode(code).setFlag(json.getString("msg")).create());
                }
            } catch (Exception e) {
                // A frame that is not a JSON object ends here: the trace is printed and the
                // exception goes no further than this handler.
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Logger.d("WebSocket closed: " + code + " " + reason);
        }

        @Override
        public void onError(Exception e) {
            Logger.d("WebSocket error: " + e);
        }
    }
}
