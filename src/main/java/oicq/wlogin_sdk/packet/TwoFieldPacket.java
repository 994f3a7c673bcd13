/*
 * Encodes two byte arrays under command 2 after a 2-byte sequence value that stays 0 in this
 * class, each array written as a 2-byte length plus its bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TwoFieldPacket extends PacketBuffer
{
  int length = 0;
  int sequence = 0;

  public TwoFieldPacket() {
    this.command = 2;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] data, byte[] key) {
    if (data == null) {
      data = new byte[0];
    }
    if (key == null) {
      key = new byte[0];
    }
    // The body size is 2 for the sequence + 2 + data + 2 + key; for example, 5 data bytes and 16
    // key bytes give 27, with the key's length prefix at offset 9.
    this.length = (data.length + 2 + 2 + key.length + 2);
    byte[] data_buf = new byte[this.length];

    util.int16_to_buf(data_buf, 0, this.sequence);
    util.int16_to_buf(data_buf, 2, data.length);
    System.arraycopy(data, 0, data_buf, 4, data.length);
    int pos = 4 + data.length;

    util.int16_to_buf(data_buf, pos, key.length);
    pos += 2;
    System.arraycopy(key, 0, data_buf, pos, key.length);
    pos += key.length;

    this.appendHeader(this.command);
    this.appendBytes(data_buf, this.length);
    this.fillLength();

    return this.getWritten();
  }
}
