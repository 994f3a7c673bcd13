package com.tencent.qt.base.net;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.qt.alg.network.NetworkReporter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's connection to its backend: one TCP connection per channel (2 = auth server, 3 and 4 =
 * service proxy), each frame a plain layout of Message's fields (see MessageFrame).
 *
 * <p>sendRequest writes a request on its channel (connecting first if needed) and returns the
 * request's sequence number; the answer with the same number goes to the request's
 * MessageHandler.onMessage, and if none arrives within the timeout, onTimeout is called instead.
 * Frames that answer no pending request go to every BroadcastHandler that matches them. Once
 * startHello is called the HelloHelper's heartbeat is sent on its channel at its interval.
 *
 * <p>Answers, timeouts and pushes are handed to their handlers on the main thread, where the
 * callers touch their views; channel connect notices come on network threads.
 *
 * <p>Settings (Java system properties): {@code qt.net.timeout} default request timeout in ms
 * (15000), {@code qt.net.connect_timeout} connect timeout in ms (5000), {@code qt.net.hello}
 * default heartbeat interval in seconds (30).
 */
public class NetworkEngine {

    /**
     * Told when a channel's connection comes up or goes down. NetworkEngine holds one.
     */
    public interface onChannelConnectedListener {
        void onChannelConnected(int channel);

        void onChannelDisConnected(int channel);
    }

    private static final String TAG = "NetworkEngine";

    /**
     * Channel used by the overload of sendRequest that names none: the service proxy.
     */
    private static final int DEFAULT_CHANNEL = 4;

    private static NetworkEngine sharedEngine;
    private static volatile boolean loggingEnabled = true;
    private static volatile int logLevel = 2;

    /**
     * Sets up the shared engine for this client type and app version; call once at start,
     * before any shareEngine use that sends.
     */
    public static synchronized void init(Context context, int clientType, int versionCode) {
        NetworkEngine engine = shareEngine();
        engine.clientType = clientType;
        engine.versionCode = versionCode;
        if (context != null) {
            NetworkHelper.sharedHelper().init(context);
        }
        log(1, "init clientType=" + clientType + " version=" + versionCode);
    }

    public static synchronized NetworkEngine shareEngine() {
        if (sharedEngine == null) {
            sharedEngine = new NetworkEngine();
        }
        return sharedEngine;
    }

    /**
     * Level 0 logs every frame; higher levels log connects, errors and timeouts only.
     */
    public static void enableLogging(boolean enable, int level) {
        loggingEnabled = enable;
        logLevel = level;
    }

    public static void traceLogging(PLog.TraceMode traceMode, PLog.StoreMode storeMode, String logDir) {
        PLog.configure(traceMode, storeMode, logDir);
    }

    private static void log(int level, String msg) {
        PLog.trace(msg);
        if (!loggingEnabled || level < logLevel) {
            return;
        }
        if (level >= 2) {
            Logger.error(TAG, msg);
        } else if (level == 1) {
            Logger.info(TAG, msg);
        } else {
            Logger.debug(TAG, msg);
        }
    }

    private volatile int clientType;
    private volatile int versionCode;
    private volatile int accountType;
    private volatile long uin;

    private final int connectTimeout = Integer.getInteger("qt.net.connect_timeout", 5000);
    private final int defaultHelloSeconds = Integer.getInteger("qt.net.hello", 30);

    private final AtomicInteger sequence = new AtomicInteger(0);
    private final Map<Integer, Channel> channels = new HashMap<Integer, Channel>();
    private final Map<Integer, byte[]> encryptKeys = new ConcurrentHashMap<Integer, byte[]>();
    private final Map<Integer, Pending> pending = new ConcurrentHashMap<Integer, Pending>();
    private final List<BroadcastHandler> broadcastHandlers = new CopyOnWriteArrayList<BroadcastHandler>();

    private volatile onChannelConnectedListener channelListener;
    private volatile HelloHelper helloHelper;
    private volatile NetworkReporter flowController;
    private ScheduledFuture<?> helloTask;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
            daemonThreads("qt-net-timer"));

    private NetworkEngine() {
    }

    // ------------------------------------------------------------------ settings

    public void setFlowController(NetworkReporter reporter) {
        this.flowController = reporter;
    }

    /**
     * Key of a channel. The framing is plain, so the key is kept (for the channel's owner to read
     * back through the proxy's own protocol) but not applied to the bytes.
     */
    public void setEncryptKey(int channel, byte[] key) {
        if (key == null) {
            encryptKeys.remove(channel);
        } else {
            encryptKeys.put(channel, key);
        }
    }

    /**
     * Addresses a channel connects to, tried in order. A connected channel whose addresses change
     * is closed; the next request or connectChannel connects to the new ones.
     */
    public void setHosts(int channel, String[] ips, int[] ports) {
        getChannel(channel).setHosts(ips, ports);
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void onLogin(long uin) {
        this.uin = uin;
        log(1, "onLogin uin=" + uin);
    }

    /**
     * Ends the signed-in session: stops the heartbeat, closes the proxy channels and forgets their
     * addresses and key. Requests still waiting on those channels get onTimeout.
     */
    public void onLogout() {
        log(1, "onLogout uin=" + uin);
        uin = 0;
        stopHello();
        for (int channel : new int[]{3, 4}) {
            Channel c = getChannel(channel);
            c.setHosts(null, null);
            c.close("logout");
        }
        encryptKeys.remove(4);
    }

    public void setOnChannelConnectedListener(onChannelConnectedListener listener) {
        this.channelListener = listener;
    }

    public void addBroadcastHandler(BroadcastHandler handler) {
        if (handler != null && !broadcastHandlers.contains(handler)) {
            broadcastHandlers.add(handler);
        }
    }

    public void removeBroadcastHandler(BroadcastHandler handler) {
        broadcastHandlers.remove(handler);
    }

    public void setHelloHelper(HelloHelper helper) {
        this.helloHelper = helper;
    }

    public HelloHelper getHelloHelper() {
        return helloHelper;
    }

    // ------------------------------------------------------------------ connecting

    /**
     * Connects a channel in the background. The listener's onChannelConnected follows once the
     * connection is up, also when it already was.
     */
    public void connectChannel(final int channel) {
        final Channel c = getChannel(channel);
        c.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (c.isConnected()) {
                    notifyConnected(channel);
                } else {
                    c.connect();
                }
            }
        });
    }

    // ------------------------------------------------------------------ sending

    /**
     * Sends on the service proxy channel.
     */
    public int sendRequest(int cmd, int subcmd, byte[] payload, MessageHandler handler) {
        return sendRequest(DEFAULT_CHANNEL, cmd, subcmd, payload, handler);
    }

    /**
     * @return the request's sequence number (above 0), or -1 when the channel has no address
     */
    public int sendRequest(int channel, int cmd, int subcmd, byte[] payload, MessageHandler handler) {
        Request request = Request.createRequest(cmd, subcmd, payload, null, null);
        return send(channel, request, handler, defaultTimeout());
    }

    /**
     * Like sendRequest, with the message's reserved and extra fields, its own timeout (ms, 0 or
     * less for the default) and a signature kept with the request. userData is not used.
     */
    public int sendRequestWithSignature(int channel, int cmd, int subcmd, byte[] payload, byte[] reserved,
                                        byte[] extra, MessageHandler handler, Object userData, int timeout,
                                        byte[] signature) {
        Request request = Request.createEncryptRequest(cmd, subcmd, payload, reserved, extra, signature);
        return send(channel, request, handler, timeout > 0 ? timeout : defaultTimeout());
    }

    private int send(final int channel, final Request request, final MessageHandler handler, int timeout) {
        final Channel c = getChannel(channel);
        if (!c.hasHosts()) {
            log(2, "send refused, no address for channel " + channel + ": cmd=" + request.command
                    + " subcmd=" + request.subcmd);
            return -1;
        }
        final int seq = nextSequence();
        request.sequenceNumber = seq;
        request.channel = channel;
        request.timeout = timeout;
        request.clientType = clientType;
        final Pending p = new Pending(request, handler);
        pending.put(seq, p);
        p.timeoutTask = timer.schedule(new Runnable() {
            @Override
            public void run() {
                timeout(seq, "no answer in " + request.timeout + " ms");
            }
        }, timeout, TimeUnit.MILLISECONDS);

        c.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!pending.containsKey(seq)) {
                    return;
                }
                if (!c.isConnected() && !c.connect()) {
                    timeout(seq, "channel " + channel + " cannot connect");
                    return;
                }
                request.sendTime = System.currentTimeMillis();
                if (!c.write(request)) {
                    timeout(seq, "write failed on channel " + channel);
                    return;
                }
                log(0, "sent " + request);
            }
        });
        return seq;
    }

    /**
     * Read at every send, so a run can change it at any time.
     */
    private static int defaultTimeout() {
        return Integer.getInteger("qt.net.timeout", 15000);
    }

    private int nextSequence() {
        while (true) {
            int seq = sequence.incrementAndGet();
            if (seq > 0) {
                return seq;
            }
            sequence.compareAndSet(seq, 0);
        }
    }

    private void timeout(int seq, String why) {
        Pending p = pending.remove(seq);
        if (p == null) {
            return;
        }
        if (p.timeoutTask != null) {
            p.timeoutTask.cancel(false);
        }
        Request request = p.request;
        log(2, "timeout " + request + ": " + why);
        NetworkReporter reporter = flowController;
        if (reporter != null) {
            Channel c = getChannel(request.channel);
            reporter.reportRequest(request.channel, c.currentHost, c.currentPort, request.command, request.subcmd,
                    request.payload == null ? 0 : request.payload.length, -1, false);
        }
        if (p.handler != null) {
            MainHandler.getInstance().post(() -> {
                try {
                    p.handler.onTimeout(request);
                } catch (RuntimeException e) {
                    Logger.error(TAG, "onTimeout failed for " + request, e);
                }
            });
        }
    }

    // ------------------------------------------------------------------ receiving

    private void onFrame(Channel c, Message message) {
        Pending p = message.sequenceNumber == 0 ? null : pending.remove(message.sequenceNumber);
        if (p != null) {
            if (p.timeoutTask != null) {
                p.timeoutTask.cancel(false);
            }
            Request request = p.request;
            log(0, "answer cmd=" + message.command + " subcmd=" + message.subcmd + " seq=" + message.sequenceNumber
                    + " result=" + message.result + " payload=" + (message.payload == null ? 0 : message.payload.length));
            NetworkReporter reporter = flowController;
            if (reporter != null) {
                reporter.reportTimings(c.id, request.command, request.subcmd, message.result,
                        request.payload == null ? 0 : request.payload.length,
                        (int) (System.currentTimeMillis() - request.sendTime));
            }
            if (p.handler != null) {
                MainHandler.getInstance().post(() -> {
                    try {
                        p.handler.onMessage(request, message);
                    } catch (RuntimeException e) {
                        Logger.error(TAG, "onMessage failed for " + request, e);
                    }
                });
            }
        } else {
            log(0, "push cmd=" + message.command + " subcmd=" + message.subcmd + " seq=" + message.sequenceNumber);
            dispatchBroadcast(message);
        }
    }

    private void dispatchBroadcast(Message message) {
        MainHandler.getInstance().post(() -> deliverBroadcast(message));
    }

    private void deliverBroadcast(Message message) {
        for (BroadcastHandler handler : broadcastHandlers) {
            try {
                if (handler.match(message.command, message.subcmd, message.sequenceNumber)) {
                    handler.onBroadcast(message);
                }
            } catch (RuntimeException e) {
                Logger.error(TAG, "broadcast handler failed", e);
            }
        }
    }

    private void notifyConnected(int channel) {
        onChannelConnectedListener listener = channelListener;
        if (listener != null) {
            listener.onChannelConnected(channel);
        }
    }

    private void notifyDisconnected(int channel) {
        onChannelConnectedListener listener = channelListener;
        if (listener != null) {
            listener.onChannelDisConnected(channel);
        }
    }

    /**
     * Requests still waiting on a channel that closed will get no answer: they time out now.
     */
    private void failPending(int channel, String why) {
        for (Map.Entry<Integer, Pending> entry : new ArrayList<Map.Entry<Integer, Pending>>(pending.entrySet())) {
            if (entry.getValue().request.channel == channel) {
                timeout(entry.getKey(), why);
            }
        }
    }

    // ------------------------------------------------------------------ heartbeat

    /**
     * Starts (or restarts) the heartbeat of the HelloHelper: one now, then one every interval. A
     * heartbeat with no good answer closes its channel.
     */
    public synchronized void startHello() {
        stopHello();
        final HelloHelper helper = helloHelper;
        if (helper == null) {
            log(2, "startHello without a hello helper");
            return;
        }
        int seconds = helper.getHelloInterval() > 0 ? helper.getHelloInterval() : defaultHelloSeconds;
        helloTask = timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                sendHello(helper);
            }
        }, 0, seconds, TimeUnit.SECONDS);
    }

    private synchronized void stopHello() {
        if (helloTask != null) {
            helloTask.cancel(false);
            helloTask = null;
        }
    }

    private void sendHello(final HelloHelper helper) {
        final int channel = helper.getConnectType();
        final Channel c = getChannel(channel);
        if (!c.isConnected()) {
            return;
        }
        Request hello;
        try {
            hello = helper.getHello();
        } catch (RuntimeException e) {
            Logger.error(TAG, "getHello failed", e);
            return;
        }
        if (hello == null) {
            return;
        }
        send(channel, hello, new MessageHandler() {
            @Override
            public boolean match(int command, int subcmd, int seq) {
                return true;
            }

            @Override
            public void onMessage(Request request, Message response) {
                if (!helper.isHelloOK(response)) {
                    c.close("hello answered not ok");
                }
            }

            @Override
            public void onTimeout(Request request) {
                c.close("hello not answered");
            }
        }, hello.timeout > 0 ? hello.timeout : defaultTimeout());
    }

    // ------------------------------------------------------------------ channels

    private Channel getChannel(int id) {
        synchronized (channels) {
            Channel c = channels.get(id);
            if (c == null) {
                c = new Channel(id);
                channels.put(id, c);
            }
            return c;
        }
    }

    private static ThreadFactory daemonThreads(final String name) {
        return new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
    }

    private static final class Pending {
        final Request request;
        final MessageHandler handler;
        volatile ScheduledFuture<?> timeoutTask;

        Pending(Request request, MessageHandler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    /**
     * One channel: its addresses, its socket and its reader thread. Connecting and writing run on
     * the channel's own executor, so requests leave in the order they were sent.
     */
    private final class Channel {
        final int id;
        final ExecutorService executor;
        private String[] ips;
        private int[] ports;
        private Socket socket;
        private DataOutputStream out;
        volatile String currentHost;
        volatile int currentPort;
        private int connectCount;

        Channel(int id) {
            this.id = id;
            this.executor = Executors.newSingleThreadExecutor(daemonThreads("qt-net-ch" + id));
        }

        synchronized boolean hasHosts() {
            return ips != null && ips.length > 0;
        }

        void setHosts(String[] newIps, int[] newPorts) {
            boolean changed;
            synchronized (this) {
                changed = !Arrays.equals(ips, newIps) || !Arrays.equals(ports, newPorts);
                ips = newIps == null ? null : newIps.clone();
                ports = newPorts == null ? null : newPorts.clone();
            }
            log(1, "channel " + id + " hosts " + Arrays.toString(newIps) + " " + Arrays.toString(newPorts));
            if (changed) {
                close("hosts changed");
            }
        }

        synchronized boolean isConnected() {
            return socket != null && socket.isConnected() && !socket.isClosed();
        }

        /**
         * Tries each address in turn; runs on the channel's executor.
         */
        boolean connect() {
            String[] tryIps;
            int[] tryPorts;
            synchronized (this) {
                if (isConnected()) {
                    return true;
                }
                tryIps = ips;
                tryPorts = ports;
            }
            if (tryIps == null || tryIps.length == 0) {
                return false;
            }
            NetworkReporter reporter = flowController;
            for (int i = 0; i < tryIps.length; i++) {
                String host = tryIps[i];
                int port = tryPorts != null && i < tryPorts.length ? tryPorts[i] : 8000;
                long start = System.currentTimeMillis();
                Socket s = new Socket();
                try {
                    s.setTcpNoDelay(true);
                    s.connect(new InetSocketAddress(host, port), connectTimeout);
                } catch (IOException e) {
                    log(2, "channel " + id + " connect " + host + ":" + port + " failed: " + e);
                    closeQuietly(s);
                    if (reporter != null) {
                        reporter.reportDomainResult(id, host, port, "ERROR_CONNECT", connectCount > 0);
                    }
                    continue;
                }
                final DataInputStream in;
                synchronized (this) {
                    try {
                        out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
                        in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                    } catch (IOException e) {
                        closeQuietly(s);
                        continue;
                    }
                    socket = s;
                    currentHost = host;
                    currentPort = port;
                }
                boolean reconnect = connectCount++ > 0;
                log(1, "channel " + id + " connected to " + host + ":" + port);
                if (reporter != null) {
                    reporter.reportConnection(id, host, port, (int) (System.currentTimeMillis() - start), reconnect);
                }
                startReader(s, in);
                notifyConnected(id);
                return true;
            }
            dispatchBroadcast(new NetworkBroadcast(NetworkBroadcast.NB_SUBCMD_UNAVAILABLE));
            return false;
        }

        private void startReader(final Socket s, final DataInputStream in) {
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    String why = "closed by server";
                    try {
                        while (true) {
                            Message message = MessageFrame.read(in);
                            onFrame(Channel.this, message);
                        }
                    } catch (IOException e) {
                        why = e.toString();
                    }
                    onSocketClosed(s, why);
                }
            }, "qt-net-reader" + id);
            reader.setDaemon(true);
            reader.start();
        }

        boolean write(Message message) {
            synchronized (this) {
                if (out == null) {
                    return false;
                }
                try {
                    MessageFrame.write(out, message);
                    return true;
                } catch (IOException e) {
                    log(2, "channel " + id + " write failed: " + e);
                }
            }
            close("write failed");
            return false;
        }

        void close(String why) {
            Socket s;
            synchronized (this) {
                s = socket;
            }
            if (s != null) {
                closeQuietly(s);
                onSocketClosed(s, why);
            }
        }

        /**
         * Runs once per socket (whichever of reader and close sees it first).
         */
        private void onSocketClosed(Socket s, String why) {
            synchronized (this) {
                if (socket != s) {
                    return;
                }
                socket = null;
                out = null;
            }
            closeQuietly(s);
            log(1, "channel " + id + " disconnected: " + why);
            failPending(id, "channel " + id + " disconnected");
            notifyDisconnected(id);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
