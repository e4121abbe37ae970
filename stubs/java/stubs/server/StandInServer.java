/*
 * Stands in for the three outside servers the app calls, which can't be reached here:
 * the reset-mail API (https://emailapi.example/misc_api.php), the more-apps API
 * (http://linkapp.example/moreapp.php) and the IP-country lookup (<base>/country).
 * A small HTTP server on 127.0.0.1 that checks each query, delivers the reset mail into
 * an outbox file and answers the other two from small tables.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {
    /** app_id -> the "moreapp" answer (the app prefixes "market://"). */
    private static final Map<String, String> MORE_APPS = new HashMap<>();
    /** IP prefix -> country code. */
    private static final Map<String, String> COUNTRIES = new LinkedHashMap<>();

    static {
        MORE_APPS.put("com.brirelor.applocker.applock.fingerprint", "details?id=com.brirelor.gallery.vault");
        MORE_APPS.put("com.brirelor.gallery.vault", "details?id=com.brirelor.applocker.applock.fingerprint");
        COUNTRIES.put("127.", "ES");
        COUNTRIES.put("192.0.2.", "US");
        COUNTRIES.put("198.51.100.", "DE");
        COUNTRIES.put("203.0.113.", "VN");
    }

    private final HttpServer server;
    private final File outbox;

    private StandInServer(HttpServer server, File outbox) {
        this.server = server;
        this.outbox = outbox;
    }

    public static StandInServer start(int port, File outbox) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StandInServer s = new StandInServer(http, outbox != null ? outbox : new File("target/outbox.txt"));
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Points the app's network calls at this server. */
    public void useForApp() {
        System.setProperty("applock.emailapi.url", baseUrl() + "/");
        System.setProperty("applock.linkapp.url", baseUrl() + "/");
        System.setProperty("applock.iplookup.url", baseUrl() + "/country");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            if (path.equals("/misc_api.php")) {
                resetMail(ex, q);
            } else if (path.equals("/moreapp.php") && MORE_APPS.containsKey(q.get("app_id"))) {
                send(ex, 200, "{\"moreapp\":\"" + MORE_APPS.get(q.get("app_id")) + "\"}");
            } else if (path.equals("/country")) {
                String ip = q.containsKey("ip") ? q.get("ip") : ex.getRemoteAddress().getAddress().getHostAddress();
                String code = "";
                for (Map.Entry<String, String> e : COUNTRIES.entrySet()) {
                    if (ip.startsWith(e.getKey())) code = e.getValue();
                }
                send(ex, 200, "{\"countryCode\":\"" + code + "\"}");
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } finally {
            ex.close();
        }
    }

    private void resetMail(HttpExchange ex, Map<String, String> q) throws IOException {
        String app = q.get("app_name"), mail = q.get("reset_mail"), code = q.get("reset_code");
        String error = null;
        if (!"1".equals(q.get("function_id"))) error = "unknown function_id";
        else if (app == null || app.isEmpty()) error = "app_name missing";
        else if (mail == null || !mail.matches("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")) error = "reset_mail is not a mail address";
        else if (code == null || !code.matches("[0-9a-fA-F]{6}")) error = "reset_code must be 6 hex characters";
        if (error != null) {
            send(ex, 200, "{\"response_code\":\"001\",\"response_message\":\"" + error + "\"}");
            return;
        }
        synchronized (this) {
            File dir = outbox.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(outbox, true), StandardCharsets.UTF_8)) {
                w.write("Date: " + new Date() + "\n"
                        + "To: " + mail + "\n"
                        + "Subject: Password reset code for " + app + "\n\n"
                        + "Your code to reset the password of " + app + " is: " + code + "\n"
                        + "Enter it in the app to set a new password.\n"
                        + "----\n");
            }
        }
        send(ex, 200, "{\"response_code\":\"000\",\"response_message\":\"Mail sent\"}");
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server by hand: args[0] = port (default 8089, 0 = any free one), args[1] = outbox file. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File outbox = new File(args.length > 1 ? args[1] : "target/outbox.txt");
        StandInServer s = start(port, outbox);
        System.out.println("Stand-in server: " + s.baseUrl());
        System.out.println("Outbox: " + outbox.getAbsolutePath());
    }
}
