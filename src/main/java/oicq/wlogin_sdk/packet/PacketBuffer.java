/*
 * Holds one tag/length/value record in a growable byte array: a two-byte tag, a two-byte body
 * length, then the body. Requests are built by calling appendHeader, appendBytes and fillLength in
 * that order, then read back with getWritten. Responses are located in received data by
 * parseTagged or parseEncrypted, which search for the tag held in command, copy the record in and
 * call checkValid. Subclasses set command and override checkValid to check their body layout and
 * cache the field lengths their getters rely on. Failures are negative: -1 for a missing or
 * truncated record, -1005 when checkValid rejects it, -1015 when decryption returns null.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.Cryptor;
import oicq.wlogin_sdk.tools.util;

public class PacketBuffer {
    /**
     * Backing array: bytes 0 to 3 hold the header and the body starts at headerSize.
     */
    byte[] buffer;
    /**
     * Tracks buffer.length; each path that replaces buffer sets capacity first and allocates from
     * it.
     */
    int capacity = 128;
    /**
     * Tag written into outgoing headers and searched for when parsing; subclasses set it in their
     * constructors.
     */
    int command;
    int headerSize = 4;
    /**
     * Length of the current body. It is set by setBody, loadFrom, appendBytes and the parse paths,
     * and every checkValid override reads it.
     */
    int bodyLength = 0;
    int reserved = 0;

    /**
     * Next free index in buffer, and the number of bytes getWritten copies out.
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

    public PacketBuffer(int command) {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 0;
        this.buffer = new byte[this.capacity];
        this.command = command;
    }

    /**
     * Returns a copy of everything written so far, header included.
     */
    public byte[] getWritten() {
        byte[] result = new byte[this.writePos];
        System.arraycopy(this.buffer, 0, result, 0, this.writePos);
        return result;
    }

    public byte[] getBody() {
        byte[] result = new byte[this.bodyLength];
        System.arraycopy(this.buffer, this.headerSize, result, 0, this.bodyLength);
        return result;
    }

    public int getBodyLength() {
        return this.bodyLength;
    }

    /**
     * Replaces the body and rewrites both header fields from command and length. When the array
     * grows, only the header bytes are carried over, since the body is overwritten next.
     */
    public void setBody(byte[] body, int length) {
        if (this.headerSize + length > this.capacity) {
            this.capacity = this.headerSize + length + 128;
            byte[] grown = new byte[this.capacity];
            System.arraycopy(this.buffer, 0, grown, 0, this.headerSize);
            this.buffer = grown;
        }
        this.writePos = this.headerSize + length;
        System.arraycopy(body, 0, this.buffer, this.headerSize, length);
        this.bodyLength = length;
        util.int16_to_buf(this.buffer, 0, this.command);
        util.int16_to_buf(this.buffer, 2, this.bodyLength);
    }

    /**
     * Copies a whole record, header included, from data at offset. The tag comes from its first
     * two bytes; the body length comes from recordLength minus the header, not from the length field. On
     * growth the old contents are dropped, since all recordLength bytes are overwritten anyway.
     */
    public void loadFrom(byte[] data, int offset, int recordLength) {
        if (recordLength > this.capacity) {
            this.capacity = recordLength + 128;
            this.buffer = new byte[this.capacity];
        }
        this.writePos = recordLength;
        System.arraycopy(data, offset, this.buffer, 0, recordLength);
        this.command = util.buf_to_int16(data, offset);
        this.bodyLength = recordLength - this.headerSize;
    }

    /**
     * Writes the tag and a zero placeholder for the length at writePos; fillLength patches the
     * placeholder after the body is appended.
     */
    public void appendHeader(int tag) {
        util.int16_to_buf(this.buffer, this.writePos, tag);
        this.writePos += 2;
        util.int16_to_buf(this.buffer, this.writePos, 0);
        this.writePos += 2;
    }

    /**
     * Writes at offset 2, the length field of a record starting at index 0, and counts every byte
     * written after the header.
     */
    public void fillLength() {
        util.int16_to_buf(this.buffer, 2, this.writePos - this.headerSize);
    }

    /**
     * Copies data at writePos and sets bodyLength to this chunk's length, not to a running total.
     */
    public void appendBytes(byte[] data, int length) {
        if (length > this.capacity - this.headerSize) {
            // The array grows to headerSize + length + 64 and keeps everything already written;
            // appending 200 bytes to a fresh buffer gives capacity 268.
            this.capacity = this.headerSize + length + 64;
            byte[] grown = new byte[this.capacity];
            System.arraycopy(this.buffer, 0, grown, 0, this.writePos);
            this.buffer = grown;
        }
        this.bodyLength = length;
        System.arraycopy(data, 0, this.buffer, this.writePos, length);
        this.writePos += length;
    }

    // Walks tag/length entries from offset; returns the offset of the given tag or -1.
    int findTag(byte[] data, int offset, int len, int tag) {
        final int dataLen = offset + len;
        int pos = offset;
        while (pos < dataLen) {
            // A tag needs two bytes; a truncated tag ends the search with -1.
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
            // Skips the length field and the value; an entry of length 3 whose tag is at 10 moves
            // pos to 10 + 2 + 2 + 3 = 17.
            pos += l + 2;
        }
        return -1;
    }

    /**
     * Finds this record's tag in data and checks that both the header and the declared body fit in
     * the bytes left. It then loads the record and validates it, returning the index just past the
     * record so callers can continue scanning from there.
     */
    public int parseTagged(byte[] data, int offset, int len) {
        int result;
        int pos = findTag(data, offset, len, this.command);
        if (pos < 0) {
            return -1;
        }
        // remainLen counts the bytes from the found tag to the end of the searched range.
        final int remainLen = len - (pos - offset);
        if (this.headerSize >= remainLen) {
            return -1;
        }
        this.bodyLength = util.buf_to_int16(data, pos + 2);
        if (this.headerSize + this.bodyLength > remainLen) {
            return -1;
        }
        loadFrom(data, pos, this.headerSize + this.bodyLength);
        if (checkValid().booleanValue()) {
            // A record found at 10 with a 6-byte body returns 4 + 10 + 6 = 20.
            result = this.headerSize + pos + this.bodyLength;
        } else {
            result = -1005;
        }
        return result;
    }

    /**
     * Expects data to start with a record header, decrypts the declared body with key and stores
     * the header plus the plaintext. bodyLength afterwards is the decrypted length, not the
     * declared one.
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
            // Growth drops the old contents, because the header and plaintext are copied in right
            // after.
            if (this.headerSize + decrypted.length > this.capacity) {
                this.capacity = this.headerSize + decrypted.length;
                this.buffer = new byte[this.capacity];
            }
            this.writePos = 0;
            // The received header is copied unchanged, so its length field still holds the
            // encrypted length.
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
     * Copies everything from the found tag to the end of the range and hands it to decryptBody. It
     * therefore returns 0 on success rather than an offset, and -1 when the tag is absent.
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
     * Accepts any body; subclasses override it to check their layout and cache lengths.
     */
    public Boolean checkValid() {
        return true;
    }

    /**
     * Length of data capped at max, or 0 for null; 10 bytes with max=4 gives 4.
     */
    public int clampLength(byte[] data, int max) {
        return data != null ? data.length <= max ? data.length : max : 0;
    }
}
