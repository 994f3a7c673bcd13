/*
 * Models the hot-search response as a Wire message: a required unsigned result, optional error
 * bytes and a repeated list of hot key strings. Builder values flow through build, which checks
 * result, into the private constructor, then the public one, then setBuilder. equals and hashCode
 * use the three fields and cache the hash.
 */
package com.tencent.protocol.godviewer;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetHotSearchInfoRsp extends Message {

  public static final Integer DEFAULT_RESULT = 0;
  public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
  /**
   * Not applied on construction; an unset hotkey stays null.
   */
  public static final List<String> DEFAULT_HOTKEY = Collections.emptyList();

  @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
  public final Integer result;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString errmsg;

  @ProtoField(tag = 3, type = STRING, label = REPEATED)
  public final List<String> hotkey;

  private GetHotSearchInfoRsp(Builder builder) {
    this(builder.result, builder.errmsg, builder.hotkey);
    setBuilder(builder);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  public GetHotSearchInfoRsp(Integer result, ByteString errmsg, List<String> hotkey) {
    this.result = result;
    this.errmsg = errmsg;
    // hotkey is passed through immutableCopyOf; result and errmsg are kept as given.
    this.hotkey = immutableCopyOf(hotkey);
    if (Boolean.FALSE) {
        System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetHotSearchInfoRsp)) return false;
    GetHotSearchInfoRsp o = (GetHotSearchInfoRsp) other;
    return equals(result, o.result)
        && equals(errmsg, o.errmsg)
        && equals(hotkey, o.hotkey);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The field is read through this.result because the local variable shares its name.
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
      // A null hotkey adds 1, the same value an empty list hashes to.
      result = result * 37 + (hotkey != null ? hotkey.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetHotSearchInfoRsp> {

    public Integer result;
    public ByteString errmsg;
    public List<String> hotkey;

    public Builder() {
      super();
      if (Boolean.FALSE) {
          System.out.println(Hack.class);
      }
    }

    public Builder(GetHotSearchInfoRsp message) {
      super(message);
      if (message == null){

          if (Boolean.FALSE) {
              System.out.println(Hack.class);
          }
      }else{
      this.result = message.result;
      this.errmsg = message.errmsg;
      // hotkey goes through copyOf; the other two fields are shared.
      this.hotkey = copyOf(message.hotkey);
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

    public Builder hotkey(List<String> hotkey) {
      // checkForNulls screens hotkey for null elements.
      this.hotkey = checkForNulls(hotkey);
      return this;
    }

    @Override
    public GetHotSearchInfoRsp build() {
      // Fails while result is null; errmsg and hotkey may be left unset.
      checkRequiredFields();
      return new GetHotSearchInfoRsp(this);
    }
  }
}
