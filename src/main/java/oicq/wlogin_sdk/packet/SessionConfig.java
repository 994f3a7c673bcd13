/*
 * Parses a command 1288 body into static fields shared by every instance: an enabled byte, a
 * 4-byte timeout, then a data block with a 2-byte length prefix.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SessionConfig extends PacketBuffer
{
  public static boolean enabled = true;
  public static int timeout = 1000;

  public static byte[] data = new byte[0];

  public SessionConfig() {
    this.command = 1288;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Boolean checkValid() {
    try {
      // Reads start at headerSize. An underflow or a negative signed length is caught and returns
      // false, but fields read before the failure stay updated. On success and failure alike, the
      // finally block turns a timeout of 0 into 1000 and null data into an empty array.
      ByteBuffer bb = ByteBuffer.wrap(this.buffer);
      ((Buffer) bb).position(this.headerSize);
      enabled = bb.get() == 1;
      timeout = bb.getInt();

      int len = bb.getShort();

      data = new byte[len];
      bb.get(data);

      return Boolean.valueOf(true); } catch (Exception e) {
    } finally {
      if (timeout == 0) {
        timeout = 1000;
      }
      if (data == null) {
        data = new byte[0];
      }
    }

    return Boolean.valueOf(false);
  }
}
