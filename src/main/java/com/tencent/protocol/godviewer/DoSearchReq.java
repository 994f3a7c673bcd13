/*
 * Models a search request as a Wire protobuf message. It holds two required strings, a repeated
 * string list and three optional unsigned integers, each bound to its ProtoField tag. Callers fill
 * a Builder, and build checks the required fields before passing the builder to the private
 * constructor. That constructor delegates to the public field constructor and then calls
 * setBuilder. The fields are final, and equals and hashCode cover all six of them, with the hash
 * cached in the inherited hashCode field.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DoSearchReq extends Message {

  /**
   * These defaults are only constants: neither constructor applies them, so a field left unset
   * stays null, e.g. an unset count is null rather than 20.
   */
  public static final String DEFAULT_OPENID = "";
  public static final String DEFAULT_APPVERSION = "";
  public static final List<String> DEFAULT_KEYLIST = Collections.emptyList();
  public static final Integer DEFAULT_COUNT = 20;
  public static final Integer DEFAULT_PLATID = 1;
  public static final Integer DEFAULT_AREAID = 0;

  /**
   * openid
   */
  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String openid;

  /**
   * appversion
   */
  @ProtoField(tag = 2, type = STRING, label = REQUIRED)
  public final String appversion;

  /**
   * keylist
   */
  @ProtoField(tag = 3, type = STRING, label = REPEATED)
  public final List<String> keylist;

  /**
   * count
   */
  @ProtoField(tag = 4, type = UINT32)
  public final Integer count;

  /**
   * platid
   */
  @ProtoField(tag = 5, type = UINT32)
  public final Integer platid;

  /**
   * areaid
   */
  @ProtoField(tag = 6, type = UINT32)
  public final Integer areaid;

  private DoSearchReq(Builder builder) {
    this(builder.openid, builder.appversion, builder.keylist, builder.count, builder.platid, builder.areaid);
    // setBuilder hands the builder's remaining state to the new message; it runs after the
    // delegated constructor has assigned every field.
    setBuilder(builder);
    // Boolean.FALSE unboxes to false, so this block never runs and prints nothing; it only names
    // the Hack class.
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public DoSearchReq(String openid, String appversion, List<String> keylist, Integer count, Integer platid, Integer areaid) {
    this.openid = openid;
    this.appversion = appversion;
    // Only the list goes through immutableCopyOf; the string and integer fields are stored exactly
    // as passed.
    this.keylist = immutableCopyOf(keylist);
    this.count = count;
    this.platid = platid;
    this.areaid = areaid;
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DoSearchReq)) return false;
    DoSearchReq o = (DoSearchReq) other;
    // Each field is compared with Message's two-argument equals helper, in declaration order;
    // anything not listed here plays no part in equality.
    return equals(openid, o.openid)
        && equals(appversion, o.appversion)
        && equals(keylist, o.keylist)
        && equals(count, o.count)
        && equals(platid, o.platid)
        && equals(areaid, o.areaid);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash has not been computed yet, so a message whose real hash
    // is 0 simply recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = openid != null ? openid.hashCode() : 0;
      result = result * 37 + (appversion != null ? appversion.hashCode() : 0);
      // A null list adds 1 where a null scalar adds 0; an empty list also hashes to 1 under the
      // List contract, so null and empty keylist mix in the same value.
      result = result * 37 + (keylist != null ? keylist.hashCode() : 1);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      result = result * 37 + (platid != null ? platid.hashCode() : 0);
      result = result * 37 + (areaid != null ? areaid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DoSearchReq> {

    public String openid;
    public String appversion;
    public List<String> keylist;
    public Integer count;
    public Integer platid;
    public Integer areaid;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    /**
     * Passing null leaves every field null, the same state as the no-argument constructor.
     */
    public Builder(DoSearchReq message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      this.openid = message.openid;
      this.appversion = message.appversion;
      // keylist is passed through copyOf, while the other fields are taken from the message by
      // reference.
      this.keylist = copyOf(message.keylist);
      this.count = message.count;
      this.platid = message.platid;
      this.areaid = message.areaid;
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
     * appversion
     */
    public Builder appversion(String appversion) {
      this.appversion = appversion;
      return this;
    }

    /**
     * keylist
     */
    public Builder keylist(List<String> keylist) {
      // checkForNulls screens the list for null elements before it is stored on the builder.
      this.keylist = checkForNulls(keylist);
      return this;
    }

    /**
     * count
     */
    public Builder count(Integer count) {
      this.count = count;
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
     * areaid
     */
    public Builder areaid(Integer areaid) {
      this.areaid = areaid;
      return this;
    }

    @Override
    public DoSearchReq build() {
      // checkRequiredFields fails while openid or appversion is null, so both must be set first;
      // count, platid, areaid and keylist may stay unset.
      checkRequiredFields();
      return new DoSearchReq(this);
    }
  }
}
