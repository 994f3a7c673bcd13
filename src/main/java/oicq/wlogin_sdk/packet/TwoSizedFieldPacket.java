/*
 * Encodes two length-prefixed byte fields under command 514; a null first field becomes 16 zero
 * bytes and a null second field becomes empty.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TwoSizedFieldPacket extends PacketBuffer
{
  public TwoSizedFieldPacket()
  {
    this.command = 514;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] mailId, byte[] password) {
    if (mailId == null) {
      mailId = new byte[16];
    }
    if (password == null) {
      password = new byte[0];
    }
    // The values from clampLength, called with 16 and 32, set each prefix, the copy counts and the
    // buffer size in place of the raw input lengths; if they return 16 and 10, the body is 16 + 2
    // + 2 + 10 = 30 bytes.
    int mailIdLength = clampLength(mailId, 16);
    int passwordLength = clampLength(password, 32);
    byte[] data_buf = new byte[mailIdLength + 2 + 2 + passwordLength];

    util.int16_to_buf(data_buf, 0, mailIdLength);
    System.arraycopy(mailId, 0, data_buf, 2, mailIdLength);
    int pos = mailIdLength + 2;

    util.int16_to_buf(data_buf, pos, passwordLength);
    pos += 2;
    System.arraycopy(password, 0, data_buf, pos, passwordLength);
    pos += passwordLength;

    appendHeader(this.command);
    appendBytes(data_buf, data_buf.length);
    fillLength();

    return getWritten();
  }
}
