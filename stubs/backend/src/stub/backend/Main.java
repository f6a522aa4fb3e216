// Stand-in for the municipal PHP backend (not part of the app): serves /api/<name>.php and
// /images/<name> over http and https on every host name, backed by one Store seeded from
// seed.json.
//
// Settings (system properties):
//   stub.http.port (80), stub.https.port (443), stub.keystore (PKCS12 path; no https without it),
//   stub.keystore.password (changeit), stub.seed (stubs/backend/seed.json),
//   stub.image.base (http://municipal-api.example), the prefix of the image URLs it hands out.
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Main {
    private static Store store;

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        int httpPort = Integer.getInteger("stub.http.port", 80);
        int httpsPort = Integer.getInteger("stub.https.port", 443);
        String seedPath = System.getProperty("stub.seed", "stubs/backend/seed.json");
        String base = System.getProperty("stub.image.base", "http://municipal-api.example");
        store = new Store((Map<String, Object>) Json.parse(Files.readString(Path.of(seedPath))), base);

        HttpServer http = HttpServer.create(new InetSocketAddress(httpPort), 64);
        serve(http);
        System.out.println("stub backend: http on :" + httpPort + " (seed " + seedPath + ")");

        String ks = System.getProperty("stub.keystore");
        if (ks != null && !ks.isEmpty()) {
            char[] pw = System.getProperty("stub.keystore.password", "changeit").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(ks)) { keyStore.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(httpsPort), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            serve(https);
            System.out.println("stub backend: https on :" + httpsPort + " (keystore " + ks + ")");
        } else {
            System.out.println("stub backend: no stub.keystore given, https not started");
        }
        System.out.flush();
    }

    private static void serve(HttpServer server) {
        server.createContext("/", Main::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    private static final Pattern API = Pattern.compile("^/api/([A-Za-z0-9_]+)\\.php$");

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/images/")) {
                Store.Image img = store.image(path.substring("/images/".length()));
                if (img == null) send(ex, 404, "application/json", Json.write(Json.obj("message", "No such image")).getBytes(UTF_8));
                else send(ex, 200, img.type, img.data);
                log(ex, method, img == null ? 404 : 200);
                return;
            }
            Matcher m = API.matcher(path);
            Store.Reply reply;
            if (!m.matches()) {
                reply = new Store.Reply(404, Json.obj("status_code", "404", "message", "Unknown path " + path));
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                List<Store.Part> parts = new ArrayList<>();
                form(ex.getRequestURI().getRawQuery(), params);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                ct = ct == null ? "" : ct;
                if (ct.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    form(new String(body, UTF_8), params);
                } else if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
                    if (bm.find()) parts = multipart(body, bm.group(1));
                    for (Store.Part p : parts) if (p.filename == null) params.putIfAbsent(p.name, p.text());
                }
                reply = store.handle(m.group(1), method, params, parts);
            }
            send(ex, reply.code, "application/json; charset=utf-8", Json.write(reply.body).getBytes(UTF_8));
            log(ex, method, reply.code);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", Json.write(Json.obj("status_code", "500", "message", String.valueOf(e))).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void log(HttpExchange ex, String method, int code) {
        String q = ex.getRequestURI().getRawQuery();
        String line = method + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getPath()
                + (q == null ? "" : "?" + q);
        System.out.println((line.length() > 300 ? line.substring(0, 300) + "..." : line) + " -> " + code);
        System.out.flush();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(data); }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Splits a multipart body into parts; headers other than the disposition are ignored. */
    static List<Store.Part> multipart(byte[] body, String boundary) {
        List<Store.Part> out = new ArrayList<>();
        byte[] first = ("--" + boundary).getBytes(ISO_8859_1), next = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            while (start < body.length && (body[start] == ' ' || body[start] == '\t')) start++;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int end = indexOf(body, next, start);
            if (end < 0) break;
            int hdrEnd = body.length > start + 1 && body[start] == '\r' && body[start + 1] == '\n'
                    ? start : indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            Store.Part p = new Store.Part();
            if (hdrEnd < 0 || hdrEnd > end) hdrEnd = end;
            for (String h : new String(body, start, hdrEnd - start, UTF_8).split("\r\n")) {
                int c = h.indexOf(':');
                if (c < 0) continue;
                String hn = h.substring(0, c).trim().toLowerCase(Locale.ROOT), hv = h.substring(c + 1).trim();
                if (hn.equals("content-disposition")) {
                    Matcher n = NAME.matcher(hv), f = FILENAME.matcher(hv);
                    if (n.find()) p.name = n.group(1);
                    if (f.find()) p.filename = f.group(1);
                }
            }
            int dataStart = Math.min(hdrEnd + 4, end);
            if (hdrEnd == start) dataStart = start + 2 > end ? end : start + 2;
            p.data = java.util.Arrays.copyOfRange(body, dataStart, end);
            if (p.name != null) out.add(p);
            pos = end + 2;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A w x h PNG of one RGB colour. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
