/*
 * Checks the protocol request path end to end against a local socket stub. A GetActivitiesTipProto
 * send goes through RequestDispatcher's sender onto engine channel 4 and reaches GameServerStub,
 * and the stub's canned reply, or its silence, comes back through ResultCallback. Each test
 * registers an answer, or none, before sending, then blocks in Outcome.await while pumping the
 * main looper. The engine and dispatcher are process-wide, so setUp points them at the fresh stub
 * and tearDown logs the engine out and stops the stub.
 */
package com.tencent.tgp.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.protocol.subscribe.GetCommonActiveRedSpotReq;
import com.tencent.protocol.subscribe.GetCommonActiveRedSpotRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.proto.activity.GetActivitiesTipProto;

import android.app.Application;

import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketProtocolTest {

    private static final int CMD = 0x5014;
    private static final int SUBCMD = 0x14;

    private GameServerStub server;

    @Before
    public void setUp() throws Exception {
        // The stub is built with 0 and its port is read back below, so the engine is pointed at
        // whatever port the stub reports.
        server = new GameServerStub(0).start();
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{server.getPort()});
        // What NetworkHelper2 (the sender TApplication installs) does: channel 4 of the engine.
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                // A zero or negative return from sendRequest is reported as a failed send.
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so the short timeout is cleared here or a later test
        // would inherit it.
        System.clearProperty("qt.net.timeout");
        NetworkEngine.shareEngine().onLogout();
        server.stop();
    }

    private static class Outcome<R> implements ResultCallback<R> {
        /**
         * Holds either the parsed response or the boxed error code, and the tests tell them apart
         * by type; LinkedBlockingQueue refuses nulls, so a null success result would throw from
         * add.
         */
        final BlockingQueue<Object> results = new LinkedBlockingQueue<Object>();

        @Override
        public void onSuccess(R result) {
            results.add(result);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            results.add(errorCode);
        }

        /** Runs the main looper, where protocols deliver, until an outcome arrives. */
        Object await() throws InterruptedException {
            // Gives up after 5000 ms and returns null, which the assertions then fail on; each
            // round waits up to 20 ms for a background delivery.
            long end = System.currentTimeMillis() + 5000;
            Object result = null;
            while (result == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                result = results.poll(20, TimeUnit.MILLISECONDS);
            }
            return result;
        }
    }

    private static GetActivitiesTipProto.GetActivitiesTipReq request(String userId) {
        GetActivitiesTipProto.GetActivitiesTipReq req = new GetActivitiesTipProto.GetActivitiesTipReq();
        req.userId = userId;
        return req;
    }

    @Test
    public void protocolGetsParsedAnswerFromServer() throws Exception {
        // The reply is registered before sending so the stub can answer at once; result 0 with
        // has_red_spot true is expected to surface as hasRedSpot on the converted response.
        server.answer(CMD, SUBCMD, new GetCommonActiveRedSpotRsp.Builder().result(0).has_red_spot(true).build());
        Outcome<GetActivitiesTipProto.GetActivitiesTipRsp> outcome = new Outcome<GetActivitiesTipProto.GetActivitiesTipRsp>();

        assertTrue(new GetActivitiesTipProto().send(request("user-7"), outcome));

        Object result = outcome.await();
        assertTrue(result instanceof GetActivitiesTipProto.GetActivitiesTipRsp);
        assertTrue(((GetActivitiesTipProto.GetActivitiesTipRsp) result).hasRedSpot);
        // Decodes what the stub received with Wire, showing that request.userId was written into
        // user_id of the wire request.
        Message sent = server.awaitRequest(CMD, SUBCMD, 1000);
        assertEquals("user-7", new Wire().parseFrom(sent.payload, GetCommonActiveRedSpotReq.class).user_id);
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        // A nonzero result field, 7 here, is expected through onError as the error code, not
        // through onSuccess.
        server.answer(CMD, SUBCMD, new GetCommonActiveRedSpotRsp.Builder().result(7).build());
        Outcome<GetActivitiesTipProto.GetActivitiesTipRsp> outcome = new Outcome<GetActivitiesTipProto.GetActivitiesTipRsp>();

        new GetActivitiesTipProto().send(request("user-7"), outcome);

        assertEquals(7, outcome.await());
    }

    @Test
    public void unansweredRequestReachesOnErrorAsTimeout() throws Exception {
        // No answer is registered, so only the engine's timeout can end the request; the value is
        // kept short so it fires well before await stops.
        System.setProperty("qt.net.timeout", "300");
        Outcome<GetActivitiesTipProto.GetActivitiesTipRsp> outcome = new Outcome<GetActivitiesTipProto.GetActivitiesTipRsp>();

        assertTrue(new GetActivitiesTipProto().send(request("user-7"), outcome));

        Object result = outcome.await();
        assertNotNull(result);
        assertEquals(ProtocolResult.RESULT_CODE_TIMEOUT, result);
    }
}
