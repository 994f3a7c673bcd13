/*
 * Stand-in for the app's HTTP backends (the *.example hosts of the JSON requests, update check,
 * CDN config and images), which are not part of this project. It listens on 127.0.0.1 only (JDK
 * com.sun.net.httpserver) and serves what the run hands it: a body per path, or per path and
 * query; anything else gets 404. Every request is recorded.
 *
 * The app reaches it through its debug host mapping: writeHostsFile writes the hosts file that
 * DebugConfig.loadHosts reads (StoragePaths config dir, "hosts"), pointing each *.example host at
 * this server, and can add config lines such as auth_server (NetworkHelper2) for GameServerStub.
 */
package com.tencent.tgp.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

        Received(String method, String path, String query, String host, String cookie) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.host = host;
            this.cookie = cookie;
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
        received.add(new Received(exchange.getRequestMethod(), path, query,
                exchange.getRequestHeaders().getFirst("Host"), exchange.getRequestHeaders().getFirst("Cookie")));
        Body body = query == null ? null : bodies.get(path + "?" + query);
        if (body == null) {
            body = bodies.get(path);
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

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
