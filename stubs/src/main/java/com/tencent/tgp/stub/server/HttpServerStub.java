/*
 * Stand-in for the app's HTTP backends (the *.example hosts of the JSON requests, update check,
 * CDN config and images), which are not part of this project. It listens on 127.0.0.1 only (JDK
 * com.sun.net.httpserver) and serves what the run hands it: a body per path, or per path and
 * query; anything else gets 404. Every request is recorded.
 *
 * A multipart POST that no body was handed for is received like an upload server would: its
 * parts are recorded (Received.parts). A picture upload (the CDN form of ImageUploader: fields
 * Version, Cmd, Comm, the picture in MIME) keeps the picture, named by its MD5, and answers in the
 * headers Version, Cmd and Comm with the Comm's sub-command, result 0 (1 when the Comm's MD5 is not
 * the picture's) and the picture's address; the picture is then served at /<address>/<any size>.
 * Any other multipart POST (the log upload's upload_file) is answered 200 with an empty body.
 *
 * The app reaches it through its debug host mapping: writeHostsFile writes the hosts file that
 * DebugConfig.loadHosts reads (StoragePaths config dir, "hosts"), pointing each *.example host at
 * this server, and can add config lines such as auth_server (NetworkHelper2) for GameServerStub;
 * log_upload_server (LogUploader) points at this server unless the config given names it.
 */
package com.tencent.tgp.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpServerStub {

    /**
     * The *.example hosts the app's code names.
     */
    public static final String[] EXAMPLE_HOSTS = {
            "api.gamehub.example", "updates.example", "cdn.example", "config.example", "image.example",
            "images.example", "image.gamehub.example", "down.gamehub.example", "static.gamehub.example",
            "access.example", "api.example", "apps.game.example", "download.example", "downloads.example",
            "patch.example", "pic.example", "portal.example", "recommend.example", "site.example",
            "static.example", "upload.example", "video-access.example", "video-api.example", "video-info.example",
            "config-cdn.example",
    };

    /**
     * One request as received: method, path, query (or null) and the Host header.
     */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String host;
        public final String cookie;
        /** The parts of a multipart POST by field name (a file's bytes, a field's text), else null. */
        public final Map<String, byte[]> parts;

        Received(String method, String path, String query, String host, String cookie, Map<String, byte[]> parts) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.host = host;
            this.cookie = cookie;
            this.parts = parts;
        }

        @Override
        public String toString() {
            return method + " " + host + path + (query == null ? "" : "?" + query);
        }
    }

    private static final class Body {
        final int status;
        final String contentType;
        final byte[] bytes;

        Body(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private final Map<String, Body> bodies = new ConcurrentHashMap<String, Body>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());

    /**
     * @param port port to listen on, 0 for any free one (see getPort)
     */
    public HttpServerStub(int port) {
        this.requestedPort = port;
    }

    public synchronized HttpServerStub start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        return this;
    }

    public synchronized int getPort() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Serves this JSON body for every request to path (any query).
     */
    public HttpServerStub json(String path, String body) {
        return serve(path, 200, "application/json; charset=utf-8", utf8(body));
    }

    /**
     * Serves a body for path, or for "path?query" when the key holds a query (exact match first).
     */
    public HttpServerStub serve(String pathOrPathAndQuery, int status, String contentType, byte[] body) {
        bodies.put(pathOrPathAndQuery, new Body(status, contentType, body));
        return this;
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<Received>(received);
        }
    }

    /**
     * Writes the debug hosts file: each *.example host mapped to 127.0.0.1:port of this server,
     * then the "##config#" section with the given config entries (e.g. auth_server).
     */
    public void writeHostsFile(File hostsFile, Map<String, String> config) throws IOException {
        Map<String, String> hosts = new LinkedHashMap<String, String>();
        for (String host : EXAMPLE_HOSTS) {
            hosts.put(host, "127.0.0.1:" + getPort());
        }
        Map<String, String> settings = new LinkedHashMap<String, String>();
        settings.put("log_upload_server", "127.0.0.1:" + getPort());
        if (config != null) {
            settings.putAll(config);
        }
        config = settings;
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : hosts.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        sb.append("##config#\n");
        if (config != null) {
            for (Map.Entry<String, String> e : config.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
        }
        File dir = hostsFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(hostsFile);
        try {
            out.write(utf8(sb.toString()));
        } finally {
            out.close();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = null;
        if ("POST".equals(exchange.getRequestMethod()) && contentType != null
                && contentType.startsWith("multipart/form-data") && contentType.contains("boundary=")) {
            parts = parseMultipart(readAll(exchange.getRequestBody()),
                    contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()));
        }
        received.add(new Received(exchange.getRequestMethod(), path, query,
                exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestHeaders().getFirst("Cookie"), parts));
        Body body = query == null ? null : bodies.get(path + "?" + query);
        if (body == null) {
            body = bodies.get(path);
        }
        if (body == null && parts != null) {
            if (parts.containsKey("Comm") && parts.containsKey("MIME") && parts.containsKey("Cmd")) {
                exchange.getResponseHeaders().set("Version", "1");
                exchange.getResponseHeaders().set("Cmd", new String(parts.get("Cmd"), "UTF-8"));
                exchange.getResponseHeaders().set("Comm", keepPicture(new String(parts.get("Comm"), "UTF-8"), parts.get("MIME")));
            }
            body = new Body(200, "text/plain; charset=utf-8", new byte[0]);
        }
        if (body == null && path.lastIndexOf('/') > 0 && pictures.containsKey(path.substring(1, path.lastIndexOf('/')))) {
            body = new Body(200, "image/jpeg", pictures.get(path.substring(1, path.lastIndexOf('/'))));
        }
        if (body == null) {
            body = new Body(404, "text/plain; charset=utf-8", utf8("no body handed for " + path));
        }
        exchange.getResponseHeaders().set("Content-Type", body.contentType);
        exchange.sendResponseHeaders(body.status, body.bytes.length == 0 ? -1 : body.bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body.bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Keeps the picture under its MD5 (hex) and answers the CDN's Comm (hex): the request's
     * sub-command, result (8 bytes), then head, body and tail blocks of one length byte each; the
     * head is the picture's address. The request Comm holds sub-command (1), uin (4), two longs,
     * open id (length byte, bytes), then the picture's MD5 twice.
     */
    private String keepPicture(String comm, byte[] picture) throws IOException {
        byte[] request = fromHex(comm);
        byte[] md5;
        try {
            md5 = MessageDigest.getInstance("MD5").digest(picture);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        int md5At = 1 + 4 + 8 + 8 + 1 + (request[21] & 0xff);
        boolean same = Arrays.equals(md5, Arrays.copyOfRange(request, md5At, md5At + 16));
        String address = toHex(md5);
        if (same) {
            pictures.put(address, picture);
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        answer.write(request[0]);
        answer.write(new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) (same ? 0 : 1)});
        byte[] head = utf8(address);
        answer.write(head.length);
        answer.write(head);
        answer.write(0);
        answer.write(0);
        return toHex(answer.toByteArray());
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<String, byte[]>();
        byte[] delimiter = utf8("--" + boundary);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, utf8("\r\n\r\n"), start);
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, start, headersEnd - start, java.nio.charset.StandardCharsets.UTF_8);
                int name = headers.indexOf("name=\"");
                if (name >= 0) {
                    name += "name=\"".length();
                    parts.put(headers.substring(name, headers.indexOf('"', name)),
                            Arrays.copyOfRange(body, headersEnd + 4, end));
                }
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String text) {
        byte[] data = new byte[text.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
