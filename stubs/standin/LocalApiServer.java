/*
 * Stand-in for the two servers the plug-in calls: the certification submit (POST
 * /v1d0/certification with the form fields name and id) and the play-time config (GET
 * /v1d0/healthy_time). One small HTTP server on 127.0.0.1; point the plug-in at it with the system
 * property plugin.api.host = baseUrl(). The certification answer is computed from the ID's birth
 * date (characters 6..13, yyyyMMdd); the play-time config is the content of configFile. With
 * failing set, every request is answered with HTTP 500.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public final class LocalApiServer {
    /** True: every request is answered with HTTP 500. */
    public volatile boolean failing;
    /** The play-time config JSON served as it is; null or unreadable gives HTTP 500. */
    public volatile File configFile;
    private final HttpServer server;

    public LocalApiServer(File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1d0/certification", this::certification);
        server.createContext("/v1d0/healthy_time", this::healthyTime);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void certification(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String id = null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && "id".equals(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8))) {
                id = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        String answer;
        try {
            if (id == null || id.length() != 18) {
                throw new DateTimeParseException("ID must have 18 characters", String.valueOf(id), 0);
            }
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            boolean minor = birth.plusYears(18).isAfter(LocalDate.now());
            answer = "{\"code\":0,\"data\":{\"minor\":" + minor + "}}";
        } catch (DateTimeParseException e) {
            answer = "{\"code\":1001,\"message\":\"invalid id\"}";
        }
        send(exchange, answer.getBytes(StandardCharsets.UTF_8));
    }

    private void healthyTime(HttpExchange exchange) throws IOException {
        File file = configFile;
        byte[] body;
        try {
            body = file == null ? null : Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            body = null;
        }
        send(exchange, body);
    }

    /** Sends body as JSON, or HTTP 500 when the server is failing or body is null. */
    private void send(HttpExchange exchange, byte[] body) throws IOException {
        int code = 200;
        if (failing || body == null) {
            code = 500;
            body = "{\"code\":500,\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
