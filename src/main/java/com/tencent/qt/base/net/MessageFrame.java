package com.tencent.qt.base.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The wire framing NetworkEngine speaks: a plain, big-endian layout of Message's fields.
 *
 * <pre>
 *   int magic            0x51544E46 ("QTNF")
 *   int bodyLength       bytes that follow
 *   int command
 *   int subcmd
 *   int sequenceNumber   answers carry the request's number; pushes carry 0
 *   int result
 *   int clientType
 *   bytes payload        int length (-1 for null) then the bytes
 *   bytes reserved
 *   bytes extra
 * </pre>
 */
public final class MessageFrame {

    public static final int MAGIC = 0x51544E46;

    /**
     * Frames larger than this are refused as garbage.
     */
    public static final int MAX_BODY = 16 * 1024 * 1024;

    private static final int FIXED_BODY = 5 * 4 + 3 * 4;

    private MessageFrame() {
    }

    public static void write(DataOutputStream out, Message message) throws IOException {
        int body = FIXED_BODY + length(message.payload) + length(message.reserved) + length(message.extra);
        out.writeInt(MAGIC);
        out.writeInt(body);
        out.writeInt(message.command);
        out.writeInt(message.subcmd);
        out.writeInt(message.sequenceNumber);
        out.writeInt(message.result);
        out.writeInt(message.clientType);
        writeBytes(out, message.payload);
        writeBytes(out, message.reserved);
        writeBytes(out, message.extra);
        out.flush();
    }

    /**
     * Reads one frame; throws EOFException at the end of the stream and IOException on a frame
     * that does not follow the layout.
     */
    public static Message read(DataInputStream in) throws IOException {
        int magic = in.readInt();
        if (magic != MAGIC) {
            throw new IOException("bad frame magic 0x" + Integer.toHexString(magic));
        }
        int body = in.readInt();
        if (body < FIXED_BODY || body > MAX_BODY) {
            throw new IOException("bad frame length " + body);
        }
        Message message = new Message();
        message.command = in.readInt();
        message.subcmd = in.readInt();
        message.sequenceNumber = in.readInt();
        message.result = in.readInt();
        message.clientType = in.readInt();
        int left = body - 5 * 4;
        message.payload = readBytes(in, left);
        left -= 4 + length(message.payload);
        message.reserved = readBytes(in, left);
        left -= 4 + length(message.reserved);
        message.extra = readBytes(in, left);
        left -= 4 + length(message.extra);
        if (left != 0) {
            throw new IOException("frame length does not match its fields");
        }
        return message;
    }

    private static int length(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }


    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        if (bytes == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(bytes.length);
            out.write(bytes);
        }
    }

    private static byte[] readBytes(DataInputStream in, int left) throws IOException {
        int len = in.readInt();
        if (len == -1) {
            return null;
        }
        if (len < 0 || len > left - 4) {
            throw new IOException("bad field length " + len);
        }
        byte[] bytes = new byte[len];
        in.readFully(bytes);
        return bytes;
    }
}
