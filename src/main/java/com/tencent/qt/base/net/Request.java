package com.tencent.qt.base.net;

/**
 * A request as NetworkEngine sends it: the message fields plus the engine's bookkeeping (channel,
 * timeout, signature). sequenceNumber is set by the engine when the request is sent.
 */
public class Request extends Message {

    /**
     * Channel the request went out on.
     */
    public int channel;

    /**
     * Milliseconds to wait for the answer.
     */
    public int timeout;

    /**
     * Signature given with sendRequestWithSignature (the login token). It stays with the request
     * on this side and is not put on the wire.
     */
    public byte[] signature;

    /**
     * Set for requests built to be encrypted with the channel key. The framing in this engine is
     * plain, so the flag is only recorded.
     */
    public boolean encrypt;

    /**
     * Millisecond time the request was written.
     */
    public long sendTime;

    public static Request createRequest(int cmd, int subcmd, byte[] payload, byte[] reserved, byte[] extra) {
        Request request = new Request();
        request.command = cmd;
        request.subcmd = subcmd;
        request.payload = payload;
        request.reserved = reserved;
        request.extra = extra;
        return request;
    }

    public static Request createEncryptRequest(int cmd, int subcmd, byte[] payload, byte[] reserved, byte[] extra,
                                               byte[] signature) {
        Request request = createRequest(cmd, subcmd, payload, reserved, extra);
        request.signature = signature;
        request.encrypt = true;
        return request;
    }

    @Override
    public String toString() {
        return "Request[channel=" + channel + ", cmd=" + command + ", subcmd=" + subcmd
                + ", seq=" + sequenceNumber + ", payload=" + (payload == null ? 0 : payload.length)
                + ", timeout=" + timeout + "]";
    }
}
