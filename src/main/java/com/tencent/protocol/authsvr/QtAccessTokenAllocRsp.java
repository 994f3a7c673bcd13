/*
 * Immutable Wire protobuf reply that holds a required UINT32 result and two optional byte fields,
 * errmsg and qt_access_token. The nested Builder collects values, and build() checks for a result
 * before calling the private constructor, which also passes the builder to setBuilder. Unset byte
 * fields stay null; their DEFAULT_ constants are empty ByteStrings that the static block assigns.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class QtAccessTokenAllocRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final ByteString DEFAULT_ERRMSG;
  public static final ByteString DEFAULT_QT_ACCESS_TOKEN;

  @ProtoField(tag=1, type=Message.Datatype.UINT32, label=Message.Label.REQUIRED)
  public final Integer result;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errmsg;

  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString qt_access_token;

  /**
   * No check happens here, so this constructor can produce a message with a null result that
   * build() would refuse.
   */
  public QtAccessTokenAllocRsp(Integer result, ByteString errmsg, ByteString qt_access_token)
  {
    this.result = result;
    this.errmsg = errmsg;
    this.qt_access_token = qt_access_token;
  }

  private QtAccessTokenAllocRsp(QtAccessTokenAllocRsp.Builder builder)
  {
    this(builder.result, builder.errmsg, builder.qt_access_token);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof QtAccessTokenAllocRsp))
      return false;
    QtAccessTokenAllocRsp rsp = (QtAccessTokenAllocRsp)other;
    return equals(this.result, rsp.result) && equals(this.errmsg, rsp.errmsg) && equals(this.qt_access_token, rsp.qt_access_token);
  }

  @Override
  public int hashCode()
  {
    // Zero marks a hash not yet computed. Example: with only result set to 1, the hash goes 1,
    // then 1*37 = 37, then 37*37 = 1369, since both byte fields are null.
    int i = this.hashCode;
    if (i == 0)
    {
      i = this.result != null ? this.result.hashCode() : 0;
      i = i * 37 + (this.errmsg != null ? this.errmsg.hashCode() : 0);
      i = i * 37 + (this.qt_access_token != null ? this.qt_access_token.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  static
  {
    DEFAULT_ERRMSG = ByteString.EMPTY;
    DEFAULT_QT_ACCESS_TOKEN = ByteString.EMPTY;
  }

  public static final class Builder extends Message.Builder<QtAccessTokenAllocRsp>
  {
    public ByteString errmsg;
    public ByteString qt_access_token;
    public Integer result;

    public Builder()
    {
    }

    public Builder(QtAccessTokenAllocRsp message)
    {
      // A null message returns before anything is copied, leaving the builder as empty as the
      // no-arg one. Otherwise each field is taken by reference.
      super(message);
      if (message == null)
        return;
      this.result = message.result;
      this.errmsg = message.errmsg;
      this.qt_access_token = message.qt_access_token;
    }

    @Override
    public QtAccessTokenAllocRsp build()
    {
      checkRequiredFields();
      return new QtAccessTokenAllocRsp(this);
    }

    public QtAccessTokenAllocRsp.Builder errmsg(ByteString errmsg)
    {
      this.errmsg = errmsg;
      return this;
    }

    public QtAccessTokenAllocRsp.Builder qt_access_token(ByteString qt_access_token)
    {
      this.qt_access_token = qt_access_token;
      return this;
    }

    public QtAccessTokenAllocRsp.Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
  }
}
