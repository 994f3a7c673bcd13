/*
 * Copies the whole body of a command 402 response into data during checkValid, which always
 * reports true; getString decodes those bytes with the platform default charset.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class StringResponse extends PacketBuffer
{
  byte[] data = new byte[0];

  public StringResponse() {
    this.command = 402;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Boolean checkValid() {
    this.data = new byte[this.bodyLength];

    System.arraycopy(this.buffer, this.headerSize, this.data, 0, this.bodyLength);

    return Boolean.valueOf(true);
  }

  public String getString() {
    return new String(this.data);
  }
}
