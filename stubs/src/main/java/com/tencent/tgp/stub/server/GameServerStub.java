/*
 * Stand-in for the game's backend servers (the auth server the app reaches on NetworkEngine
 * channel 2, and the service proxy on channels 3 and 4), which are not part of this project.
 * It listens on 127.0.0.1 only and speaks NetworkEngine's framing (MessageFrame).
 *
 * Package com.tencent.tgp.stub.server holds the stand-in servers a run starts.
 *
 * It answers the app's connect sequence from what each request carries:
 *   13824/2 ServiceProxyListReq -> ServiceProxyListRsp with this server (127.0.0.1, own port) as
 *           the proxy list; result 1 when the request names no account;
 *   13824/1 AuthTokenReq        -> AuthTokenRsp with a ticket made from the account named in the
 *           request (uuid, openid, qt_token, qt_auth, access token, expiry); result 1 without one;
 *           for a WeChat code, qt_auth is encrypted with the code's key and wx_openid is made;
 *   5376/48 QTLoginReq          -> QTLoginRsp, result 0 when uuid and qt_token are present, else 2;
 *   5376/3  HelloReq            -> HelloRsp result 0.
 * Every other cmd/subcmd is answered with what the run registered (answer(...)); a request with
 * nothing registered gets no answer (the app sees a timeout). Every request is recorded, and push
 * sends a frame with sequence number 0 on the connection the session logged in on (the last one
 * whose QTLoginReq was answered with result 0), or, before any login, to every connected client.
 */
package com.tencent.tgp.stub.server;

import com.tencent.protocol.authsvr.AccountType;
import com.tencent.protocol.authsvr.AuthTokenReq;
import com.tencent.protocol.authsvr.AuthTokenRsp;
import com.tencent.protocol.authsvr.ServiceProxyListReq;
import com.tencent.protocol.authsvr.ServiceProxyListRsp;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.protocol.serviceproxy.HelloRsp;
import com.tencent.protocol.serviceproxy.PushNotify;
import com.tencent.protocol.serviceproxy.QTLoginReq;
import com.tencent.protocol.serviceproxy.QTLoginRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageFrame;

import com.squareup.wire.Wire;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

public class GameServerStub {

    public static final int CMD_AUTHSVR = 13824;
    public static final int SUBCMD_AUTH_TOKEN = 1;
    public static final int SUBCMD_SERVICEPROXY_LIST = 2;
    public static final int CMD_SERVICEPROXY = 5376;
    public static final int SUBCMD_HELLO = 3;
    public static final int SUBCMD_PUSH = 4;
    public static final int SUBCMD_QTLOGIN_EXT = 48;

    /**
     * Makes the answer payload for one request; null sends no answer.
     */
    public interface Responder {
        byte[] respond(Message request) throws IOException;
    }

    private final int requestedPort;
    private ServerSocket serverSocket;
    private final Map<Long, Responder> responders = new ConcurrentHashMap<Long, Responder>();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private volatile Client session;
    private final Wire wire = new Wire();

    /**
     * @param port port to listen on, 0 for any free one (see getPort)
     */
    public GameServerStub(int port) {
        this.requestedPort = port;
        answer(CMD_AUTHSVR, SUBCMD_SERVICEPROXY_LIST, new Responder() {
            @Override
            public byte[] respond(Message request) throws IOException {
                return proxyList(wire.parseFrom(request.payload, ServiceProxyListReq.class));
            }
        });
        answer(CMD_AUTHSVR, SUBCMD_AUTH_TOKEN, new Responder() {
            @Override
            public byte[] respond(Message request) throws IOException {
                return authToken(wire.parseFrom(request.payload, AuthTokenReq.class));
            }
        });
        answer(CMD_SERVICEPROXY, SUBCMD_QTLOGIN_EXT, new Responder() {
            @Override
            public byte[] respond(Message request) throws IOException {
                QTLoginReq req = wire.parseFrom(request.payload, QTLoginReq.class);
                boolean ok = req.uuid != null && req.uuid.size() > 0 && req.qt_token != null && req.qt_token.size() > 0;
                return new QTLoginRsp.Builder().result(ok ? 0 : 2).errMsg(ok ? "" : "uuid or token missing")
                        .build().toByteArray();
            }
        });
        answer(CMD_SERVICEPROXY, SUBCMD_HELLO, new Responder() {
            @Override
            public byte[] respond(Message request) {
                return new HelloRsp.Builder().result(0).build().toByteArray();
            }
        });
    }

    public synchronized GameServerStub start() throws IOException {
        if (serverSocket != null) {
            return this;
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort));
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "game-server-stub");
        acceptor.setDaemon(true);
        acceptor.start();
        return this;
    }

    public synchronized int getPort() {
        return serverSocket == null ? requestedPort : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // ignore
            }
            serverSocket = null;
        }
        for (Client client : clients) {
            client.close();
        }
        clients.clear();
    }

    // ------------------------------------------------------------------ what the run hands it

    /**
     * Answers every cmd/subcmd request with this message.
     */
    public GameServerStub answer(int cmd, int subcmd, final com.squareup.wire.Message response) {
        final byte[] bytes = response.toByteArray();
        return answer(cmd, subcmd, new Responder() {
            @Override
            public byte[] respond(Message request) {
                return bytes;
            }
        });
    }

    public GameServerStub answer(int cmd, int subcmd, Responder responder) {
        responders.put(key(cmd, subcmd), responder);
        return this;
    }

    /**
     * From now on cmd/subcmd requests get no answer.
     */
    public GameServerStub silence(int cmd, int subcmd) {
        responders.remove(key(cmd, subcmd));
        return this;
    }

    /**
     * Every request received so far, oldest first.
     */
    public List<Message> received() {
        synchronized (received) {
            return new ArrayList<Message>(received);
        }
    }

    /**
     * Waits until a cmd/subcmd request has been received and returns the first one, or null after
     * timeoutMs.
     */
    public Message awaitRequest(int cmd, int subcmd, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Message m : received) {
                    if (m.command == cmd && m.subcmd == subcmd) {
                        return m;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /**
     * Sends a frame with sequence number 0 (a push) on the session's connection, or to every
     * connected client while none has logged in.
     *
     * @return how many clients it went to
     */
    public int push(int cmd, int subcmd, byte[] payload) {
        Message message = Message.createMessage(cmd, subcmd, 0, 0, payload, null, null, 0);
        int count = 0;
        Client loggedIn = session;
        for (Client client : loggedIn != null ? Collections.singletonList(loggedIn) : clients) {
            if (client.send(message)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Pushes a service proxy notification (5376/4) carrying these express messages.
     */
    public int pushNotify(ExpressMsg... messages) {
        List<ByteString> body = new ArrayList<ByteString>();
        for (ExpressMsg msg : messages) {
            body.add(ByteString.of(msg.toByteArray()));
        }
        PushNotify notify = new PushNotify.Builder().body(body).build();
        return push(CMD_SERVICEPROXY, SUBCMD_PUSH, notify.toByteArray());
    }

    public int clientCount() {
        return clients.size();
    }

    // ------------------------------------------------------------------ connect sequence

    private byte[] proxyList(ServiceProxyListReq req) {
        if (req.account_name == null || req.account_name.size() == 0) {
            return new ServiceProxyListRsp.Builder().result(1).errmsg(ByteString.encodeUtf8("no account"))
                    .build().toByteArray();
        }
        // 127.0.0.1 in the byte order IpAddressUtil.longToIp reads (first octet lowest).
        int loopback = 127 | (1 << 24);
        return new ServiceProxyListRsp.Builder().result(0)
                .iplist(Arrays.asList(loopback)).portlist(Arrays.asList(getPort()))
                .build().toByteArray();
    }

    private byte[] authToken(AuthTokenReq req) {
        String account = req.account_name == null ? "" : req.account_name.utf8();
        // A WeChat sign-in names its one-time code, or only its open id once the code is spent;
        // its session key goes out encrypted with the key made from that code (else open id).
        boolean weChat = req.account_type != null && req.account_type == AccountType.AccountType_WeChatCode.getValue();
        if (weChat && account.length() == 0 && req.wx_openid != null) {
            account = req.wx_openid.utf8();
        }
        if (account.length() == 0) {
            return new AuthTokenRsp.Builder().result(1).errmsg(ByteString.encodeUtf8("no account"))
                    .build().toByteArray();
        }
        String openid = req.wx_openid != null && req.wx_openid.size() > 0 ? req.wx_openid.utf8()
                : weChat ? "wx-" + hex(digest("openid:" + account)).substring(0, 24) : account;
        String uuid = "uuid-" + hex(digest("uuid:" + openid)).substring(0, 16);
        byte[] key = Arrays.copyOf(digest("key:" + account), 16);
        int loopback = 127 | (1 << 24);
        return new AuthTokenRsp.Builder().result(0)
                .uuid(uuid)
                .openid(openid)
                .wx_openid(weChat ? ByteString.encodeUtf8(openid) : req.wx_openid)
                .qt_token(ByteString.of(digest("token:" + account)))
                .qt_auth(ByteString.of(weChat ? oicq.wlogin_sdk.tools.f.a(key, 0, key.length,
                        oicq.wlogin_sdk.tools.c.a(account)) : key))
                .qt_access_token(ByteString.encodeUtf8("access-" + hex(digest("access:" + account)).substring(0, 24)))
                .expires(7200)
                .is_new_user(0)
                .im_token(ByteString.encodeUtf8("im-" + uuid))
                .suid(ByteString.encodeUtf8(uuid))
                .iplist(Arrays.asList(loopback)).portlist(Arrays.asList(getPort()))
                .build().toByteArray();
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private int loginResult(byte[] payload) {
        try {
            return Wire.get(wire.parseFrom(payload, QTLoginRsp.class).result, -1);
        } catch (IOException e) {
            return -1;
        }
    }

    // ------------------------------------------------------------------ sockets

    private static long key(int cmd, int subcmd) {
        return ((long) cmd << 32) | (subcmd & 0xffffffffL);
    }

    private void acceptLoop() {
        while (true) {
            ServerSocket ss;
            synchronized (this) {
                ss = serverSocket;
            }
            if (ss == null) {
                return;
            }
            try {
                Socket socket = ss.accept();
                final Client client;
                try {
                    client = new Client(socket);
                } catch (IOException e) {
                    socket.close();
                    continue;
                }
                clients.add(client);
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        client.readLoop();
                    }
                }, "game-server-stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void onRequest(Client client, Message request) {
        synchronized (received) {
            received.add(request);
            received.notifyAll();
        }
        Responder responder = responders.get(key(request.command, request.subcmd));
        if (responder == null) {
            return;
        }
        byte[] payload;
        try {
            payload = responder.respond(request);
        } catch (IOException e) {
            payload = null;
            System.err.println("GameServerStub: cannot read request " + request.command + "/" + request.subcmd + ": " + e);
        }
        if (payload == null) {
            return;
        }
        if (request.command == CMD_SERVICEPROXY && request.subcmd == SUBCMD_QTLOGIN_EXT && loginResult(payload) == 0) {
            session = client;
        }
        client.send(Message.createMessage(request.command, request.subcmd, request.clientType,
                request.sequenceNumber, payload, null, null, 0));
    }

    private final class Client {
        private final Socket socket;
        private final DataOutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        void readLoop() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    onRequest(this, MessageFrame.read(in));
                }
            } catch (IOException e) {
                // client gone
            } finally {
                close();
                clients.remove(this);
                if (session == this) {
                    session = null;
                }
            }
        }

        synchronized boolean send(Message message) {
            try {
                MessageFrame.write(out, message);
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
