/*
 * Models a request for hot search keys as a Wire message with a required openid and optional
 * unsigned platid, offset and count fields. A Builder collects the values, and build checks openid
 * before the private constructor delegates to the public one and calls setBuilder. There are no
 * list fields, so all four values are stored as given. equals and hashCode cover all four fields,
 * with the hash cached.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetHotSearchInfoReq extends Message {

  /**
   * These defaults are not applied by either constructor: an unset count is null here, not 10, and
   * DEFAULT_PLATID is 0 in this message although DoSearchReq uses 1.
   */
  public static final String DEFAULT_OPENID = "";
  public static final Integer DEFAULT_PLATID = 0;
  public static final Integer DEFAULT_OFFSET = 0;
  public static final Integer DEFAULT_COUNT = 10;

  /**
   * openid
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String openid;

  /**
   * platid
   */
  @ProtoField(tag = 2, type = UINT32)
  public final Integer platid;

  /**
   * offset
   */
  @ProtoField(tag = 3, type = UINT32)
  public final Integer offset;

  /**
   * count
   */
  @ProtoField(tag = 4, type = UINT32)
  public final Integer count;

  private GetHotSearchInfoReq(Builder builder) {
    this(builder.openid, builder.platid, builder.offset, builder.count);
    setBuilder(builder);
    // Boolean.FALSE unboxes to false, so this block is never entered.
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public GetHotSearchInfoReq(String openid, Integer platid, Integer offset, Integer count) {
    this.openid = openid;
    this.platid = platid;
    this.offset = offset;
    this.count = count;
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetHotSearchInfoReq)) return false;
    GetHotSearchInfoReq o = (GetHotSearchInfoReq) other;
    // Equality needs all four fields to match via the null-tolerant helper.
    return equals(openid, o.openid)
        && equals(platid, o.platid)
        && equals(offset, o.offset)
        && equals(count, o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: openid "a" and the rest null gives 97, then 97*37 = 3589, then 132793, then
      // 4913341. With every field null the result is 0, which is never treated as cached.
      result = openid != null ? openid.hashCode() : 0;
      result = result * 37 + (platid != null ? platid.hashCode() : 0);
      result = result * 37 + (offset != null ? offset.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetHotSearchInfoReq> {

    public String openid;
    public Integer platid;
    public Integer offset;
    public Integer count;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    /**
     * A null message leaves all four builder fields null.
     */
    public Builder(GetHotSearchInfoReq message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      this.openid = message.openid;
      this.platid = message.platid;
      this.offset = message.offset;
      this.count = message.count;
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
      }
    }

    /**
     * openid
     */
    public Builder openid(String openid) {
      this.openid = openid;
      return this;
    }

    /**
     * platid
     */
    public Builder platid(Integer platid) {
      this.platid = platid;
      return this;
    }

    /**
     * offset
     */
    public Builder offset(Integer offset) {
      this.offset = offset;
      return this;
    }

    /**
     * count
     */
    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public GetHotSearchInfoReq build() {
      // Only openid is REQUIRED, so this fails just when openid is null.
      checkRequiredFields();
      return new GetHotSearchInfoReq(this);
    }
  }
}
