/*
 * Packs up to four byte arrays, or seven in the extended form, into one plaintext, encrypts it
 * with the given key through PacketEncryptor.encrypt and appends the result as the packet body.
 * Null or empty parts are skipped. The plaintext starts with a 2-byte count of the parts kept,
 * followed by those parts back to back in argument order, with no length of their own. Each
 * builder makes two passes with identical conditions: the first sizes the buffer and the second
 * copies, and payloadLength ends as the ciphertext size.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.PacketEncryptor;
import oicq.wlogin_sdk.tools.util;

public class MultiPartEncryptedPacket extends PacketBuffer {
	/**
	 * Starts at 0 and is set only after encryption, so it holds the ciphertext size rather than
	 * the plaintext size.
	 */
	public int payloadLength = 0;

	public MultiPartEncryptedPacket() {
		this.command = 324;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildEncrypted(byte[] part1,
			byte[] part2, byte[] part3,
			byte[] part4, byte[] key) {
		// Starts at 2 to leave room for the part count; e.g. parts of 3 bytes, null, 5 bytes and
		// empty give count 2 and a 10-byte plaintext.
		int totalLength = 2;
		int count = 0;
		if ((part1 != null) && (part1.length > 0)) {
			totalLength += part1.length;
			count++;
		}
		if ((part2 != null) && (part2.length > 0)) {
			totalLength += part2.length;
			count++;
		}
		if ((part3 != null) && (part3.length > 0)) {
			totalLength += part3.length;
			count++;
		}
		if ((part4 != null) && (part4.length > 0)) {
			totalLength += part4.length;
			count++;
		}
		byte[] plain = new byte[totalLength];
		util.int16_to_buf(plain, 0, count);
		// The copy pass must test the same conditions as the sizing pass, or a copy would run past
		// the array or leave a gap; in the example above, part1 lands at offset 2 and part3 at
		// offset 5.
		int offset = 2;
		if ((part1 != null) && (part1.length > 0)) {
			System.arraycopy(part1, 0, plain, offset,
					part1.length);
			offset += part1.length;
		}
		if ((part2 != null) && (part2.length > 0)) {
			System.arraycopy(part2, 0, plain, offset,
					part2.length);
			offset += part2.length;
		}
		if ((part3 != null) && (part3.length > 0)) {
			System.arraycopy(part3, 0, plain, offset,
					part3.length);
			offset += part3.length;
		}
		if ((part4 != null) && (part4.length > 0)) {
			System.arraycopy(part4, 0, plain, offset,
					part4.length);
			int end = offset + part4.length;
		}
		// The whole plaintext, count included, is encrypted in one call with key.
		byte[] encrypted = PacketEncryptor.encrypt(plain, 0, plain.length,
				key);
		this.payloadLength = encrypted.length;
		appendHeader(this.command);
		appendBytes(encrypted, encrypted.length);
		fillLength();
		return getWritten();
	}

	/**
	 * Same layout as buildEncrypted with seven optional parts; with all seven null or empty, the
	 * plaintext is just the 2-byte count 0.
	 */
	public byte[] buildEncryptedExtended(byte[] part1,
			byte[] part2, byte[] part3,
			byte[] part4, byte[] part5,
			byte[] part6, byte[] part7,
			byte[] key) {
		int totalLength = 2;
		int count = 0;
		if ((part1 != null) && (part1.length > 0)) {
			totalLength += part1.length;
			count++;
		}
		if ((part2 != null) && (part2.length > 0)) {
			totalLength += part2.length;
			count++;
		}
		if ((part3 != null) && (part3.length > 0)) {
			totalLength += part3.length;
			count++;
		}
		if ((part4 != null) && (part4.length > 0)) {
			totalLength += part4.length;
			count++;
		}
		if ((part5 != null) && (part5.length > 0)) {
			totalLength += part5.length;
			count++;
		}
		if ((part6 != null) && (part6.length > 0)) {
			totalLength += part6.length;
			count++;
		}
		if ((part7 != null) && (part7.length > 0)) {
			totalLength += part7.length;
			count++;
		}
		byte[] plain = new byte[totalLength];
		util.int16_to_buf(plain, 0, count);
		int offset = 2;
		if ((part1 != null) && (part1.length > 0)) {
			System.arraycopy(part1, 0, plain, offset,
					part1.length);
			offset += part1.length;
		}
		if ((part2 != null) && (part2.length > 0)) {
			System.arraycopy(part2, 0, plain, offset,
					part2.length);
			offset += part2.length;
		}
		if ((part3 != null) && (part3.length > 0)) {
			System.arraycopy(part3, 0, plain, offset,
					part3.length);
			offset += part3.length;
		}
		if ((part4 != null) && (part4.length > 0)) {
			System.arraycopy(part4, 0, plain, offset,
					part4.length);
			offset += part4.length;
		}
		if ((part5 != null) && (part5.length > 0)) {
			System.arraycopy(part5, 0, plain, offset,
					part5.length);
			offset += part5.length;
		}
		if ((part6 != null) && (part6.length > 0)) {
			System.arraycopy(part6, 0, plain, offset,
					part6.length);
			offset += part6.length;
		}
		if ((part7 != null) && (part7.length > 0)) {
			System.arraycopy(part7, 0, plain, offset,
					part7.length);
			int end = offset + part7.length;
		}
		byte[] encrypted = PacketEncryptor.encrypt(plain, 0, plain.length,
				key);
		this.payloadLength = encrypted.length;
		appendHeader(this.command);
		appendBytes(encrypted, encrypted.length);
		fillLength();
		return getWritten();
	}
}
