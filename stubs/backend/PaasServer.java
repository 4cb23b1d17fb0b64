/*
 * Part of the backend stand-in (see Backend): the cloud-device PaaS that the play SDK calls
 * (production: paas.armvm.com; the app reaches this one through the system property
 * ApiConfig.PAAS_PROPERTY, "yunjiwan.paas"). A server that commands cloud phones is not rebuilt:
 * this one hands out the cloud phones of seed/pads.json and takes them back.
 * POST auth/device/connect.html: the phone asked for (padCode of the request) if free, else the
 * first free one, marked "connected", answered as the SDK reads it (SWPlayInfo): {"resultCode":0,
 * "resultInfo":"成功","resultData":{padCode, controlIp, controlPort (this machine's PlaySocket,
 * which streams nothing), userId, token, reportUrl}}; resultCode 10001 when none is free.
 * POST auth/device/disconnect.html: frees the phone of the request, or every connected phone when
 * the request names none. The SDK encrypts the request's JSON with the app's DES key; the app's
 * key is a placeholder that can't encrypt, so its requests arrive without one and name no phone.
 * Requests must carry the SDK's signature parameters (s, appkey, nonce); the secret behind them is
 * the app's, so they are not checked further.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class PaasServer {

    private static HttpServer server;

    private PaasServer() {
    }

    /** The PaaS address to give the app: http://127.0.0.1:port/ */
    static synchronized String base() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", PaasServer::serve);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject request = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
        String padCode = request.getString("padCode");
        JSONObject answer = new JSONObject(true);
        Store store = Backend.store();
        synchronized (store) {
            if (!query.contains("s=") || !query.contains("appkey=") || !query.contains("nonce=")) {
                answer.put("resultCode", 10002);
                answer.put("resultInfo", "签名错误");
            } else if (path.endsWith("auth/device/connect.html")) {
                connect(store, padCode, answer);
            } else if (path.endsWith("auth/device/disconnect.html")) {
                for (JSONObject pad : store.table("pads")) {
                    if (padCode == null || padCode.equals(pad.getString("pad_code"))) {
                        pad.put("state", "free");
                    }
                }
                answer.put("resultCode", 0);
                answer.put("resultInfo", "成功");
            } else {
                answer.put("resultCode", 404);
                answer.put("resultInfo", "接口不存在");
            }
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void connect(Store store, String padCode, JSONObject answer) {
        JSONObject pad = null;
        for (JSONObject candidate : store.table("pads")) {
            boolean free = !"connected".equals(candidate.getString("state"));
            if (free && (pad == null || candidate.getString("pad_code").equals(padCode))) {
                pad = candidate;
            }
        }
        if (pad == null) {
            answer.put("resultCode", 10001);
            answer.put("resultInfo", "暂无可用设备");
            return;
        }
        pad.put("state", "connected");
        pad.put("connects", pad.getIntValue("connects") + 1);
        JSONObject data = new JSONObject(true);
        data.put("padCode", pad.getString("pad_code"));
        data.put("controlIp", "127.0.0.1");
        data.put("controlPort", PlayRoutes.socket.port());
        data.put("userId", pad.getIntValue("connects"));
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("reportUrl", "");
        answer.put("resultCode", 0);
        answer.put("resultInfo", "成功");
        answer.put("resultData", data);
    }
}
