/*
 * Models a request for one replay's details as a Wire message holding a single required replayid
 * string. The Builder's build checks that replayid is set, then the private constructor delegates
 * to the public one and calls setBuilder. equals and hashCode depend only on replayid.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetViewInfoReq extends Message {

  /**
   * Not applied on construction; an unset replayid stays null.
   */
  public static final String DEFAULT_REPLAYID = "";

  @ProtoField(tag = 1, type = STRING, label = REQUIRED)
  public final String replayid;

  private GetViewInfoReq(Builder builder) {
    this(builder.replayid);
    setBuilder(builder);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public GetViewInfoReq(String replayid) {
    this.replayid = replayid;
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetViewInfoReq)) return false;
    GetViewInfoReq o = (GetViewInfoReq) other;
    return equals(replayid, o.replayid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: replayid "a" gives a hash of 97; a null replayid gives 0, which is recomputed on
      // each call.
      result = replayid != null ? replayid.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetViewInfoReq> {

    public String replayid;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    public Builder(GetViewInfoReq message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      // The replayid reference is copied directly; a null message leaves it null.
      this.replayid = message.replayid;
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
      }
    }

    public Builder replayid(String replayid) {
      this.replayid = replayid;
      return this;
    }

    @Override
    public GetViewInfoReq build() {
      // Fails while replayid is null.
      checkRequiredFields();
      return new GetViewInfoReq(this);
    }
  }
}
