package com.tencent.qt.base.net;

import android.app.Application;

import com.squareup.wire.Wire;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.protocol.serviceproxy.HelloReq;
import com.tencent.protocol.serviceproxy.HelloRsp;
import com.tencent.protocol.serviceproxy.PushNotify;
import com.tencent.tgp.stub.server.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkEngineTest {

    private GameServerStub server;
    private NetworkEngine engine;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        engine = NetworkEngine.shareEngine();
        engine.setHosts(4, new String[]{"127.0.0.1"}, new int[]{server.getPort()});
    }

    @After
    public void tearDown() {
        engine.onLogout();
        server.stop();
    }

    private static class Recorder implements MessageHandler {
        final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();
        final BlockingQueue<Request> timeouts = new LinkedBlockingQueue<Request>();

        @Override
        public boolean match(int command, int subcmd, int seq) {
            return true;
        }

        @Override
        public void onMessage(Request request, Message response) {
            answers.add(new Object[]{request, response});
        }

        @Override
        public void onTimeout(Request request) {
            timeouts.add(request);
        }
    }

    @Test
    public void answerReachesHandlerMatchedBySequence() throws Exception {
        Recorder handler = new Recorder();
        byte[] hello = new HelloReq.Builder().cur_time(1).build().toByteArray();

        int seq = engine.sendRequest(4, 5376, 3, hello, handler);

        assertTrue(seq > 0);
        Object[] answer = handler.answers.poll(5, TimeUnit.SECONDS);
        assertNotNull(answer);
        Message response = (Message) answer[1];
        assertEquals(seq, ((Request) answer[0]).sequenceNumber);
        assertEquals(seq, response.sequenceNumber);
        assertEquals(0, (int) new Wire().parseFrom(response.payload, HelloRsp.class).result);
        Message seen = server.awaitRequest(5376, 3, 1000);
        assertEquals(hello.length, seen.payload.length);
    }

    @Test
    public void unansweredRequestTimesOutToHandler() throws Exception {
        Recorder handler = new Recorder();

        int seq = engine.sendRequestWithSignature(4, 20500, 0x14, new byte[]{1}, null, null, handler, null,
                300, null);

        Request timedOut = handler.timeouts.poll(5, TimeUnit.SECONDS);
        assertNotNull(timedOut);
        assertEquals(seq, timedOut.sequenceNumber);
        assertNull(handler.answers.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void requestWithoutAddressIsRefused() {
        assertEquals(-1, engine.sendRequest(3, 5376, 3, new byte[0], new Recorder()));
    }

    @Test
    public void serverPushReachesMatchingBroadcastHandler() throws Exception {
        final BlockingQueue<Message> pushes = new LinkedBlockingQueue<Message>();
        BroadcastHandler handler = new BroadcastHandler() {
            @Override
            public boolean match(int command, int subcmd, int seq) {
                return command == 5376 && subcmd == 4;
            }

            @Override
            public void onBroadcast(Message message) {
                pushes.add(message);
            }
        };
        engine.addBroadcastHandler(handler);
        try {
            Recorder hello = new Recorder();
            engine.sendRequest(4, 5376, 3, new HelloReq.Builder().cur_time(1).build().toByteArray(), hello);
            assertNotNull(hello.answers.poll(5, TimeUnit.SECONDS));

            ExpressMsg msg = new ExpressMsg.Builder().broadcast_id(1).business_type(3).msg_seq(1)
                    .content(ByteString.encodeUtf8("hi")).build();
            assertEquals(1, server.pushNotify(msg));
            server.push(5376, 99, new byte[0]);

            Message push = pushes.poll(5, TimeUnit.SECONDS);
            assertNotNull(push);
            PushNotify notify = new Wire().parseFrom(push.payload, PushNotify.class);
            assertEquals(msg, new Wire().parseFrom(notify.body.get(0).toByteArray(), ExpressMsg.class));
            assertNull(pushes.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            engine.removeBroadcastHandler(handler);
        }
    }
}
