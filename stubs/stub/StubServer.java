/*
 * Stand-in for the app's servers, which can't be had here, listening on this machine at the
 * addresses of AppConfig:
 * - the chat server at IM_HOST:IM_PORT, one JSON object a line: a JOIN registers the user's
 *   connection and answers OFFLINE_MSG with the messages queued for them (user "0", nobody
 *   logged in, is refused); a SEND is acknowledged and delivered live as ONLINE_MSG to a joined
 *   receiver, else queued; a LOGOUT is answered and its connection closed.
 * - the app server at BASE_URL with share.php, which records shares: a user's first share of an
 *   item earns points and experience, a repeat earns none, and a report without a user fails.
 */
package stub;

import com.ralnevio.yichengweiquan.config.AppConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Starts the HTTP listener in the background and then blocks forever in the chat accept loop, so
 * startHttp has to be called first in main. Each chat connection runs serve on its own thread. The
 * online and queued maps are shared by those threads and are only touched under the server's own
 * monitor, while the shares set has a lock of its own. reply locks on the target writer, so a live
 * delivery from another thread and the connection's own answer never mix within a line. On exit, a
 * connection is unregistered only if the map still holds its own writer, so a newer JOIN by the
 * same user is kept.
 */
public class StubServer {

    static final int CODE_OK = 0;
    static final int CODE_NOT_LOGGED_IN = 401;

    private final Map<String, PrintWriter> online = new HashMap<String, PrintWriter>();
    private final Map<String, JSONArray> queued = new HashMap<String, JSONArray>();
    private final Set<String> shares = new HashSet<String>();

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.startHttp();
        server.startChat();
    }

    void startHttp() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(AppConfig.BASE_URL).getPort()), 0);
        http.createContext("/share.php", this::share);
        http.start();
    }

    void startChat() throws IOException {
        ServerSocket chat = new ServerSocket(AppConfig.IM_PORT, 50, InetAddress.getByName(AppConfig.IM_HOST));
        while (true) {
            final Socket socket = chat.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private void share(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject reply = new JSONObject();
        try {
            String uid = form.getOrDefault("uid", "");
            if (uid.isEmpty() || uid.equals("0")) {
                reply.put("info", "400").put("msg", "请先登录");
            } else {
                boolean first;
                synchronized (shares) {
                    first = shares.add(uid + "|" + form.get("type") + "|" + form.get("id"));
                }
                JSONObject reward = new JSONObject().put("add_jifen", first ? 5 : 0).put("add_empiric", first ? 2 : 0);
                reply.put("info", "500").put("msg", reward.toString());
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serve(Socket socket) {
        String userId = null;
        PrintWriter out = null;
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject req = new JSONObject(line);
                String command = req.getString("command");
                String from = req.optString("userId", "0");
                if (command.equals("JOIN")) {
                    if (from.equals("0")) {
                        reply(out, new JSONObject().put("command", "JOIN").put("code", CODE_NOT_LOGGED_IN).put("message", "请先登录"));
                        continue;
                    }
                    JSONArray msgs;
                    synchronized (this) {
                        if (userId != null && online.get(userId) == out) {
                            online.remove(userId);
                        }
                        userId = from;
                        online.put(userId, out);
                        msgs = queued.remove(userId);
                    }
                    reply(out, new JSONObject().put("command", "OFFLINE_MSG").put("code", CODE_OK)
                            .put("msgs", msgs != null ? msgs : new JSONArray()));
                } else if (command.equals("SEND")) {
                    JSONObject msg = req.getJSONObject("msg");
                    PrintWriter to;
                    synchronized (this) {
                        to = online.get(msg.optString("toId"));
                        if (to == null) {
                            queued.computeIfAbsent(msg.optString("toId"), k -> new JSONArray()).put(msg);
                        }
                    }
                    reply(out, new JSONObject().put("command", "SEND").put("code", CODE_OK).put("message", to != null ? "已送达" : "对方不在线，已留言"));
                    if (to != null) {
                        reply(to, new JSONObject().put("command", "ONLINE_MSG").put("code", CODE_OK).put("msg", msg));
                    }
                } else if (command.equals("LOGOUT")) {
                    reply(out, new JSONObject().put("command", "LOGOUT").put("code", CODE_OK).put("message", "已退出"));
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            System.err.println("stub chat: " + e);
        } finally {
            synchronized (this) {
                if (userId != null && online.get(userId) == out) {
                    online.remove(userId);
                }
            }
        }
    }

    private static void reply(PrintWriter out, JSONObject json) {
        synchronized (out) {
            out.println(json.toString());
        }
    }
}
