/*
 * Exercises EasyHttp end to end over real sockets: requests to the Backend server, a refused
 * connection, and a file download from a local HttpServer. Callbacks are collected into arrays or
 * lists, and the test thread waits by idling Robolectric's main looper, where the results arrive.
 * The first test carries state across calls: a login's token and code go into EasyConfig's
 * headers, which later requests then send.
 */
package com.zenlavel.base.https;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zenlavel.base.https.exception.CancelException;
import com.zenlavel.base.https.listener.HttpCallback;
import com.zenlavel.base.https.listener.OnDownloadListener;
import com.zenlavel.base.https.listener.OnHttpListener;
import com.zenlavel.base.https.model.HttpMethod;
import com.zenlavel.base.https.request.BaseRequest;
import com.zenlavel.yunjiwan.AppApplication;
import com.zenlavel.yunjiwan.api.ChannelConfigApi;
import com.zenlavel.yunjiwan.api.YdnApi;
import com.zenlavel.yunjiwan.base.AppConfig;
import com.zenlavel.yunjiwan.entity.ForwardGameEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    @BeforeClass
    public static void pointAppAtStandIn() {
        // Set once before any test so the app's configured host is Backend.hostUrl(); the
        // unreachable-server test overrides it per request with server().
        System.setProperty(AppConfig.HOST_PROPERTY, Backend.hostUrl());
    }

    /** Sends the request; returns {result, exception, "main" when the callback ran on the main thread, "end"}. */
    private static Object[] send(BaseRequest<?> request) {
        Object[] out = new Object[4];
        // Each callback fills its own slot, and onSucceed and onFail also record whether they ran
        // on the main looper's thread.
        request.request(new HttpCallback<>(new OnHttpListener<Object>() {
            @Override public void onSucceed(Object result) { out[0] = result; out[2] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"; }
            @Override public void onFail(Exception e) { out[1] = e; out[2] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"; }
            @Override public void onEnd(Call call) { out[3] = "end"; }
        }));
        // Waiting on onEnd rather than on success or failure lets one helper serve both outcomes.
        await(() -> out[3] != null);
        return out;
    }

    private static void await(BooleanSupplier done) {
        // Waits at most ten seconds of wall time. Each pass idles the main looper so callbacks
        // posted there run on this test thread, then sleeps briefly so network threads can
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Also reached on timeout, so a request that never ends fails here with this message
        // instead of returning a half-filled array.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private static JSONObject answer(BaseRequest<?> request) {
        Object[] out = send(request);
        // A usable answer needs no exception and delivery on the main thread; only then is the
        // result text parsed as JSON.
        assertNull(out[1]);
        assertEquals("main", out[2]);
        return JSON.parseObject(out[0].toString());
    }

    @Test
    public void requestFieldsAndLoginHeadersReachTheServerAndAnswersReachOnSucceed() {
        Backend.reset();
        // the channel config request's fields go out as the form: the channel's games come back
        JSONObject channel = answer(EasyHttp.post(AppApplication.instance)
                .api(new ChannelConfigApi().setPlatform("huawei").setUniqueId("device-1")));
        assertEquals(0, (int) channel.getInteger("code"));
        List<ForwardGameEntity> games = JSON.parseArray(channel.getString("data"), ForwardGameEntity.class);
        assertEquals("[山河剑侠, 星海远征]", games.stream().map(ForwardGameEntity::getGame_name).collect(Collectors.toList()).toString());

        // without a login the user info answers 1001; after a code login the headers carry the session
        EasyConfig.getInstance().setHeaders(new HashMap<>());
        assertEquals(1001, (int) answer(EasyHttp.get(AppApplication.instance).api("api_android/User/getUserInfo")).getInteger("code"));
        answer(EasyHttp.post(AppApplication.instance).api(YdnApi.sendSms + "13800008000"));
        Map<String, Object> login = new HashMap<>();
        login.put("phoneNumber", "13800008000");
        // The code the server produced for this number is read back from Backend's store.
        login.put("code", Backend.store().sentCode("13800008000"));
        JSONObject session = answer(EasyHttp.post(AppApplication.instance).api(YdnApi.accountLogin).json(login)).getJSONObject("data");
        Map<String, String> headers = new HashMap<>();
        headers.put("AccessToken", session.getString("token"));
        headers.put("AccessCode", session.getString("code"));
        // From here every request carries the session's token as AccessToken and its code as
        // AccessCode.
        EasyConfig.getInstance().setHeaders(headers);
        JSONObject info = answer(EasyHttp.get(AppApplication.instance).api("api_android/User/getUserInfo"));
        // The expected nickname ends with the phone number's last four digits, 8000.
        assertEquals("用户8000", JSON.toJavaObject(info.getJSONObject("data"), UserInfo.class).getNickname());
    }

    @Test
    public void unreachableServerReachesOnFailOnTheMainThread() throws Exception {
        int closedPort;
        // Binding port 0 takes a free loopback port; the socket closes when the try ends, so
        // nothing listens there and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Object[] out = send(EasyHttp.get(AppApplication.instance)
                .server("http://127.0.0.1:" + closedPort + "/").api("api_android/User/getUserInfo"));
        assertNull(out[0]);
        // The failure arrives as a CancelException, and the assertion message prints whatever
        // exception actually arrived.
        assertTrue(String.valueOf(out[1]), out[1] instanceof CancelException);
        assertEquals("main", out[2]);
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        byte[] apk = new byte[200_000];
        // Byte i of the file is i cast to byte, a 256-byte cycle, so a truncated or reordered copy
        // fails the array comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(apk); }
        });
        server.start();
        try {
            File file = new File(AppApplication.instance.getCacheDir(), "update/app.apk");
            List<String> events = new ArrayList<>();
            EasyHttp.download(AppApplication.instance).method(HttpMethod.GET).file(file)
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk")
                    .listener(new OnDownloadListener() {
                        @Override public void onStart(File f) { events.add("start"); }
                        @Override public void onProgress(File f, int progress) { events.add("" + progress); }
                        @Override public void onComplete(File f) { events.add("complete"); }
                        @Override public void onError(File f, Exception e) { events.add("error " + e); }
                        @Override public void onEnd(File f) { events.add("end"); }
                    }).start();
            await(() -> events.contains("end"));
            assertEquals("start", events.get(0));
            // Only the last three events are fixed; the number of progress values between start
            // and 100 is left open.
            assertEquals("[100, complete, end]", events.subList(events.size() - 3, events.size()).toString());
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            // Stopped in finally so the server goes away even when an assertion fails.
            server.stop(0);
        }
    }
}
