// Stand-in for the app's backend (the real one can't be had): the HTTP side, on the JDK's server.
package apicenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * The app's backend: POST /apicenter/<name1,name2,...>/<signature> with the form field data =
 * {"name": {params}} answers {"name": ResultVo} for every name; POST /upload takes the multipart
 * picture uploads; GET /static/<name>.png gives a placeholder picture, /files/<name> an uploaded
 * one, /web/... and /help/... a small page. Signatures are not checked.
 */
public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService threads;
    private final Store store = Store.load();
    private final Apis apis = new Apis(store);
    private final Map<String, byte[]> pictures = new HashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        threads = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apicenter");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.createContext("/apicenter/", guarded(this::apicenter));
        http.createContext("/upload", guarded(this::upload));
        http.createContext("/static/", guarded(this::picture));
        http.createContext("/files/", guarded(this::file));
        http.createContext("/web/", guarded(this::page));
        http.createContext("/help/", guarded(this::page));
        ImHub.register(http, store);
    }

    /** Starts the stand-in on the port (0 = a free one), serving on daemon threads. */
    public static ApiServer start(int port) {
        try {
            ApiServer server = new ApiServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** The data behind the answers; synchronize on it while reading or changing it. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private interface Exchange {
        void handle(HttpExchange ex) throws IOException;
    }

    /** Answers 400 with the error when a request can't be read. */
    private static HttpHandler guarded(Exchange handler) {
        return ex -> {
            try {
                handler.handle(ex);
            } catch (RuntimeException e) {
                send(ex, 400, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        };
    }

    private void apicenter(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        JsonObject data = JsonParser.parseString(form.getOrDefault("data", "{}")).getAsJsonObject();
        String[] path = ex.getRequestURI().getPath().split("/");
        List<String> names = path.length > 2 ? Arrays.asList(path[2].split(",")) : List.copyOf(data.keySet());
        Map<String, Object> answer = new LinkedHashMap<>();
        synchronized (store) {
            for (String name : names) {
                Map<String, String> params = new HashMap<>();
                if (data.get(name) instanceof JsonObject) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(name).entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
                answer.put(name, apis.call(name, params));
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** multipart/form-data: text fields, and the one file part. */
    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                file = content;
            } else {
                fields.put(part.substring(nameAt + 6, part.indexOf('"', nameAt + 6)),
                        new String(content, StandardCharsets.UTF_8));
            }
        }
        Object answer;
        synchronized (store) {
            answer = apis.upload(fields, file);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A solid 96x96 PNG whose colour comes from the name. */
    private void picture(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath();
        byte[] png;
        synchronized (pictures) {
            png = pictures.get(name);
            if (png == null) {
                BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                int[] pixels = new int[96 * 96];
                Arrays.fill(pixels, Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
                image.setRGB(0, 0, 96, 96, pixels, 0, 96);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                png = out.toByteArray();
                pictures.put(name, png);
            }
        }
        send(ex, 200, "image/png", png);
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", bytes);
        }
    }

    /** The pages the answers link to (forums, help, winnings): a title and nothing else. */
    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path
                + "</title></head><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
