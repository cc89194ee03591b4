// Stand-in for the SDK server, which is not part of this project: a small HTTP server on this
// machine that answers init, login, order and role data from what it is sent, and serves the file
// of an update when it is started with one. It keeps the bodies it was sent in `received`.
package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {

    /** The app id and key that YMPlatform passes. */
    public static final String APP_ID = "YOUR_APP_ID", APP_KEY = "YOUR_APP_SECRET";

    /** Each body sent, with its path under "path". */
    public final List<JSONObject> received = new CopyOnWriteArrayList<JSONObject>();

    private final String address;
    private final String appId;
    private final String appKey;
    private final Map<String, Integer> uids = new ConcurrentHashMap<String, Integer>();
    private final Set<String> openids = ConcurrentHashMap.newKeySet();
    private JSONObject update;
    private byte[] updateFile;
    private HttpServer server;

    public SdkServer(String address) {
        this(address, APP_ID, APP_KEY);
    }

    public SdkServer(String address, String appId, String appKey) {
        this.address = address;
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Announces the update in init's answer and serves the file at the update's url; with no
     * file, that url answers 404.
     */
    public SdkServer withUpdate(JSONObject update, byte[] file) {
        this.update = update;
        this.updateFile = file;
        return this;
    }

    public SdkServer start() throws IOException {
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] answer = null;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                if (update != null && path.equals(URI.create(update.getString("url")).getPath())) {
                    answer = updateFile;
                }
            } else {
                JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), "UTF-8"));
                received.add(new JSONObject(body.toString()).put("path", path.substring(1)));
                JSONObject json = answer(path.substring(1), body);
                answer = json == null ? null : json.toString().getBytes("UTF-8");
            }
        } catch (JSONException e) {
            answer = null;
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    private JSONObject answer(String path, JSONObject body) throws JSONException, IOException {
        JSONObject d = new JSONObject();
        switch (path) {
            case "init":
                if (!appId.equals(body.optString("app_id")) || !appKey.equals(body.optString("app_key"))) {
                    return refuse(1, "app id or key refused");
                }
                if (update != null) {
                    d.put("update", update.toString());
                }
                break;
            case "login":
                String account = body.optString("account");
                if (account.isEmpty()) {
                    return refuse(2, "empty account");
                }
                Integer uid = uids.get(account);
                if (uid == null) {
                    uid = uids.size() + 1;
                    uids.put(account, uid);
                }
                String openid = UUID.nameUUIDFromBytes(("openid:" + account).getBytes("UTF-8")).toString();
                openids.add(openid);
                d.put("uid", uid).put("openid", openid)
                        .put("session", UUID.randomUUID().toString()).put("token", UUID.randomUUID().toString())
                        .put("sdk_name", "demo").put("username", account)
                        .put("channel", new JSONObject().put("channel", "demo").toString());
                break;
            case "order":
                if (!openids.contains(body.optString("openid"))) {
                    return refuse(3, "no logged-in user");
                }
                if (body.optInt("price") <= 0) {
                    return refuse(4, "price must be positive");
                }
                d.put("order_id", UUID.randomUUID().toString()).put("callback", address + "notify")
                        .put("extra", new JSONObject().put("cp_order_id", body.optString("cp_order_id")).toString());
                break;
            case "role":
                int occasion = body.optInt("occasion");
                if (occasion < 1 || occasion > 3 || body.optString("role_id").isEmpty()) {
                    return refuse(5, "unknown occasion or no role id");
                }
                break;
            default:
                return null;
        }
        return new JSONObject().put("c", 0).put("m", "ok").put("d", d);
    }

    private static JSONObject refuse(int code, String reason) throws JSONException {
        return new JSONObject().put("c", code).put("m", reason);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
