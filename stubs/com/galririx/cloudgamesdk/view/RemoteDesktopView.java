/*
 * Stand-in for the remote-desktop keymapper SDK (com.galririx.cloudgamesdk, not served): the view
 * that streams a cloud PC's desktop. The streaming engine is not rebuilt: this view connects to the
 * device named by its parameters (a websocket ws://ip:port/device?token=..., which the backend
 * stand-in answers for the devices it hands out), sends the input events there as text, shows
 * nothing (black) and disconnects on stop(). Callbacks arrive on the main thread.
 */
package com.galririx.cloudgamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galririx.cloudgamesdk.Interface.IRemoteDesktopCallBack;
import com.galririx.cloudgamesdk.exception.IllegalStateException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.Locale;

public class RemoteDesktopView extends FrameLayout {

    /** Where and with what token to connect. */
    public static class ConfigParameter {
        public String ip;
        public int port;
        public String token;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private ConfigParameter parameter;
    private IRemoteDesktopCallBack callBack;
    private WebSocketClient link;
    private boolean opened;
    private boolean stopped;

    public RemoteDesktopView(Context context) {
        this(context, null);
    }

    public RemoteDesktopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void init() {
        initialized = true;
    }

    public void setParameter(ConfigParameter parameter) {
        this.parameter = parameter;
    }

    public void setCallBack(IRemoteDesktopCallBack callBack) {
        this.callBack = callBack;
    }

    /** Connects in the background; OnConnectSuccess or OnConnectFail follows. */
    public void connect() {
        if (!initialized || parameter == null || parameter.ip == null) {
            throw new IllegalStateException("init() and setParameter() come before connect()");
        }
        stopped = false;
        URI uri = URI.create(String.format(Locale.ROOT, "ws://%s:%d/device?token=%s", parameter.ip, parameter.port, parameter.token));
        link = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                report(0);
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (!opened) {
                    report(1);
                } else if (!stopped) {
                    report(2);
                }
                opened = false;
            }

            @Override
            public void onError(Exception e) {
            }
        };
        link.connect();
    }

    /** 0 connected, 1 failed, 2 interrupted */
    private void report(int what) {
        main.post(() -> {
            if (callBack == null) {
                return;
            }
            if (what == 0) {
                callBack.OnConnectSuccess();
            } else if (what == 1) {
                callBack.OnConnectFail();
            } else {
                callBack.OnConnectInterrupted();
            }
        });
    }

    /** Disconnects from the device. */
    public void stop() {
        stopped = true;
        if (link != null) {
            link.close();
        }
    }

    public void sendXboxJoypad(int keyCode, int keyValue, int operation) {
        input("joypad", keyCode, keyValue, operation);
    }

    public void sendKeyboard(boolean press, short vkCode, int keyChar, short modifiers, int flags) {
        input("keyboard", press ? 1 : 0, vkCode, keyChar);
    }

    public void sendMouseWheel(float vertical, float horizontal) {
        input("wheel", Math.round(vertical), Math.round(horizontal));
    }

    public void sendMouseKey(boolean press, int mouseKey, int x, int y) {
        input("mouse", press ? 1 : 0, mouseKey, x, y);
    }

    /** One input event to the device: {"input":kind,"values":[...]} */
    private void input(String kind, int... values) {
        if (link != null && link.isOpen()) {
            link.send("{\"input\":\"" + kind + "\",\"values\":" + java.util.Arrays.toString(values) + "}");
        }
    }
}
