/*
 * Parses a command 406 body into a 1-byte result and two fields with 2-byte length prefixes,
 * exposed as an int and as strings decoded with the platform default charset.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class TlvResponse extends PacketBuffer
{
  int result = 0;
  byte[] firstBytes = new byte[0];

  byte[] secondBytes = new byte[0];

  public TlvResponse() {
    this.command = 406;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Boolean checkValid() {
    // 5 bytes is the smallest valid body: the result byte plus the two length prefixes of empty
    // fields.
    if (this.bodyLength < 5) {
      return Boolean.valueOf(false);
    }

    int offset = this.headerSize;

    int pos = offset;
    this.result = util.buf_to_int8(this.buffer, pos);
    pos++;

    int firstTlvLen = util.buf_to_int16(this.buffer, pos);
    pos += 2;

    // pos - headerSize counts the body bytes consumed so far; with firstTlvLen 4, 3 + 4 = 7 must
    // not exceed bodyLength.
    if (pos - this.headerSize + firstTlvLen > this.bodyLength) {
      return Boolean.valueOf(false);
    }

    this.firstBytes = new byte[firstTlvLen];
    System.arraycopy(this.buffer, pos, this.firstBytes, 0, firstTlvLen);
    pos += firstTlvLen;

    int secondTlvLen = util.buf_to_int16(this.buffer, pos);
    pos += 2;

    // This check covers the result byte, both prefixes and both fields; if it fails, result and
    // firstBytes are already stored.
    if (pos - this.headerSize + secondTlvLen > this.bodyLength) {
      return Boolean.valueOf(false);
    }

    this.secondBytes = new byte[secondTlvLen];
    System.arraycopy(this.buffer, pos, this.secondBytes, 0, secondTlvLen);
    pos += secondTlvLen;

    return Boolean.valueOf(true);
  }

  public int getResult() {
    return this.result;
  }

  public String getFirstString() {
    return new String(this.firstBytes);
  }

  public String getSecondString() {
    return new String(this.secondBytes);
  }
}
