package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server (not this project's code): it serves the buy-channel
 * activation. It reads the uploaded activation, looks its oaid, imei and mac up in the attribution
 * table it was given, and answers {"result": {"buyChannel", "goneIcon"}}, with an empty channel
 * when no identifier is in the table.
 *
 * On its own: java apiserver.ApiServer PORT TABLE, where each line of the table file is
 * "identifier,buyChannel,goneIcon".
 */
public final class ApiServer {
    private final HttpServer server;
    private final Map<String, JsonObject> table;

    /**
     * Starts on the port (0: a free one) with the table, identifier to {buyChannel, goneIcon}.
     */
    public ApiServer(int port, Map<String, String[]> entries) throws IOException {
        table = new HashMap<>();
        for (Map.Entry<String, String[]> entry : entries.entrySet()) {
            table.put(entry.getKey(), answer(entry.getValue()[0], Boolean.parseBoolean(entry.getValue()[1])));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/buychannel/active", this::activate);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject answer(String buyChannel, boolean goneIcon) {
        JsonObject result = new JsonObject();
        result.addProperty("buyChannel", buyChannel);
        result.addProperty("goneIcon", goneIcon);
        return result;
    }

    private void activate(HttpExchange exchange) throws IOException {
        JsonObject activation = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject result = answer("", false);
        for (String key : new String[] {"oaid", "imei", "mac"}) {
            if (activation != null && activation.has(key) && table.containsKey(activation.get(key).getAsString())) {
                result = table.get(activation.get(key).getAsString());
                break;
            }
        }
        JsonObject body = new JsonObject();
        body.add("result", result);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Reads a table file: "identifier,buyChannel,goneIcon" a line.
     */
    public static Map<String, String[]> readTable(String path) throws IOException {
        Map<String, String[]> entries = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split(",", -1);
            if (fields.length == 3) {
                entries.put(fields[0], new String[] {fields[1], fields[2]});
            }
        }
        return entries;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.parseInt(args[0]), readTable(args[1]));
        System.out.println("API server stand-in on port " + server.getPort());
    }
}
