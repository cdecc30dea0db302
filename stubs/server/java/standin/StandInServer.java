// Stand-in for the company's service hosts: a small HTTP server on this machine that keeps what
// the app sends (in memory and as JSON lines under target/standin/) and answers from it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public abstract class StandInServer implements HttpHandler {
    private HttpServer server;
    private final String name;

    protected StandInServer(String name) {
        this.name = name;
    }

    /** Listens on 127.0.0.1:port (the port of assets/service_endpoints.properties). */
    public synchronized StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return this;
    }

    /** Not under the lock: stopping waits for a request being answered, which takes the lock. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        int status = 200;
        try {
            answer = answerBytes(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    query(exchange.getRequestURI().getRawQuery()), body(exchange));
        } catch (Exception e) {
            status = 400;
            answer = ("{\"code\":1,\"error\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The answer's bytes; a server that hands out files answers them here. */
    protected byte[] answerBytes(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        return answer(method, path, query, body).getBytes(StandardCharsets.UTF_8);
    }

    /** Answers one request from what the server keeps and the request itself. */
    protected abstract String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception;

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            // Some senders label raw deflate data (no gzip magic) as gzip: read what was sent.
            in = new java.io.BufferedInputStream(in);
            in.mark(2);
            boolean gzip = in.read() == 0x1f && in.read() == 0x8b;
            in.reset();
            in = gzip ? new GZIPInputStream(in) : new java.util.zip.InflaterInputStream(in, new java.util.zip.Inflater(true));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    /** Appends one record to target/standin/<name>.jsonl. */
    protected void keep(String json) {
        File dir = new File("target/standin");
        if (dir.isDirectory() || dir.mkdirs()) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".jsonl"), true)) {
                out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignore) {
            }
        }
    }
}
