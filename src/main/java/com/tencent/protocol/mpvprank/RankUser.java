/*
 * Holds one immutable protobuf message of fourteen optional fields, strings and 32-bit integers,
 * which Wire encodes and decodes by the ProtoField tags. The nested Builder collects values
 * through chained setters or by copying an existing RankUser. build() routes those values through
 * the private constructor into the public positional constructor. equals and hashCode walk the
 * same fourteen fields in tag order 1 to 14, and the hash is cached after its first non-zero
 * computation.
 */
package com.tencent.protocol.mpvprank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RankUser extends Message
{
  /**
   * Schema defaults for absent fields. The constructors do not apply them, so an unset field is
   * null, not 0 or the empty string.
   */
  public static final String DEFAULT_AREA_NAME = "";
  public static final String DEFAULT_LOGO = "";
  public static final String DEFAULT_NICK = "";
  public static final String DEFAULT_OPENID = "";
  public static final String DEFAULT_PREFIX_NAME = "";
  public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_OS_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_AREA_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_AREA_OS_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK_VALUE = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK_CHANGE = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK_TIME = Integer.valueOf(0);
  public static final Integer DEFAULT_RANK_VALUE2 = Integer.valueOf(0);

  /**
   * Declaration order differs from tag order. The positional constructor, equals, hashCode and the
   * Builder copy constructor all use tag order, and reordering their terms changes hash values.
   */
  @ProtoField(tag=4, type=Message.Datatype.UINT32)
  public final Integer area_id;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String area_name;

  @ProtoField(tag=7, type=Message.Datatype.UINT32)
  public final Integer area_os_type;

  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer account_type;

  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public final String logo;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String openid;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String prefix_name;

  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer rank;

  /**
   * rank_change is the only signed INT32 field, so it can carry negative values; protobuf encodes
   * a negative INT32 as a ten-byte varint.
   */
  @ProtoField(tag=12, type=Message.Datatype.INT32)
  public final Integer rank_change;

  @ProtoField(tag=13, type=Message.Datatype.UINT32)
  public final Integer rank_time;

  /**
   * This and the other UINT32 fields sit in a signed Integer, so a wire value above 2147483647
   * reads back as negative.
   */
  @ProtoField(tag=11, type=Message.Datatype.UINT32)
  public final Integer rank_value;

  @ProtoField(tag=14, type=Message.Datatype.UINT32)
  public final Integer rank_value2;

  @ProtoField(tag=3, type=Message.Datatype.UINT32)
  public final Integer os_type;

  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public final String nick;

  /**
   * Called only from Builder.build(). setBuilder runs after this(...) because Java requires the
   * delegating call first.
   */
  private RankUser(Builder builder)
  {
    this(builder.openid, builder.account_type, builder.os_type, builder.area_id, builder.area_name, builder.prefix_name, builder.area_os_type, builder.rank, builder.logo, builder.nick, builder.rank_value, builder.rank_change, builder.rank_time, builder.rank_value2);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Arguments are stored unchecked, in tag order; a null argument leaves that field null.
   */
  public RankUser(String openid, Integer account_type, Integer os_type, Integer area_id, String area_name, String prefix_name, Integer area_os_type, Integer rank, String logo, String nick, Integer rank_value, Integer rank_change, Integer rank_time, Integer rank_value2)
  {
    this.openid = openid;
    this.account_type = account_type;
    this.os_type = os_type;
    this.area_id = area_id;
    this.area_name = area_name;
    this.prefix_name = prefix_name;
    this.area_os_type = area_os_type;
    this.rank = rank;
    this.logo = logo;
    this.nick = nick;
    this.rank_value = rank_value;
    this.rank_change = rank_change;
    this.rank_time = rank_time;
    this.rank_value2 = rank_value2;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  /**
   * Compares the fourteen fields in tag order and stops at the first mismatch. The inherited
   * equals(Object, Object) helper counts two nulls as equal. A null or foreign-typed argument
   * returns false through instanceof.
   */
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof RankUser))
      return false;
    RankUser user = (RankUser)other;
    return equals(this.openid, user.openid)
        && equals(this.account_type, user.account_type)
        && equals(this.os_type, user.os_type)
        && equals(this.area_id, user.area_id)
        && equals(this.area_name, user.area_name)
        && equals(this.prefix_name, user.prefix_name)
        && equals(this.area_os_type, user.area_os_type)
        && equals(this.rank, user.rank)
        && equals(this.logo, user.logo)
        && equals(this.nick, user.nick)
        && equals(this.rank_value, user.rank_value)
        && equals(this.rank_change, user.rank_change)
        && equals(this.rank_time, user.rank_time)
        && equals(this.rank_value2, user.rank_value2);
  }

  public int hashCode()
  {
    // The cache uses 0 as its empty marker. A hash that truly comes to 0, as with all fields null,
    // is recomputed on every call; a thread that recomputes gets the same value from the final
    // fields.
    int result = this.hashCode;
    if (result == 0)
    {
      // Example: openid null and account_type 1 with the rest null give 0*37+1=1. Each of the
      // twelve later fields then multiplies that by 37, with int wraparound.
      result = this.openid != null ? this.openid.hashCode() : 0;
      result = result * 37 + (this.account_type != null ? this.account_type.hashCode() : 0);
      result = result * 37 + (this.os_type != null ? this.os_type.hashCode() : 0);
      result = result * 37 + (this.area_id != null ? this.area_id.hashCode() : 0);
      result = result * 37 + (this.area_name != null ? this.area_name.hashCode() : 0);
      result = result * 37 + (this.prefix_name != null ? this.prefix_name.hashCode() : 0);
      result = result * 37 + (this.area_os_type != null ? this.area_os_type.hashCode() : 0);
      result = result * 37 + (this.rank != null ? this.rank.hashCode() : 0);
      result = result * 37 + (this.logo != null ? this.logo.hashCode() : 0);
      result = result * 37 + (this.nick != null ? this.nick.hashCode() : 0);
      result = result * 37 + (this.rank_value != null ? this.rank_value.hashCode() : 0);
      result = result * 37 + (this.rank_change != null ? this.rank_change.hashCode() : 0);
      result = result * 37 + (this.rank_time != null ? this.rank_time.hashCode() : 0);
      result = result * 37 + (this.rank_value2 != null ? this.rank_value2.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  /**
   * Mutable builder whose public fields can also be assigned directly. Every setter returns this,
   * and build() can be called repeatedly, each call making a new RankUser from the current values.
   */
  public static final class Builder extends Message.Builder<RankUser>
  {

    public String openid;

    public Integer account_type;

    public Integer os_type;

    public Integer area_id;

    public String area_name;

    public String prefix_name;

    public Integer area_os_type;

    public Integer rank;

    public String logo;

    public String nick;

    public Integer rank_value;

    public Integer rank_change;

    public Integer rank_time;

    public Integer rank_value2;

    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    /**
     * Copies every field of an existing RankUser so single values can be changed before a rebuild.
     * A null argument leaves all fields null, like the no-argument constructor.
     */
    public Builder(RankUser user)
    {
      // super(user) must run first, which is why the null check comes after it.
      super(user);
      if (user == null) {
        if(Boolean.FALSE){
          System.out.println(Hack.class);
          return;
        }
        return;
      }
      this.openid = user.openid;
      this.account_type = user.account_type;
      this.os_type = user.os_type;
      this.area_id = user.area_id;
      this.area_name = user.area_name;
      this.prefix_name = user.prefix_name;
      this.area_os_type = user.area_os_type;
      this.rank = user.rank;
      this.logo = user.logo;
      this.nick = user.nick;
      this.rank_value = user.rank_value;
      this.rank_change = user.rank_change;
      this.rank_time = user.rank_time;
      this.rank_value2 = user.rank_value2;
      if(Boolean.FALSE){
        System.out.println(Hack.class);
      }
    }

    public Builder account_type(Integer account_type)
    {
      this.account_type = account_type;
      return this;
    }

    public Builder area_id(Integer area_id)
    {
      this.area_id = area_id;
      return this;
    }

    public Builder area_name(String area_name)
    {
      this.area_name = area_name;
      return this;
    }

    public Builder area_os_type(Integer area_os_type)
    {
      this.area_os_type = area_os_type;
      return this;
    }

    /**
     * No validation or defaulting happens here; fields never set go into the message as null.
     */
    public RankUser build()
    {
      return new RankUser(this);
    }

    public Builder logo(String logo)
    {
      this.logo = logo;
      return this;
    }

    public Builder nick(String nick)
    {
      this.nick = nick;
      return this;
    }

    public Builder openid(String openid)
    {
      this.openid = openid;
      return this;
    }

    public Builder os_type(Integer os_type)
    {
      this.os_type = os_type;
      return this;
    }

    public Builder prefix_name(String prefix_name)
    {
      this.prefix_name = prefix_name;
      return this;
    }

    public Builder rank(Integer rank)
    {
      this.rank = rank;
      return this;
    }

    /**
     * Accepts negative values, which the INT32 type of rank_change permits.
     */
    public Builder rank_change(Integer rank_change)
    {
      this.rank_change = rank_change;
      return this;
    }

    public Builder rank_time(Integer rank_time)
    {
      this.rank_time = rank_time;
      return this;
    }

    public Builder rank_value(Integer rank_value)
    {
      this.rank_value = rank_value;
      return this;
    }

    public Builder rank_value2(Integer rank_value2)
    {
      this.rank_value2 = rank_value2;
      return this;
    }
  }
}
