/*
 * Immutable protobuf message, mapped by Wire annotations, that carries the reply to a token
 * request: a required numeric result, optional error bytes and identifiers, two repeated UINT32
 * lists, and several token and expiry fields. Instances come from the public all-fields
 * constructor or from the nested Builder, whose build() checks required fields and then passes
 * itself to the private constructor. Unset fields stay null and do not take their DEFAULT_ values,
 * so readers must fall back to those constants themselves. equals and hashCode cover all fifteen
 * fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class AuthTokenRsp extends Message
{
  /**
   * The String, Integer and List defaults are initialised inline. The ByteString defaults are
   * blank finals that the static block near the end of the class assigns.
   */
  public static final String DEFAULT_OPENID = "";
  public static final String DEFAULT_UUID = "";
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final ByteString DEFAULT_ERRMSG;
  public static final List<Integer> DEFAULT_IPLIST = Collections.emptyList();
  public static final List<Integer> DEFAULT_PORTLIST = Collections.emptyList();
  public static final ByteString DEFAULT_QT_AUTH;
  public static final ByteString DEFAULT_QT_TOKEN;

  /**
   * Fields are declared out of tag order. The tag number in each annotation decides where a value
   * sits in the encoded message, not its position in the source, so tags must stay unique and
   * unchanged.
   */
  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer expires;
  public static final Integer DEFAULT_EXPIRES = Integer.valueOf(0);
  public static final ByteString DEFAULT_QT_ACCESS_TOKEN;

  @ProtoField(tag=10, type=Message.Datatype.BYTES)
  public final ByteString qt_access_token;

  @ProtoField(tag=11, type=Message.Datatype.UINT32)
  public final Integer is_new_user;

  @ProtoField(tag=12, type=Message.Datatype.BYTES)
  public final ByteString im_token;

  @ProtoField(tag=13, type=Message.Datatype.UINT32)
  public final Integer im_expires;

  @ProtoField(tag=14, type=Message.Datatype.BYTES)
  public final ByteString suid;

  @ProtoField(tag=15, type=Message.Datatype.BYTES)
  public final ByteString wx_openid;

  /**
   * This is the only REQUIRED field. Builder.build() calls checkRequiredFields, so building
   * without a result fails instead of producing a message.
   */
  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errmsg;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String uuid;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String openid;

  /**
   * Repeated UINT32 values map to List<Integer>. Java has no unsigned int, so a value above
   * 2147483647 shows up here as a negative Integer.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT32, label=Message.Label.REPEATED)
  public final List<Integer> iplist;

  @ProtoField(tag=6, type=Message.Datatype.UINT32, label=Message.Label.REPEATED)
  public final List<Integer> portlist;

  @ProtoField(tag=7, type=Message.Datatype.BYTES)
  public final ByteString qt_auth;

  @ProtoField(tag=8, type=Message.Datatype.BYTES)
  public final ByteString qt_token;
  public static final Integer DEFAULT_IS_NEW_USER = Integer.valueOf(0);
  public static final ByteString DEFAULT_IM_TOKEN;
  public static final Integer DEFAULT_IM_EXPIRES = Integer.valueOf(0);
  public static final ByteString DEFAULT_SUID;
  public static final ByteString DEFAULT_WX_OPENID;

  /**
   * Stores every argument as given, except the two lists, which go through immutableCopyOf. No
   * field is checked here, so this path can create a message with a null result that build() would
   * have rejected.
   */
  public AuthTokenRsp(Integer result, ByteString errmsg, String uuid, String openid, List<Integer> iplist, List<Integer> portlist, ByteString qt_auth, ByteString qt_token, Integer expires, ByteString qt_access_token, Integer is_new_user, ByteString im_token, Integer im_expires, ByteString suid, ByteString wx_openid)
  {
    this.result = result;
    this.errmsg = errmsg;
    this.uuid = uuid;
    this.openid = openid;
    this.iplist = immutableCopyOf(iplist);
    this.portlist = immutableCopyOf(portlist);
    this.qt_auth = qt_auth;
    this.qt_token = qt_token;
    this.expires = expires;
    this.qt_access_token = qt_access_token;
    this.is_new_user = is_new_user;
    this.im_token = im_token;
    this.im_expires = im_expires;
    this.suid = suid;
    this.wx_openid = wx_openid;
  }

  /**
   * Java requires this(...) to come first, so setBuilder hands the builder to the Message base
   * class only after every field is assigned.
   */
  private AuthTokenRsp(AuthTokenRsp.Builder builder)
  {
    this(builder.result, builder.errmsg, builder.uuid, builder.openid, builder.iplist, builder.portlist, builder.qt_auth, builder.qt_token, builder.expires, builder.qt_access_token, builder.is_new_user, builder.im_token, builder.im_expires, builder.suid, builder.wx_openid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    // Identity shortcut; the instanceof test below also rejects null.
    if (other == this)
      return true;
    if (!(other instanceof AuthTokenRsp))
      return false;
    AuthTokenRsp rsp = (AuthTokenRsp)other;
    // The two-argument equals is the inherited helper, an overload, not a recursive call to this
    // method. The && chain stops at the first field that differs.
    return equals(this.result, rsp.result) && equals(this.errmsg, rsp.errmsg) && equals(this.uuid, rsp.uuid) && equals(this.openid, rsp.openid) && equals(this.iplist, rsp.iplist) && equals(this.portlist, rsp.portlist) && equals(this.qt_auth, rsp.qt_auth) && equals(this.qt_token, rsp.qt_token) && equals(this.expires, rsp.expires) && equals(this.qt_access_token, rsp.qt_access_token) && equals(this.is_new_user, rsp.is_new_user) && equals(this.im_token, rsp.im_token) && equals(this.im_expires, rsp.im_expires) && equals(this.suid, rsp.suid) && equals(this.wx_openid, rsp.wx_openid);
  }

  @Override
  public int hashCode()
  {
    // A cached value of 0 means not yet computed, so a message whose hash really works out to 0 is
    // recomputed on every call.
    int i = this.hashCode;
    if (i == 0)
    {
      // Each step multiplies by 37 and adds the next field's hash, wrapping on int overflow; a
      // null scalar adds 0. Example: with only result set to 2, the first four steps give 2, 74,
      // 2738, then 101306 before the lists are mixed in.
      i = this.result != null ? this.result.hashCode() : 0;
      i = i * 37 + (this.errmsg != null ? this.errmsg.hashCode() : 0);
      i = i * 37 + (this.uuid != null ? this.uuid.hashCode() : 0);
      i = i * 37 + (this.openid != null ? this.openid.hashCode() : 0);
      // repeated fields fall back to 1 when absent
      i = i * 37 + (this.iplist != null ? this.iplist.hashCode() : 1);
      i = i * 37 + (this.portlist != null ? this.portlist.hashCode() : 1);
      i = i * 37 + (this.qt_auth != null ? this.qt_auth.hashCode() : 0);
      i = i * 37 + (this.qt_token != null ? this.qt_token.hashCode() : 0);
      i = i * 37 + (this.expires != null ? this.expires.hashCode() : 0);
      i = i * 37 + (this.qt_access_token != null ? this.qt_access_token.hashCode() : 0);
      i = i * 37 + (this.is_new_user != null ? this.is_new_user.hashCode() : 0);
      i = i * 37 + (this.im_token != null ? this.im_token.hashCode() : 0);
      i = i * 37 + (this.im_expires != null ? this.im_expires.hashCode() : 0);
      i = i * 37 + (this.suid != null ? this.suid.hashCode() : 0);
      i = i * 37 + (this.wx_openid != null ? this.wx_openid.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  /**
   * Assigns each blank-final ByteString default exactly once, as the language requires before
   * class initialisation ends. Each one is the empty ByteString.
   */
  static
  {
    DEFAULT_QT_AUTH = ByteString.EMPTY;
    DEFAULT_QT_TOKEN = ByteString.EMPTY;
    DEFAULT_QT_ACCESS_TOKEN = ByteString.EMPTY;
    DEFAULT_IM_TOKEN = ByteString.EMPTY;
    DEFAULT_SUID = ByteString.EMPTY;
    DEFAULT_WX_OPENID = ByteString.EMPTY;
    DEFAULT_ERRMSG = ByteString.EMPTY;
  }

  /**
   * Mutable staging object with public fields. Setters return the builder so calls can be chained,
   * and since build() leaves the fields as they are, one builder can produce several messages.
   */
  public static final class Builder extends Message.Builder<AuthTokenRsp>
  {
    public Integer result;
    public ByteString errmsg;
    public String uuid;
    public String openid;
    public List<Integer> iplist;
    public List<Integer> portlist;
    public ByteString qt_auth;
    public ByteString qt_token;
    public Integer expires;
    public ByteString qt_access_token;
    public Integer is_new_user;
    public ByteString im_token;
    public Integer im_expires;
    public ByteString suid;
    public ByteString wx_openid;

    public Builder()
    {
    }

    /**
     * Seeds a builder from an existing message so it can be modified. After super(message), a null
     * message returns before anything is copied, which leaves every field null, as with the no-arg
     * constructor.
     */
    public Builder(AuthTokenRsp message)
    {
      super(message);
      if (message == null)
        return;
      this.result = message.result;
      this.errmsg = message.errmsg;
      this.uuid = message.uuid;
      this.openid = message.openid;
      // Lists pass through copyOf, while the Integer, String and ByteString fields are taken by
      // reference.
      this.iplist = AuthTokenRsp.copyOf(message.iplist);
      this.portlist = AuthTokenRsp.copyOf(message.portlist);
      this.qt_auth = message.qt_auth;
      this.qt_token = message.qt_token;
      this.expires = message.expires;
      this.qt_access_token = message.qt_access_token;
      this.is_new_user = message.is_new_user;
      this.im_token = message.im_token;
      this.im_expires = message.im_expires;
      this.suid = message.suid;
      this.wx_openid = message.wx_openid;
    }

    @Override
    public AuthTokenRsp build()
    {
      checkRequiredFields();
      return new AuthTokenRsp(this);
    }

    public AuthTokenRsp.Builder errmsg(ByteString errmsg)
    {
      this.errmsg = errmsg;
      return this;
    }

    public AuthTokenRsp.Builder expires(Integer expires)
    {
      this.expires = expires;
      return this;
    }

    public AuthTokenRsp.Builder im_expires(Integer im_expires)
    {
      this.im_expires = im_expires;
      return this;
    }

    public AuthTokenRsp.Builder im_token(ByteString im_token)
    {
      this.im_token = im_token;
      return this;
    }

    public AuthTokenRsp.Builder iplist(List<Integer> iplist)
    {
      // Unlike the scalar setters, the list setters pass the argument through checkForNulls before
      // storing it.
      this.iplist = checkForNulls(iplist);
      return this;
    }

    public AuthTokenRsp.Builder is_new_user(Integer is_new_user)
    {
      this.is_new_user = is_new_user;
      return this;
    }

    public AuthTokenRsp.Builder openid(String openid)
    {
      this.openid = openid;
      return this;
    }

    public AuthTokenRsp.Builder portlist(List<Integer> portlist)
    {
      this.portlist = checkForNulls(portlist);
      return this;
    }

    public AuthTokenRsp.Builder qt_access_token(ByteString qt_access_token)
    {
      this.qt_access_token = qt_access_token;
      return this;
    }

    public AuthTokenRsp.Builder qt_auth(ByteString qt_auth)
    {
      this.qt_auth = qt_auth;
      return this;
    }

    public AuthTokenRsp.Builder qt_token(ByteString qt_token)
    {
      this.qt_token = qt_token;
      return this;
    }

    public AuthTokenRsp.Builder result(Integer result)
    {
      this.result = result;
      return this;
    }

    public AuthTokenRsp.Builder suid(ByteString suid)
    {
      this.suid = suid;
      return this;
    }

    public AuthTokenRsp.Builder uuid(String uuid)
    {
      this.uuid = uuid;
      return this;
    }

    public AuthTokenRsp.Builder wx_openid(ByteString wx_openid)
    {
      this.wx_openid = wx_openid;
      return this;
    }
  }
}
