/*
 * Builds a fixed 22-byte body for command 256 and emits it through the inherited calls in order:
 * appendHeader with the command, appendBytes with the body, fillLength, then getWritten.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class AuthHeaderPacket extends PacketBuffer
{
  int version = 1;
  int command2 = 5;
  int packetLength = 22;

  public AuthHeaderPacket() {
    this.command = 256;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Body layout is a 2-byte version at 0, then five 4-byte fields at 2, 6, 10, 14 and 18, ending
   * exactly at 22; uin and time are cast to int, so only their low 32 bits are written.
   */
  public byte[] encode(long uin, long time, int cmd2, int extra) {
    byte[] header_buf = new byte[this.packetLength];
    util.int16_to_buf(header_buf, 0, this.version);
    util.int32_to_buf(header_buf, 2, this.command2);
    util.int32_to_buf(header_buf, 6, (int)uin);
    util.int32_to_buf(header_buf, 10, (int)time);
    util.int32_to_buf(header_buf, 14, cmd2);
    util.int32_to_buf(header_buf, 18, extra);

    appendHeader(this.command);
    appendBytes(header_buf, this.packetLength);
    fillLength();

    return this.getWritten();
  }
}
