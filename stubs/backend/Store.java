/*
 * Part of the backend stand-in (see Backend): the data it keeps. Tables of JSON rows (seeded from
 * seed/<name>.json on first use), the verification codes it has sent, the login sessions and the
 * uploaded files.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class Store {

    /** How long a sent verification code stays valid. */
    static final long CODE_VALID_MS = 5 * 60 * 1000;

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** phone -> {code, time sent} */
    private final Map<String, Object[]> codes = new HashMap<>();
    /** token -> {access code, user id} */
    private final Map<String, Object[]> sessions = new HashMap<>();
    /** Uploaded files: stored name -> bytes. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public synchronized void reset() {
        tables.clear();
        codes.clear();
        sessions.clear();
        uploads.clear();
    }

    /** Keeps an uploaded file under a new name (with the file's extension); returns that name. */
    public synchronized String saveUpload(String filename, byte[] data) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String name = hex(8) + (dot < 0 ? "" : filename.substring(dot));
        uploads.put(name, data);
        return name;
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** The rows of a table; on first use loaded from seed/<name>.json, or empty. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, Store::seed);
    }

    private static List<JSONObject> seed(String name) {
        List<JSONObject> rows = new ArrayList<>();
        try (InputStream in = Store.class.getResourceAsStream("seed/" + name + ".json")) {
            if (in != null) {
                // "{packages}" in a seed stands for the package server's address (package URLs)
                JSONArray array = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        .replace("{packages}", PackageServer.base()));
                for (int i = 0; i < array.size(); i++) {
                    rows.add(array.getJSONObject(i));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    /** Adds a row with the next free "id" and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        List<JSONObject> rows = table(table);
        int id = 1;
        for (JSONObject r : rows) {
            id = Math.max(id, r.getIntValue("id") + 1);
        }
        row.put("id", id);
        rows.add(row);
        return row;
    }

    /** The first row whose key holds value (compared as text), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> found = rows(table, row -> Objects.equals(row.getString(key), value == null ? null : String.valueOf(value)));
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized List<JSONObject> rows(String table, Predicate<JSONObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    /** One page of rows: page counts from 1 (0 is taken as 1), limit 0 means 10. */
    public static <T> List<T> page(List<T> rows, int page, int limit) {
        int size = limit > 0 ? limit : 10;
        int from = (Math.max(page, 1) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * Sends (here: prints) a new six-digit code to the phone; the previous one stops working. It
     * has no leading zero: some screens send the code as a number.
     */
    public synchronized String issueCode(String phone) {
        String code = String.valueOf(100_000 + random.nextInt(900_000));
        codes.put(phone, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[backend] 验证码 " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what the user reads on it). */
    public synchronized String sentCode(String phone) {
        Object[] sent = codes.get(phone);
        return sent == null ? null : (String) sent[0];
    }

    /** The phone that a still valid code was sent to, or null (a screen may send the code alone). */
    public synchronized String phoneOfCode(String code) {
        for (Map.Entry<String, Object[]> sent : codes.entrySet()) {
            if (code != null && sent.getValue()[0].equals(code.trim())
                    && System.currentTimeMillis() - (Long) sent.getValue()[1] <= CODE_VALID_MS) {
                return sent.getKey();
            }
        }
        return null;
    }

    /** Checks a code; a right one is used up. */
    public synchronized boolean useCode(String phone, String code) {
        Object[] sent = codes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - (Long) sent[1] > CODE_VALID_MS) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Opens a session for the user: {token, code, user_id}. */
    public synchronized JSONObject login(JSONObject user) {
        String token = hex(16);
        String accessCode = hex(8);
        sessions.put(token, new Object[]{accessCode, user.getIntValue("id")});
        JSONObject session = new JSONObject(true);
        session.put("token", token);
        session.put("code", accessCode);
        session.put("user_id", user.getIntValue("id"));
        return session;
    }

    /** The user row of a session, or null when the token and access code don't match one. */
    public synchronized JSONObject sessionUser(String token, String accessCode) {
        Object[] session = token == null ? null : sessions.get(token);
        if (session == null || (accessCode != null && !accessCode.isEmpty() && !session[0].equals(accessCode))) {
            return null;
        }
        return find("users", "id", session[1]);
    }

    /** Deletes the user's row and ends every session of the user. */
    public synchronized void removeUser(JSONObject user) {
        table("users").remove(user);
        sessions.values().removeIf(session -> session[1].equals(user.getIntValue("id")));
    }

    /** The user row of the session with this access code, or null. */
    public synchronized JSONObject userByAccessCode(String accessCode) {
        for (Object[] session : sessions.values()) {
            if (session[0].equals(accessCode)) {
                return find("users", "id", session[1]);
            }
        }
        return null;
    }

    public synchronized void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }
}
