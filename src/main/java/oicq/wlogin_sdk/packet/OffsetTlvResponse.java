/*
 * Validates a command 261 body of two length-prefixed fields and records only their lengths and
 * offsets into buffer. getFirst and getSecond copy the bytes out on each call, so they rely on
 * buffer still holding the parsed packet.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class OffsetTlvResponse extends PacketBuffer
{
  int secondLength = 0;
  int firstLength = 0;

  int secondOffset = 0;
  int firstOffset = 0;

  public OffsetTlvResponse() {
    this.command = 261;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Boolean checkValid() {
    if (this.bodyLength < 2) {
      return Boolean.valueOf(false);
    }

    this.firstLength = util.buf_to_int16(this.buffer, this.headerSize);

    if (this.bodyLength < 4 + this.firstLength) {
      return Boolean.valueOf(false);
    }

    this.secondLength = util.buf_to_int16(this.buffer, this.headerSize + 2 + this.firstLength);

    if (this.bodyLength < 4 + this.firstLength + this.secondLength)
    {
      return Boolean.valueOf(false);
    }

    this.firstOffset = (this.headerSize + 2);
    this.secondOffset = (this.headerSize + 4 + this.firstLength);

    return Boolean.valueOf(true);
  }

  public byte[] getSecond() {
    // Before a successful checkValid both lengths are 0, so each getter returns an empty array.
    byte[] retData = new byte[this.secondLength];

    if (this.secondLength > 0) {
      System.arraycopy(this.buffer, this.secondOffset, retData, 0, this.secondLength);
    }
    return retData;
  }

  public byte[] getFirst() {
    byte[] retData = new byte[this.firstLength];

    if (this.firstLength > 0) {
      System.arraycopy(this.buffer, this.firstOffset, retData, 0, this.firstLength);
    }
    return retData;
  }
}
