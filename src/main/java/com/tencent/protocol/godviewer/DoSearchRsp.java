/*
 * Models a search response as a Wire message: a required unsigned result code, optional
 * error-message bytes and a repeated list of ReplayDesc messages. A Builder gathers the fields,
 * and build enforces the required result before the private constructor delegates to the public
 * one and calls setBuilder. equals and hashCode compare and mix the same three fields, and the
 * hash is cached after its first computation.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DoSearchRsp extends Message {

  public static final Integer DEFAULT_RESULT = 0;
  public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
  /**
   * Not applied on construction; an unset errmsg or viewitem stays null in the message.
   */
  public static final List<ReplayDesc> DEFAULT_VIEWITEM = Collections.emptyList();

  /**
   * result is the only REQUIRED field here, so build fails while it is null.
   */
  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer result;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString errmsg;

  /**
   * viewitem
   */
  @ProtoField(tag = 3, label = REPEATED)
  public final List<ReplayDesc> viewitem;

  private DoSearchRsp(Builder builder) {
    this(builder.result, builder.errmsg, builder.viewitem);
    setBuilder(builder);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public DoSearchRsp(Integer result, ByteString errmsg, List<ReplayDesc> viewitem) {
    this.result = result;
    this.errmsg = errmsg;
    // The ReplayDesc list is passed through immutableCopyOf, while result and errmsg are stored as
    // passed.
    this.viewitem = immutableCopyOf(viewitem);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DoSearchRsp)) return false;
    DoSearchRsp o = (DoSearchRsp) other;
    return equals(result, o.result)
        && equals(errmsg, o.errmsg)
        && equals(viewitem, o.viewitem);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // this.result is needed because the local result shadows the field. Example: result 0,
      // errmsg null and an empty viewitem give 0, then 0*37+0 = 0, then 0*37+1 = 1.
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
      result = result * 37 + (viewitem != null ? viewitem.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DoSearchRsp> {

    public Integer result;
    public ByteString errmsg;
    public List<ReplayDesc> viewitem;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    public Builder(DoSearchRsp message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      this.result = message.result;
      this.errmsg = message.errmsg;
      // Only viewitem goes through copyOf; result and errmsg are shared with the source message.
      this.viewitem = copyOf(message.viewitem);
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
     * viewitem
     */
    public Builder viewitem(List<ReplayDesc> viewitem) {
      // checkForNulls screens the list for null elements before it is kept.
      this.viewitem = checkForNulls(viewitem);
      return this;
    }

    @Override
    public DoSearchRsp build() {
      // Fails if result is unset; errmsg and viewitem are optional.
      checkRequiredFields();
      return new DoSearchRsp(this);
    }
  }
}
