package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which cannot be had: a small HTTP server on 127.0.0.1 for
 * runs and tests. It answers the four POST routes the app calls under /api (with or without a
 * trailing slash), in the shapes the app reads, with content from the data files of a folder:
 * <ul>
 * <li>GetPrivacyPolicy: {"data": base64 of privacy_policy.txt}</li>
 * <li>GetGlossaryItemsDescription: {"resultCode":"200","items":[{Id, Name, Description in
 * base64}]} from glossary.json, starting at the request's "count" and at most "limit" items</li>
 * <li>GetSignupFeedbackFields: {"error":false} plus "questions" and "custom" of
 * feedback_fields.json</li>
 * <li>SaveFeedbackSignupFormData: keeps the submitted form (see receivedForms) and answers
 * {"error":false}</li>
 * </ul>
 * A body that is not a JSON object gets HTTP 400, an unknown route 404, another method 405.
 * Standalone: {@code java -cp gson.jar stubs/server/java/stubserver/ApiServer.java [port [dataDir]]}.
 */
public class ApiServer {
    private final HttpServer http;
    private final File dataDir;
    private final List<String> forms = new ArrayList<>();

    private ApiServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    public static ApiServer start(int port, File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer server = new ApiServer(http, dataDir);
        http.createContext("/api/", server::handle);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Raw JSON bodies of the SaveFeedbackSignupFormData requests, in the order they came. */
    public List<String> receivedForms() {
        synchronized (forms) {
            return new ArrayList<>(forms);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().substring("/api/".length()).replaceAll("/$", "");
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, null);
            return;
        }
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject request;
        int from = 0, limit = Integer.MAX_VALUE;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
            if (request.has("count")) from = request.get("count").getAsInt();
            if (request.has("limit")) limit = request.get("limit").getAsInt();
        } catch (RuntimeException e) {
            // not a JSON object, or a count/limit that is no number
            send(ex, 400, null);
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            switch (route) {
                case "GetPrivacyPolicy":
                    reply.addProperty("data", base64(read("privacy_policy.txt")));
                    break;
                case "GetGlossaryItemsDescription":
                    JsonArray all = JsonParser.parseString(read("glossary.json")).getAsJsonArray();
                    JsonArray items = new JsonArray();
                    for (int i = Math.max(from, 0); i < all.size() && items.size() < limit; i++) {
                        JsonObject item = all.get(i).getAsJsonObject().deepCopy();
                        item.addProperty("Description", base64(item.get("Description").getAsString()));
                        items.add(item);
                    }
                    reply.addProperty("resultCode", "200");
                    reply.add("items", items);
                    break;
                case "GetSignupFeedbackFields":
                    reply.addProperty("error", false);
                    for (Map.Entry<String, JsonElement> e
                            : JsonParser.parseString(read("feedback_fields.json")).getAsJsonObject().entrySet()) {
                        reply.add(e.getKey(), e.getValue());
                    }
                    break;
                case "SaveFeedbackSignupFormData":
                    synchronized (forms) {
                        forms.add(body);
                    }
                    reply.addProperty("error", false);
                    break;
                default:
                    send(ex, 404, null);
                    return;
            }
        } catch (IOException | RuntimeException e) {
            // a data file that is missing or malformed
            send(ex, 500, null);
            return;
        }
        send(ex, 200, reply);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, JsonObject reply) throws IOException {
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/data");
        start(port, dataDir);
        System.out.println("Stand-in API server on http://127.0.0.1:" + port + "/api, data from " + dataDir);
    }
}
