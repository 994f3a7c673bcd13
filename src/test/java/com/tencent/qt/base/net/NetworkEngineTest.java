/*
 * Tests NetworkEngine's request, timeout and push paths against a local GameServerStub on channel
 * 4. Handlers are called on the main looper, so await idles that looper while polling the queues
 * that Recorder and the inline handlers fill. The push tests first complete a hello round trip so
 * a connection to the stub is open, then have the stub send notifications. tearDown logs the
 * shared engine out before stopping the stub.
 */
package com.tencent.qt.base.net;

import android.app.Application;
import android.os.Looper;

import com.squareup.wire.Wire;
import com.tencent.protocol.expressmsg.BusinessType;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.protocol.serviceproxy.HelloReq;
import com.tencent.protocol.serviceproxy.HelloRsp;
import com.tencent.protocol.serviceproxy.PushNotify;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.app.BroadcastCenter;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkEngineTest {

    private GameServerStub server;
    private NetworkEngine engine;

    @Before
    public void setUp() throws Exception {
        server = new GameServerStub(0).start();
        // shareEngine returns the process-wide engine, so setUp points its channel 4 at this
        // test's stub and tearDown logs it out.
        engine = NetworkEngine.shareEngine();
        engine.setHosts(4, new String[]{"127.0.0.1"}, new int[]{server.getPort()});
    }

    @After
    public void tearDown() {
        engine.onLogout();
        server.stop();
    }

    /** Waits for what the handlers are handed, running the main looper they are called on. */
    private static <T> T await(BlockingQueue<T> queue, long ms) throws InterruptedException {
        // Polls in 20 ms slices until ms have passed, idling the main looper before each poll so
        // queued handler calls run. It returns null on timeout, so tests can assert absence as
        // well as arrival.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T item = queue.poll(20, TimeUnit.MILLISECONDS);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /**
     * Accepts every command. Each answer is queued with its request and the looper that delivered
     * it, and each timed-out request goes to a separate queue.
     */
    private static class Recorder implements MessageHandler {
        final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<Object[]>();
        final BlockingQueue<Request> timeouts = new LinkedBlockingQueue<Request>();

        @Override
        public boolean match(int command, int subcmd, int seq) {
            return true;
        }

        @Override
        public void onMessage(Request request, Message response) {
            // The looper is recorded so a test can check the call came on the main thread.
            answers.add(new Object[]{request, response, Looper.myLooper()});
        }

        @Override
        public void onTimeout(Request request) {
            timeouts.add(request);
        }
    }

    @Test
    public void answerReachesHandlerMatchedBySequenceOnTheMainThread() throws Exception {
        Recorder handler = new Recorder();
        byte[] hello = new HelloReq.Builder().cur_time(1).build().toByteArray();

        // 5376/3 carries a HelloReq payload, which the stub answers with a HelloRsp; the return is
        // the sequence number given to this request.
        int seq = engine.sendRequest(4, 5376, 3, hello, handler);

        assertTrue(seq > 0);
        Object[] answer = await(handler.answers, 5000);
        assertNotNull(answer);
        assertEquals(Looper.getMainLooper(), answer[2]);
        Message response = (Message) answer[1];
        // The handler is matched by sequence: the request it gets and the response both carry the
        // returned number.
        assertEquals(seq, ((Request) answer[0]).sequenceNumber);
        assertEquals(seq, response.sequenceNumber);
        assertEquals(0, (int) new Wire().parseFrom(response.payload, HelloRsp.class).result);
        Message seen = server.awaitRequest(5376, 3, 1000);
        // The stub saw a payload of the length that was sent.
        assertEquals(hello.length, seen.payload.length);
    }

    @Test
    public void unansweredRequestTimesOutToHandler() throws Exception {
        Recorder handler = new Recorder();

        // Nothing on the stub answers 20500/0x14, so only the timeout callback should fire.
        int seq = engine.sendRequestWithSignature(4, 20500, 0x14, new byte[]{1}, null, null, handler, null,
                300, null);

        Request timedOut = await(handler.timeouts, 5000);
        assertNotNull(timedOut);
        assertEquals(seq, timedOut.sequenceNumber);
        // After the timeout, no late answer may arrive within another 200 ms.
        assertNull(await(handler.answers, 200));
    }

    @Test
    public void requestWithoutAddressIsRefused() {
        // This class sets hosts only for channel 4, so a request on channel 3 has no address and
        // sendRequest returns -1.
        assertEquals(-1, engine.sendRequest(3, 5376, 3, new byte[0], new Recorder()));
    }

    @Test
    public void serverPushReachesMatchingBroadcastHandler() throws Exception {
        final BlockingQueue<Message> pushes = new LinkedBlockingQueue<Message>();
        BroadcastHandler handler = new BroadcastHandler() {
            @Override
            public boolean match(int command, int subcmd, int seq) {
                // Matches only 5376/4, so the 5376/99 push below must not reach it.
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
            // A hello round trip comes first, so a connection to the stub is open before the stub
            // pushes.
            engine.sendRequest(4, 5376, 3, new HelloReq.Builder().cur_time(1).build().toByteArray(), hello);
            assertNotNull(await(hello.answers, 5000));

            ExpressMsg msg = new ExpressMsg.Builder().broadcast_id(1).business_type(3).msg_seq(1)
                    .content(ByteString.encodeUtf8("hi")).build();
            assertEquals(1, server.pushNotify(msg));
            // Sent after the notify; the handler's match should reject it.
            server.push(5376, 99, new byte[0]);

            Message push = await(pushes, 5000);
            assertNotNull(push);
            PushNotify notify = new Wire().parseFrom(push.payload, PushNotify.class);
            // The first body of the PushNotify decodes back to the ExpressMsg the stub was given.
            assertEquals(msg, new Wire().parseFrom(notify.body.get(0).toByteArray(), ExpressMsg.class));
            // A further 300 ms poll must find nothing, so the 5376/99 push was not delivered to
            // this handler.
            assertNull(await(pushes, 300));
        } finally {
            engine.removeBroadcastHandler(handler);
        }
    }

    @Test
    public void aRedDotPushReachesAListenerAddedToTheBroadcastCenter() throws Exception {
        final BlockingQueue<Object[]> heard = new LinkedBlockingQueue<Object[]>();
        BroadcastCenter.OnBroadcastListener listener = new BroadcastCenter.OnBroadcastListener() {
            @Override
            public void onMessage(int commandId, byte[] msgBytes) {
                heard.add(new Object[]{commandId, msgBytes});
            }
        };
        // The listener is registered under 3 and removed in finally, so it cannot hear later
        // tests' pushes.
        BroadcastCenter.getInstance().addListener(3, listener);
        try {
            Recorder hello = new Recorder();
            engine.sendRequest(4, 5376, 3, new HelloReq.Builder().cur_time(1).build().toByteArray(), hello);
            assertNotNull(await(hello.answers, 5000));

            // A notify carrying the red dot business type is expected to reach the listener
            // registered under 3, with its content bytes unchanged.
            ExpressMsg msg = new ExpressMsg.Builder().broadcast_id(1)
                    .business_type(BusinessType.BUSINESS_TYPE_666_RED_DOT.getValue()).msg_seq(1)
                    .content(ByteString.encodeUtf8("dot")).build();
            assertEquals(1, server.pushNotify(msg));

            Object[] message = await(heard, 5000);
            assertNotNull(message);
            assertEquals(3, message[0]);
            assertEquals("dot", new String((byte[]) message[1], "UTF-8"));
        } finally {
            BroadcastCenter.getInstance().removeListener(3, listener);
        }
    }
}
