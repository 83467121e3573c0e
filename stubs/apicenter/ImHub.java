// Stand-in for the IM server of the app's backend (the real one can't be had): soft switch,
// connect, send and receive by polling, for com.CCP.phone.NativeInterface in stubs/.
package apicenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory queue per IM account: a message sent to B waits in B's queue until B's poll takes
 * it, whether B is online now or logs in later; one sent to a guild's group id ("g...") waits in
 * the queue of each other member. Each server gets its own hub.
 */
public final class ImHub {
    private final Map<String, List<JsonObject>> queues = new HashMap<>();
    private final Store store;

    private ImHub(Store store) {
        this.store = store;
    }

    /** Adds the IM endpoints to the backend stand-in's server. */
    public static void register(HttpServer server, Store store) {
        ImHub hub = new ImHub(store);
        server.createContext("/im/Switchs", hub::softSwitch);
        server.createContext("/im/connect", hub::connect);
        server.createContext("/im/send", hub::send);
        server.createContext("/im/poll", hub::poll);
    }

    /** GET /im/Switchs?sig&deviceNo&ua: the soft-switch query; the Java native stand-in needs no addresses. */
    private void softSwitch(HttpExchange ex) throws IOException {
        reply(ex, "text/xml", "<Response><statusCode>000000</statusCode></Response>");
    }

    /** POST {sid} → {code: 0}. */
    private void connect(HttpExchange ex) throws IOException {
        String sid = read(ex).get("sid").getAsString();
        synchronized (queues) {
            queues.computeIfAbsent(sid, k -> new ArrayList<>());
        }
        reply(ex, "application/json", "{\"code\":0}");
    }

    /**
     * POST {msgId, from, to, text} → {code: 0}; the message, stamped with the time and the sender's
     * (or group's) name and picture, waits in its receivers' queues.
     */
    private void send(HttpExchange ex) throws IOException {
        JsonObject msg = read(ex);
        msg.addProperty("time", System.currentTimeMillis());
        String to = msg.get("to").getAsString();
        List<String> receivers = new ArrayList<>();
        synchronized (store) {
            // userData: the name and picture the receiver shows for the conversation
            for (Store.User u : store.users.values()) {
                if (u.imVoipAccount.equals(msg.get("from").getAsString())) {
                    msg.addProperty("userData", u.nickName + "|" + u.icon);
                }
            }
            if (to.startsWith("g")) {
                for (Store.Guild g : store.guilds.values()) {
                    if (to.equals(g.imGroupId)) {
                        msg.addProperty("userData", g.name + "|" + g.icon);
                        for (int id : g.members.keySet()) {
                            receivers.add(store.users.get(id).imVoipAccount);
                        }
                    }
                }
                receivers.remove(msg.get("from").getAsString());
            } else {
                receivers.add(to);
            }
        }
        synchronized (queues) {
            for (String receiver : receivers) {
                queues.computeIfAbsent(receiver, k -> new ArrayList<>()).add(msg);
            }
        }
        reply(ex, "application/json", "{\"code\":0}");
    }

    /** POST {sid} → the messages waiting for sid, oldest first; they leave the queue. */
    private void poll(HttpExchange ex) throws IOException {
        String sid = read(ex).get("sid").getAsString();
        JsonArray out = new JsonArray();
        synchronized (queues) {
            List<JsonObject> queue = queues.put(sid, new ArrayList<>());
            if (queue != null) {
                queue.forEach(out::add);
            }
        }
        reply(ex, "application/json", out.toString());
    }

    private static JsonObject read(HttpExchange ex) throws IOException {
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static void reply(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
