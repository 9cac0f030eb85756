/*
 * Stand-in for the SDK's config and sign-in server, which cannot be reached here. It runs
 * in-process on 127.0.0.1 (a free port), answers from stubs/standin/data.json and does the real
 * checks: the sign of each signed request, the game id, and the user's uid, type and token.
 */
package standin;

import com.m3839.sdk.common.encrypt.Md5Utils;
import com.m3839.sdk.common.util.VerifyUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The in-process stand-in server; tests read what it received and may change its data. */
public final class StandInServer {
    private static final Path DATA_FILE = Path.of("stubs/standin/data.json");
    private static StandInServer instance;

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private volatile JSONObject data;

    /** Starts the server once, and points the SDK's dev hosts at it. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            StandInServer server = new StandInServer();
            server.reset();
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                http.createContext("/", server::handle);
                http.start();
                System.setProperty("sdk.api.host", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance = server;
        }
        return instance;
    }

    public JSONObject data() {
        return data;
    }

    /** Reloads the data file and forgets the requests and reports received so far. */
    public void reset() {
        try {
            data = new JSONObject(Files.readString(DATA_FILE, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot load " + DATA_FILE.toAbsolutePath(), e);
        }
        requests.clear();
        reports.clear();
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.add(path);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject reply = null;
        int status = 200;
        try {
            if (path.equals("kuaibao/android/devsdk.php")) {
                reply = accessToken(body);
            } else if (path.equals("sdk/log/report")) {
                reports.add(parseForm(body));
                reply = reply(1000, "成功", null);
            } else if (data.getJSONObject("signKeys").has(path)) {
                reply = signed(path, parseForm(body), exchange.getRequestHeaders().getFirst("KBU"));
            } else {
                status = 404;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = 500;
        }
        System.out.println("[stand-in] " + path + " -> " + (reply == null ? status : reply.opt("code")));
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A signed path: checks the sign, then answers from the game's entry or the user. */
    private JSONObject signed(String path, Map<String, String> params, String kbu) throws JSONException {
        String gameId = params.get("gameId");
        String[] user = decodeKbu(kbu);
        String uid = path.equals("user/grant") ? (user == null ? "" : user[0]) : "0";
        String key = data.getJSONObject("signKeys").getString(path);
        String sign = params.get("sign");
        if (gameId == null || params.get("time") == null || sign == null
                || !sign.equals(VerifyUtils.getVerifySign(gameId, uid, path, params.get("time"), key))) {
            return reply(1003, "签名校验失败", null);
        }
        if (path.equals("user/grant")) {
            return grant(gameId, user);
        }
        JSONObject game = data.getJSONObject("games").optJSONObject(gameId);
        if (game == null) {
            return reply(1101, "游戏配置不存在", null);
        }
        String entry = path.equals("game/init") ? "init"
                : path.equals("game/init/loginSwitch") ? "loginSwitch" : "checkConfig";
        return reply(1000, "成功", game.optJSONObject(entry));
    }

    private JSONObject grant(String gameId, String[] kbu) throws JSONException {
        JSONObject user = kbu == null ? null : findUser(kbu[0], kbu[1], kbu[2]);
        if (user == null) {
            return reply(2001, "用户校验失败", null);
        }
        switch (user.optString("state")) {
            case "ok":
                return reply(1000, "成功", tokenData(gameId, user));
            case "reset":
                return reply(2003, user.optString("msg"), null);
            case "switch":
                return reply(2002, "账号已切换", new JSONObject().put("tipMsg", user.optString("tipMsg")));
            default:
                return reply(2001, "用户校验失败", null);
        }
    }

    private JSONObject accessToken(String body) throws JSONException {
        JSONObject in;
        try {
            in = new JSONObject(body);
        } catch (JSONException e) {
            in = new JSONObject(); // not a JSON body: no user can match
        }
        JSONObject user = findUser(in.optString("uid"), in.optString("type"), in.optString("user_token"));
        return user == null ? reply(2001, "用户校验失败", null)
                : reply(1000, "成功", tokenData(in.optString("app_id"), user));
    }

    private JSONObject findUser(String uid, String type, String token) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.optString("uid").equals(uid) && user.optString("type").equals(type)
                    && user.optString("token").equals(token)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject tokenData(String gameId, JSONObject user) throws JSONException {
        String seed = "access|" + gameId + "|" + user.optString("uid") + "|" + user.optString("token");
        return new JSONObject().put("accessToken", Md5Utils.md5(seed));
    }

    /** The KBU header is Base64 of "uid|type|token"; null when absent or malformed. */
    private static String[] decodeKbu(String kbu) {
        if (kbu == null) {
            return null;
        }
        try {
            String[] parts = new String(Base64.getDecoder().decode(kbu.trim()), StandardCharsets.UTF_8).split("\\|", -1);
            return parts.length == 3 ? parts : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static JSONObject reply(int code, String msg, JSONObject body) throws JSONException {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        return body == null ? reply : reply.put("data", body);
    }
}
