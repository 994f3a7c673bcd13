package com.tencent.tgp.net;

/**
 * A Wire request over the service proxy (NetworkEngine channel 4): see AbsProtocol.
 */
public abstract class SocketProtocol<Param, Result extends ProtocolResult> extends AbsProtocol<Param, Result> {
}
