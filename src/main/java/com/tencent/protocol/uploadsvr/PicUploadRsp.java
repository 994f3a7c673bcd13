/*
 * Immutable Wire protobuf message of four fields, with its Builder, following the same flow as the
 * request class. build() requires a non-null result. The private constructor copies the builder's
 * values and hands the builder to the Wire base. equals and hashCode cover all four fields.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicUploadRsp
  extends Message
{
  /**
   * Defaults are 0 and ByteString.EMPTY, but the constructor leaves unset fields null; readers
   * must apply these constants themselves.
   */
  public static final ByteString DEFAULT_ERRMSG;
  public static final ByteString DEFAULT_PICSIGN;
  public static final ByteString DEFAULT_PICURL;
  public static final Integer DEFAULT_RESULT;
  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errmsg;
  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString picsign;
  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString picurl;
  /**
   * result is the only REQUIRED field; as a UINT32 it is held in a signed Integer, so values above
   * 2147483647 read as negative.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;
  
  static
  {
    DEFAULT_RESULT = Integer.valueOf(0);
    DEFAULT_ERRMSG = ByteString.EMPTY;
    DEFAULT_PICURL = ByteString.EMPTY;
    DEFAULT_PICSIGN = ByteString.EMPTY;
  }
  
  public PicUploadRsp(Integer result, ByteString errmsg, ByteString picurl, ByteString picsign)
  {
    this.result = result;
    this.errmsg = errmsg;
    this.picurl = picurl;
    this.picsign = picsign;
    // Never true; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Called only from Builder.build(), after the required-field check; setBuilder passes any
   * unknown fields the builder collected to the Wire base.
   */
  private PicUploadRsp(Builder builder)
  {
    this(builder.result, builder.errmsg, builder.picurl, builder.picsign);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Null-safe comparison of all four fields; a null result does not match result 0, and unknown
   * fields are ignored.
   */
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PicUploadRsp)) {
      return false;
    }
    PicUploadRsp rsp = (PicUploadRsp)other;
    return (equals(this.result, rsp.result)) && (equals(this.errmsg, rsp.errmsg)) && (equals(this.picurl, rsp.picurl)) && (equals(this.picsign, rsp.picsign));
  }
  
  /**
   * With result 1 and the other three null, the hash is 1*37*37*37 = 50653; result 0 with all else
   * null hashes to 0, which reads as not cached, so it is recomputed each call.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.errmsg != null ? this.errmsg.hashCode() : 0);
      hash = hash * 37 + (this.picurl != null ? this.picurl.hashCode() : 0);
      hash = hash * 37 + (this.picsign != null ? this.picsign.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  public static final class Builder
    extends Message.Builder<PicUploadRsp>
  {
    public ByteString errmsg;
    public ByteString picsign;
    public ByteString picurl;
    public Integer result;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * Copies all four fields plus, via super, the message's unknown fields; a null message leaves
     * every field null.
     */
    public Builder(PicUploadRsp message)
    {
      super(message);
      if (message == null) {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        return;
      }
      this.result = message.result;
      this.errmsg = message.errmsg;
      this.picurl = message.picurl;
      this.picsign = message.picsign;
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * Throws IllegalStateException if result is null.
     */
    public PicUploadRsp build()
    {
      checkRequiredFields();
      return new PicUploadRsp(this);
    }
    
    public Builder result(Integer result)
    {
      this.result = result;
      return this;
    }
    
    public Builder errmsg(ByteString errmsg)
    {
      this.errmsg = errmsg;
      return this;
    }
    
    public Builder picurl(ByteString picurl)
    {
      this.picurl = picurl;
      return this;
    }
    
    public Builder picsign(ByteString picsign)
    {
      this.picsign = picsign;
      return this;
    }
  }
}
