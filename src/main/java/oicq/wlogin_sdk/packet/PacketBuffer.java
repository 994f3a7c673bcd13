package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.Cryptor;
import oicq.wlogin_sdk.tools.util;

/**
 * A tag/length/value record: a 2-byte command tag, a 2-byte body length, then the body. Writers
 * call appendHeader, appendBytes and fillLength in that order. Readers use parseTagged or
 * parseEncrypted, after which subclasses check the body in checkValid.
 */
public class PacketBuffer {
    byte[] buffer;
    int capacity = 128;
    int command;
    /**
     * Tag plus length field; every body offset in the subclasses is counted from here.
     */
    int headerSize = 4;
    int bodyLength = 0;
    int reserved = 0;

    /**
     * Number of buffer bytes in use; getWritten returns exactly this many.
     */
    int writePos = 0;

    public PacketBuffer() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 0;
        this.buffer = new byte[this.capacity];
    }

    /**
     * Presets the command tag that appendHeader writes and findTag searches for.
     */
    public PacketBuffer(int i) {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 0;
        this.buffer = new byte[this.capacity];
        this.command = i;
    }

    public byte[] getWritten() {
        byte[] bArr = new byte[this.writePos];
        System.arraycopy(this.buffer, 0, bArr, 0, this.writePos);
        return bArr;
    }

    public byte[] getBody() {
        byte[] bArr = new byte[this.bodyLength];
        System.arraycopy(this.buffer, this.headerSize, bArr, 0, this.bodyLength);
        return bArr;
    }

    public int getBodyLength() {
        return this.bodyLength;
    }

    /**
     * Replaces the body and rewrites both header fields. When the buffer grows, only the header is
     * carried over, plus 128 spare bytes; a 200-byte body gives capacity 332.
     */
    public void setBody(byte[] bArr, int i) {
        if (this.headerSize + i > this.capacity) {
            this.capacity = this.headerSize + i + 128;
            byte[] bArr2 = new byte[this.capacity];
            System.arraycopy(this.buffer, 0, bArr2, 0, this.headerSize);
            this.buffer = bArr2;
        }
        this.writePos = this.headerSize + i;
        System.arraycopy(bArr, 0, this.buffer, this.headerSize, i);
        this.bodyLength = i;
        util.int16_to_buf(this.buffer, 0, this.command);
        util.int16_to_buf(this.buffer, 2, this.bodyLength);
    }

    /**
     * Copies a whole record, header included, from bArr at offset i. The tag comes from its first
     * two bytes; the body length comes from i2 minus the header, not from the length field. On
     * growth the old contents are dropped, since all i2 bytes are overwritten anyway.
     */
    public void loadFrom(byte[] bArr, int i, int i2) {
        if (i2 > this.capacity) {
            this.capacity = i2 + 128;
            this.buffer = new byte[this.capacity];
        }
        this.writePos = i2;
        System.arraycopy(bArr, i, this.buffer, 0, i2);
        this.command = util.buf_to_int16(bArr, i);
        this.bodyLength = i2 - this.headerSize;
    }

    /**
     * Writes the tag and a zero length placeholder; fillLength must run once the body has been
     * appended.
     */
    public void appendHeader(int i) {
        util.int16_to_buf(this.buffer, this.writePos, i);
        this.writePos += 2;
        util.int16_to_buf(this.buffer, this.writePos, 0);
        this.writePos += 2;
    }

    /**
     * Length field counts every byte after the header, so appendHeader must have been the first
     * write. One 22-byte body gives 22.
     */
    public void fillLength() {
        util.int16_to_buf(this.buffer, 2, this.writePos - this.headerSize);
    }

    /**
     * bodyLength is left holding only the size of this last chunk.
     */
    public void appendBytes(byte[] bArr, int i) {
        if (i > this.capacity - this.headerSize) {
            this.capacity = this.headerSize + i + 64;
            byte[] bArr2 = new byte[this.capacity];
            System.arraycopy(this.buffer, 0, bArr2, 0, this.writePos);
            this.buffer = bArr2;
        }
        this.bodyLength = i;
        System.arraycopy(bArr, 0, this.buffer, this.writePos, i);
        this.writePos += i;
    }

    // Walks tag/length entries from offset; returns the offset of the given tag or -1.
    int findTag(byte[] data, int offset, int len, int tag) {
        final int dataLen = offset + len;
        int pos = offset;
        while (pos < dataLen) {
            if (pos + 2 > dataLen) {
                return -1;
            }
            final int t = util.buf_to_int16(data, pos);
            if (t == tag) {
                return pos;
            }
            pos += 2;
            if (pos + 2 > dataLen) {
                return -1;
            }
            final int l = util.buf_to_int16(data, pos);
            // Skips the length field and the value: an entry with length 3 at position p moves on
            // to p + 7.
            pos += l + 2;
        }
        return -1;
    }

    /**
     * Returns the offset just past the record, -1 if the tag is absent or the record is truncated,
     * and -1005 if checkValid rejects the body.
     */
    public int parseTagged(byte[] data, int offset, int len) {
        int result;
        int pos = findTag(data, offset, len, this.command);
        if (pos < 0) {
            return -1;
        }
        final int remainLen = len - (pos - offset);
        // A header with nothing after it is rejected as well.
        if (this.headerSize >= remainLen) {
            return -1;
        }
        this.bodyLength = util.buf_to_int16(data, pos + 2);
        if (this.headerSize + this.bodyLength > remainLen) {
            return -1;
        }
        // A tag found at 10 with body length 6 loads 10 bytes and returns 20.
        loadFrom(data, pos, this.headerSize + this.bodyLength);
        if (checkValid().booleanValue()) {
            result = this.headerSize + pos + this.bodyLength;
        } else {
            result = -1005;
        }
        return result;
    }

    /**
     * data starts with the header. The body is decrypted with key and stored after the original
     * header, which is copied unchanged, so its length field still gives the encrypted size.
     * Returns 0 on success, -1 if truncated, -1015 if decrypt returns null, and -1005 if
     * checkValid fails.
     */
    int decryptBody(byte[] data, int len, byte[] key) {
        int result;
        if (this.headerSize >= len) {
            return -1;
        }
        this.bodyLength = util.buf_to_int16(data, 2);
        if (this.headerSize + this.bodyLength > len) {
            return -1;
        }
        byte[] decrypted = Cryptor.decrypt(data, this.headerSize, this.bodyLength, key);
        if (decrypted == null) {
            result = -1015;
        } else {
            // No spare room is added here, and writePos is reset, so earlier buffer contents are
            // discarded.
            if (this.headerSize + decrypted.length > this.capacity) {
                this.capacity = this.headerSize + decrypted.length;
                this.buffer = new byte[this.capacity];
            }
            this.writePos = 0;
            System.arraycopy(data, 0, this.buffer, 0, this.headerSize);
            this.writePos += this.headerSize;
            System.arraycopy(decrypted, 0, this.buffer, this.writePos, decrypted.length);
            this.writePos += decrypted.length;
            this.bodyLength = decrypted.length;
            if (checkValid().booleanValue()) {
                result = 0;
            } else {
                result = -1005;
            }
        }
        return result;
    }

    /**
     * Decrypts from the found tag up to offset+len. Unlike parseTagged, it returns a status and
     * not the end position.
     */
    public int parseEncrypted(byte[] data, int offset, int len, byte[] key) {
        int errorCode = -1;
        int pos = findTag(data, offset, len, this.command);
        if (pos >= 0) {
            int remainLen = len - (pos - offset);
            byte[] remainData = new byte[remainLen];
            System.arraycopy(data, pos, remainData, 0, remainLen);
            errorCode = decryptBody(remainData, remainLen, key);
        }
        return errorCode;
    }

    /**
     * Accepts any body; subclasses override this to enforce minimum sizes and cache field lengths
     * read from headerSize onward.
     */
    public Boolean checkValid() {
        return true;
    }

    /**
     * Length of bArr capped at i, or 0 for null; 10 bytes with i=4 gives 4.
     */
    public int clampLength(byte[] bArr, int i) {
        return bArr != null ? bArr.length <= i ? bArr.length : i : 0;
    }
}
