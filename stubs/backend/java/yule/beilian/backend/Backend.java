// The backend replacement: a small HTTP server that stands in for the app's backend hosts
// (show.backend.example, app.backend.example, uploader.media.example). The app reaches it through
// the JVM's http.proxyHost/http.proxyPort, so the server sees absolute request URIs and routes by
// path. https requests (https.proxyHost/https.proxyPort) come through a CONNECT tunnel to its TLS
// side, which shows backend-tls.p12's certificate for show.backend.example (the tests and the start
// trust it). Its store is in memory, seeded from backend-data.json; each area registers its paths.
package yule.beilian.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** One path's work: reads the request, changes or reads the store, returns the JSON answer. */
    public interface Route {
        JsonElement answer(Request request);
    }

    /** Query and form parameters together; uploaded files in the order sent. */
    public static class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<byte[]> files = new ArrayList<>();

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    public static final String MEDIA = "http://show.backend.example/media/";

    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new Gson();
    public final Store store;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            store = new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
        secure.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AccountRoutes.register(this);
        PersonalRoutes.register(this);
        WalletRoutes.register(this);
        VShowRoutes.register(this);
        CourseRoutes.register(this);
        NoticeRoutes.register(this);
        UploadRoutes.register(this);
        GzhRoutes.register(this);
        FindRoutes.register(this);
        BaiKeRoutes.register(this);
        ShareRoutes.register(this);
        MessageRoutes.register(this);
        ShareHubRoutes.register(this);
        PersonalTabRoutes.register(this);
        HomeRoutes.register(this);
    }

    /** Starts a fresh server with the seeded store; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        backend.secure.start();
        Thread tunnels = new Thread(backend::acceptTunnels, "backend-tunnels");
        tunnels.setDaemon(true);
        tunnels.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port for https.proxyPort. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    private static SSLContext tls() throws IOException {
        char[] password = "backend-tls".toCharArray();
        try (InputStream in = Backend.class.getResourceAsStream("/backend-tls.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket app = tunnel.accept();
                new Thread(() -> relay(app)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the app's CONNECT request, answers 200, then passes the bytes both ways to the TLS side. */
    private void relay(Socket app) {
        try (Socket tls = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort()); app) {
            InputStream in = app.getInputStream();
            for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                last = last << 8 | c;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(tls, app));
            back.start();
            pipe(app, tls);
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** {"result":0,"message":…}: the request was done, message holds the data. */
    public static JsonObject ok(JsonElement message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.add("message", message);
        return answer;
    }

    public static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 0);
        answer.addProperty("message", message);
        return answer;
    }

    /** {"result":1,"message":…}: nothing found, or nothing done. */
    public static JsonObject none(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", 1);
        answer.addProperty("message", message);
        return answer;
    }

    /** Keeps uploaded bytes and returns the URL that serves them back. */
    public synchronized String keepUpload(byte[] data) {
        String name = "upload-" + (uploads.size() + 1) + ".png";
        uploads.put(name, data);
        return MEDIA + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request();
            parseForm(exchange.getRequestURI().getRawQuery(), request);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request);
            }
            if (path.startsWith("/media/")) {
                send(exchange, 200, "image/png", media(path.substring("/media/".length())));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            synchronized (store) {
                answer = route.answer(request);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] media(String name) throws IOException {
        byte[] kept = uploads.get(name);
        if (kept != null) {
            return kept;
        }
        // A seeded picture: one solid square whose colour comes from its name.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void parseForm(String form, Request request) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
