/*
 * Builds a tag 388 request whose body is the encoded form of a string followed by an eight-byte
 * number, with the combined buffer encoded again before it is appended. When parsed, checkValid
 * keeps the first 16 body bytes as token and rejects shorter bodies.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.Encoder;
import oicq.wlogin_sdk.tools.util;

public class EncryptedRequest extends PacketBuffer {
    byte[] token = new byte[0];

    public EncryptedRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 388;
    }

    @Override
    public Boolean checkValid() {
        if (this.bodyLength < 16) {
            return false;
        }
        this.token = new byte[16];
        System.arraycopy(this.buffer, this.headerSize, this.token, 0, 16);
        return true;
    }

    public byte[] buildEncrypted(long j, String str) {
        byte[] encoded = Encoder.encodeString(str);
        byte[] bArr = new byte[encoded.length + 8];
        System.arraycopy(encoded, 0, bArr, 0, encoded.length);
        // The number goes right after the encoded string, so a 5-byte encoded string yields a
        // 13-byte buffer before the second encoding pass.
        util.int64_to_buf(bArr, 0 + encoded.length, j);
        byte[] encodedPayload = Encoder.encodeBytes(bArr);
        appendHeader(this.command);
        appendBytes(encodedPayload, encodedPayload.length);
        fillLength();
        return getWritten();
    }
}
