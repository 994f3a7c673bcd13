/*
 * Models the reply to a single-replay lookup as a Wire message: a required unsigned result,
 * optional error bytes and a required nested ReplayDesc. A Builder collects the fields, and build
 * checks result and viewinfo before the private constructor delegates to the public one and calls
 * setBuilder. equals and hashCode mix all three fields and cache the hash.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetViewInfoRsp extends Message {

  public static final Integer DEFAULT_RESULT = 0;
  public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;

  /**
   * result and viewinfo are both REQUIRED here, unlike the other responses, where only result is.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer result;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString errmsg;

  /**
   * viewinfo
   */
  @ProtoField(tag = 3, label = REQUIRED)
  public final ReplayDesc viewinfo;

  private GetViewInfoRsp(Builder builder) {
    this(builder.result, builder.errmsg, builder.viewinfo);
    setBuilder(builder);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public GetViewInfoRsp(Integer result, ByteString errmsg, ReplayDesc viewinfo) {
    this.result = result;
    this.errmsg = errmsg;
    // The nested message is stored by reference, with no copy step, unlike the list fields in the
    // other messages.
    this.viewinfo = viewinfo;
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetViewInfoRsp)) return false;
    GetViewInfoRsp o = (GetViewInfoRsp) other;
    return equals(result, o.result)
        && equals(errmsg, o.errmsg)
        && equals(viewinfo, o.viewinfo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
      // A null viewinfo adds 0, not the 1 used for null lists; otherwise ReplayDesc's own hashCode
      // is mixed in.
      result = result * 37 + (viewinfo != null ? viewinfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetViewInfoRsp> {

    public Integer result;
    public ByteString errmsg;
    public ReplayDesc viewinfo;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    public Builder(GetViewInfoRsp message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      this.result = message.result;
      this.errmsg = message.errmsg;
      // The builder holds the same ReplayDesc object as the source message.
      this.viewinfo = message.viewinfo;
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
      }
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder errmsg(ByteString errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    /**
     * viewinfo
     */
    public Builder viewinfo(ReplayDesc viewinfo) {
      this.viewinfo = viewinfo;
      return this;
    }

    @Override
    public GetViewInfoRsp build() {
      // Fails if result or viewinfo is null; errmsg is optional.
      checkRequiredFields();
      return new GetViewInfoRsp(this);
    }
  }
}
