/*
 * Builds the command-262 request by laying out a plaintext record of fixed-width integers and
 * caller blocks, then encrypting the whole record. Null blocks become empty, and the plaintext
 * fields are written at advancing offsets. A 24-byte key source is assembled from keySeed and an
 * account number, and its digest is the key for PacketEncryptor. Only the ciphertext is appended
 * after the header, and fillLength follows.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.KeyDigestUtil;
import oicq.wlogin_sdk.tools.PacketEncryptor;
import oicq.wlogin_sdk.tools.util;

//262
public class EncryptedLoginRequest
        extends PacketBuffer {
    int headerVersion = 4;
    int clientVersion = 5;
    int bufferLength = 98;

    public EncryptedLoginRequest() {
        this.command = 262;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public byte[] buildPacket(
            long headerId, long trailingId, int headerValue, long account,
            byte[] firstBlock, byte[] secondBlock, int flag, byte[] keySeed, long alternateAccount,
            byte[] extraData, byte[] thirdBlock, int typeFlag, byte[] randomBlock, int tailValue) {
        if (firstBlock == null) {
            firstBlock = new byte[0];
        }
        if (secondBlock == null) {
            secondBlock = new byte[0];
        }
        if (keySeed == null) {
            keySeed = new byte[0];
        }
        if (thirdBlock == null) {
            thirdBlock = new byte[0];
        }
        if (randomBlock == null) {
            randomBlock = new byte[0];
        }
        if (extraData == null) {
            extraData = new byte[0];
        }
        int extraLength = extraData.length;
        // On a fresh instance the plaintext is 98 + extraData.length + 2 bytes, whatever the block
        // sizes; with no extra data that is 100 bytes. Java zero-fills the array, so any bytes
        // past the last write stay 0.
        this.bufferLength += extraLength + 2;
        byte[] plain = new byte[this.bufferLength];
        util.int16_to_buf(plain, 0, this.headerVersion);
        util.int32_to_buf(plain, 2, util.get_rand_32());
        util.int32_to_buf(plain, 6, this.clientVersion);
        // The long is cast to int, so only its low 32 bits are written.
        util.int32_to_buf(plain, 10, (int) headerId);
        util.int32_to_buf(plain, 14, headerValue);
        // A zero account falls back to alternateAccount here, while the key source below prefers
        // alternateAccount whenever it is non-zero. For example, account 5 with alternate 7 writes
        // 5 here but keys with 7.
        util.int64_to_buf(plain, 18, account == 0 ? alternateAccount : account);
        int offset = 26;
        System.arraycopy(firstBlock, 0, plain, offset, firstBlock.length);
        offset += firstBlock.length;
        System.arraycopy(secondBlock, 0, plain, offset, secondBlock.length);
        offset += secondBlock.length;
        util.int8_to_buf(plain, offset, flag);
        ++offset;
        System.arraycopy(keySeed, 0, plain, offset, keySeed.length);
        offset += keySeed.length;
        System.arraycopy(thirdBlock, 0, plain, offset, thirdBlock.length);
        offset += thirdBlock.length;
        util.int32_to_buf(plain, offset, 0);
        offset += 4;
        util.int8_to_buf(plain, offset, typeFlag);
        ++offset;
        if (randomBlock.length == 0) {
            // no block given: fill 16 random bytes instead
            byte[] randomBytes = new byte[16];
            util.int32_to_buf(randomBytes, 0, util.get_rand_32());
            util.int32_to_buf(randomBytes, 4, util.get_rand_32());
            util.int32_to_buf(randomBytes, 8, util.get_rand_32());
            util.int32_to_buf(randomBytes, 12, util.get_rand_32());
            System.arraycopy(randomBytes, 0, plain, offset, randomBytes.length);
            offset += randomBytes.length;
        } else {
            System.arraycopy(randomBlock, 0, plain, offset, randomBlock.length);
            offset += randomBlock.length;
        }
        // trailingId takes only four bytes, as the offset step shows.
        util.int64_to_buf32(plain, offset, trailingId);
        offset += 4;
        util.int32_to_buf(plain, offset, tailValue);
        offset += 4;
        // offset is not advanced past this length prefix, so extraData is copied at offset + 2
        // instead.
        util.int16_to_buf(plain, offset, extraData.length);
        System.arraycopy(extraData, 0, plain, offset + 2, extraData.length);
        // key source: seed bytes followed by the 64-bit account at offset 16
        byte[] keySource = new byte[24];
        // A keySeed longer than 24 bytes makes this copy throw, and any seed bytes beyond 16 are
        // overwritten by the account.
        System.arraycopy(keySeed, 0, keySource, 0, keySeed.length);
        if (alternateAccount == 0) {
            util.int64_to_buf(keySource, 16, account);
        } else {
            util.int64_to_buf(keySource, 16, alternateAccount);
        }
        byte[] key = KeyDigestUtil.digest(keySource);
        byte[] encrypted = PacketEncryptor.encrypt(plain, 0, plain.length, key);
        // bufferLength is reset to the ciphertext size so that appendBytes copies exactly the
        // encrypted bytes.
        this.bufferLength = encrypted.length;
        this.appendHeader(this.command);
        this.appendBytes(encrypted, this.bufferLength);
        this.fillLength();
        return this.getWritten();
    }
}
