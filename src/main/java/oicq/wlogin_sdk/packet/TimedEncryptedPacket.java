/*
 * Builds a plaintext block for command 1024 from a version, uin, token, data, two 32-bit values,
 * the current server time and extra bytes. It encrypts that block with key k through
 * PacketEncryptor.encrypt and appends only the encrypted bytes as the body.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.PacketEncryptor;
import oicq.wlogin_sdk.tools.util;

public class TimedEncryptedPacket extends PacketBuffer
{
  int version = 1;
  int length = 0;

  public TimedEncryptedPacket()
  {
    this.command = 1024;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] k, long uin, byte[] token, byte[] data, long ksid, long type, byte[] extra) {
    // Null arguments get zero-filled defaults: 16 bytes each for k, token and data, and 8 for
    // extra.
    if (k == null) {
      k = new byte[16];
    }
    if (token == null) {
      token = new byte[16];
    }
    if (data == null) {
      data = new byte[16];
    }
    if (extra == null) {
      extra = new byte[8];
    }
    // The plaintext size is 2 for the version, 8 for uin, then token, data, three 4-byte fields
    // and extra; with every default that is 2 + 8 + 16 + 16 + 12 + 8 = 62.
    this.length = (token.length + 2 + 8 + data.length + 4 + 4 + 4 + extra.length);
    byte[] data_buf = new byte[this.length];
    util.int16_to_buf(data_buf, 0, this.version);
    util.int64_to_buf(data_buf, 2, uin);
    System.arraycopy(token, 0, data_buf, 10, token.length);
    int pos = 10 + token.length;

    System.arraycopy(data, 0, data_buf, pos, data.length);
    pos += data.length;

    util.int32_to_buf(data_buf, pos, (int)ksid);
    pos += 4;
    util.int32_to_buf(data_buf, pos, (int)type);
    pos += 4;

    // The time takes 4 bytes, written by int64_to_buf32, so pos advances by 4 rather than 8.
    util.int64_to_buf32(data_buf, pos, util.get_server_cur_time());
    pos += 4;

    System.arraycopy(extra, 0, data_buf, pos, extra.length);
    pos += extra.length;

    byte[] encrypted_data = PacketEncryptor.encrypt(data_buf, 0, data_buf.length, k);

    // After this, length holds the encrypted size rather than the plaintext size.
    this.length = encrypted_data.length;

    appendHeader(this.command);
    appendBytes(encrypted_data, encrypted_data.length);
    fillLength();

    return getWritten();
  }
}
