/*
 * Part of the backend stand-in (see Backend): one request's parameters (query, form, JSON or
 * multipart, whose files land in files) and user.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

    public final Store store;
    /** Query string and form fields. */
    public final Map<String, String> params = new HashMap<>();
    /** The files of a multipart body, by field name. */
    public final Map<String, Upload> files = new HashMap<>();
    /** The JSON body (empty when the body is not JSON). */
    public final JSONObject json;
    /** The answer's message. */
    public String msg = "success";
    private final String token;
    private final String accessCode;

    Req(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String body = new String(bytes, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !body.isEmpty()) {
            json = JSON.parseObject(body);
        } else {
            json = new JSONObject();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(bytes, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }
        // the app sends the session as AccessToken/AccessCode headers (some requests as fields)
        token = first(exchange.getRequestHeaders().getFirst("Accesstoken"), str("accesstoken"));
        accessCode = first(exchange.getRequestHeaders().getFirst("Accesscode"), str("accesscode"));
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
    }

    /** The parts of a multipart/form-data body: files into files, the other fields into params. */
    private void parseMultipart(byte[] bytes, String boundary) {
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        int at = raw.indexOf(delimiter);
        while (at >= 0 && !raw.startsWith("--", at + delimiter.length())) {
            int start = at + delimiter.length() + 2;
            int end = raw.indexOf("\r\n" + delimiter, start);
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            if (end < 0 || headersEnd < 0 || headersEnd > end) {
                break;
            }
            String headers = raw.substring(start, headersEnd);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] data = Arrays.copyOfRange(bytes, headersEnd + 4, end);
            if (name.find()) {
                if (filename.find()) {
                    files.put(name.group(1), new Upload(filename.group(1), data));
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = end + 2;
        }
    }

    /** An uploaded file: its name on the sender's side and its bytes. */
    public static final class Upload {
        public final String filename;
        public final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    private static String first(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    /** A parameter from the query, the form or the JSON body; null when absent. */
    public String str(String name) {
        String value = params.get(name);
        return value != null ? value : json.getString(name);
    }

    public int integer(String name, int fallback) {
        String value = str(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Backend.Fail(1, "参数错误: " + name);
        }
    }

    /** The session's token (null when the request carries none). */
    public String token() {
        return token;
    }

    /** The logged-in user's row, or null. */
    public JSONObject user() {
        return store.sessionUser(token, accessCode);
    }

    /** The logged-in user's row; without one the answer is code 1001. */
    public JSONObject requireUser() {
        JSONObject user = user();
        if (user == null) {
            throw new Backend.Fail(Backend.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user;
    }
}
