/*
 * Encodes a list of string ids under command 1297 as a 2-byte count followed by one record per
 * non-empty id: a flag byte, a 2-byte length, then the id's bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import java.nio.ByteBuffer;
import java.util.List;

public class ListEncoder extends PacketBuffer
{
  public ListEncoder() {
    this.command = 1297;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  public byte[] encode(List<String> Ids) {
    // The first pass sizes the buffer as 2 for the count plus, for each non-null id, 3
    // record-header bytes and its encoded length.
    int size = 2;
    for (String Id : Ids) {
      if (Id != null) {
        size += 3 + Id.getBytes().length;
      }
    }
    ByteBuffer bb = ByteBuffer.allocate(size);
    bb.putShort((short)0);
    short Count = 0;

    for (String Id : Ids) {
      if ((Id == null) || (Id.length() == 0)) {
        continue;
      }
      // Ids without a prefix get flag 1. With a "(n)" prefix the flag is rebuilt from n, so it is
      // 0 when neither bit is set: bit 0x100000 sets 1 and bit 0x8000000 sets 2. For example,
      // "(135266304)abc" has both bits set, giving flag 3 and id "abc".
      byte Flag = 1;
      int indexOf = Id.indexOf('(');
      int indexOf2 = Id.indexOf(')');
      // A leading "(number)" prefix carries the flag bits and is stripped.
      if ((indexOf == 0) && (indexOf2 > 0)) {
        int FlagInt = Integer.valueOf(Id.substring(indexOf + 1, indexOf2)).intValue();

        boolean Friend = (FlagInt & 0x8000000) > 0;
        boolean Group = (FlagInt & 0x100000) > 0;

        Flag = Group ? (byte) 1 : 0;
        Flag = (byte) (Flag | (Friend ? 2 : 0));

        Id = Id.substring(indexOf2 + 1);
      }
      bb.put(Flag);

      bb.putShort((short)Id.length());

      bb.put(Id.getBytes());
      Count++;
    }
    // The zero count written first is overwritten at offset 0 once skipped ids are known, and only
    // bb.position() bytes are appended.
    bb.putShort(0, Count);

    appendHeader(this.command);
    appendBytes(bb.array(), bb.position());
    fillLength();

    return getWritten();
  }
}
