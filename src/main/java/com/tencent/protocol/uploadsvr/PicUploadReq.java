/*
 * Immutable Wire protobuf message with fourteen fields, and its Builder. Callers set the Builder's
 * public fields or chained setters, then call build(). build() checks that the two required
 * fields, bizid and account_type, are non-null and passes everything to the private constructor,
 * which also hands the builder to the Wire base. equals and hashCode cover all fourteen fields,
 * and the hash is cached after its first non-zero result. The wire layout follows the @ProtoField
 * tag numbers, not the order the fields are declared in.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicUploadReq
  extends Message
{
  /**
   * Defaults are all 0 or ByteString.EMPTY, but nothing here applies them: a field left unset
   * stays null in the message, so readers must fall back to these constants themselves.
   */
  public static final ByteString DEFAULT_ACCESS_TOKEN;
  public static final Integer DEFAULT_ACCOUNT_TYPE;
  public static final Integer DEFAULT_BIZID;
  public static final ByteString DEFAULT_CUSTOM;
  public static final ByteString DEFAULT_EXT;
  public static final Integer DEFAULT_FILESIZE;
  public static final ByteString DEFAULT_FILENAME;
  public static final Integer DEFAULT_HEIGHT;
  public static final ByteString DEFAULT_MD5;
  public static final ByteString DEFAULT_SIGN;
  public static final ByteString DEFAULT_TYPE;
  public static final Long DEFAULT_UIN;
  public static final ByteString DEFAULT_UUID;
  public static final Integer DEFAULT_WIDTH;
  /**
   * UINT32 values are held in a signed Integer, so values above 2147483647 read as negative;
   * account_type (tag 2) and bizid (tag 1) are the only REQUIRED fields.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=2, type=Message.Datatype.UINT32)
  public final Integer account_type;
  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString access_token;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer bizid;
  /**
   * custom uses tag 60 while the other fields use 1 to 13, so any new field needs a tag distinct
   * from both ranges.
   */
  @ProtoField(tag=60, type=Message.Datatype.BYTES)
  public final ByteString custom;
  @ProtoField(tag=12, type=Message.Datatype.BYTES)
  public final ByteString ext;
  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer filesize;
  @ProtoField(tag=13, type=Message.Datatype.BYTES)
  public final ByteString filename;
  @ProtoField(tag=11, type=Message.Datatype.UINT32)
  public final Integer height;
  @ProtoField(tag=7, type=Message.Datatype.BYTES)
  public final ByteString md5;
  @ProtoField(tag=6, type=Message.Datatype.BYTES)
  public final ByteString sign;
  @ProtoField(tag=8, type=Message.Datatype.BYTES)
  public final ByteString type;
  /**
   * UINT64 is held in a signed Long, so values above Long.MAX_VALUE read as negative.
   */
  @ProtoField(tag=5, type=Message.Datatype.UINT64)
  public final Long uin;
  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString uuid;
  @ProtoField(tag=10, type=Message.Datatype.UINT32)
  public final Integer width;
  
  static
  {
    DEFAULT_BIZID = Integer.valueOf(0);
    DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);
    DEFAULT_UUID = ByteString.EMPTY;
    DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
    DEFAULT_UIN = Long.valueOf(0L);
    DEFAULT_SIGN = ByteString.EMPTY;
    DEFAULT_MD5 = ByteString.EMPTY;
    DEFAULT_TYPE = ByteString.EMPTY;
    DEFAULT_FILESIZE = Integer.valueOf(0);
    DEFAULT_WIDTH = Integer.valueOf(0);
    DEFAULT_HEIGHT = Integer.valueOf(0);
    DEFAULT_EXT = ByteString.EMPTY;
    DEFAULT_FILENAME = ByteString.EMPTY;
    DEFAULT_CUSTOM = ByteString.EMPTY;
  }
  
  /**
   * Stores the arguments as given, nulls included; unlike build(), it does not check required
   * fields, so bizid or account_type may be null here.
   */
  public PicUploadReq(Integer bizid, Integer account_type, ByteString uuid, ByteString access_token, Long uin, ByteString sign, ByteString md5, ByteString type, Integer filesize, Integer width, Integer height, ByteString ext, ByteString filename, ByteString custom)
  {
    this.bizid = bizid;
    this.account_type = account_type;
    this.uuid = uuid;
    this.access_token = access_token;
    this.uin = uin;
    this.sign = sign;
    this.md5 = md5;
    this.type = type;
    this.filesize = filesize;
    this.width = width;
    this.height = height;
    this.ext = ext;
    this.filename = filename;
    this.custom = custom;
    // Never true; only keeps a reference to Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Called only from Builder.build(); setBuilder lets the Wire base class take over any unknown
   * fields the builder collected.
   */
  private PicUploadReq(Builder builder)
  {
    this(builder.bizid, builder.account_type, builder.uuid, builder.access_token, builder.uin, builder.sign, builder.md5, builder.type, builder.filesize, builder.width, builder.height, builder.ext, builder.filename, builder.custom);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  /**
   * Wire's equals helper is null-safe: two nulls match, but a null field does not match one
   * holding its default, so an unset bizid differs from bizid 0; unknown fields are not compared.
   */
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PicUploadReq)) {
      return false;
    }
    PicUploadReq req = (PicUploadReq)other;
    return (equals(this.bizid, req.bizid)) && (equals(this.account_type, req.account_type)) && (equals(this.uuid, req.uuid)) && (equals(this.access_token, req.access_token)) && (equals(this.uin, req.uin)) && (equals(this.sign, req.sign)) && (equals(this.md5, req.md5)) && (equals(this.type, req.type)) && (equals(this.filesize, req.filesize)) && (equals(this.width, req.width)) && (equals(this.height, req.height)) && (equals(this.ext, req.ext)) && (equals(this.filename, req.filename)) && (equals(this.custom, req.custom));
  }
  
  /**
   * The inherited hashCode field caches the result, and 0 means not yet computed, so a message
   * whose hash works out to 0 (for example, every field null) is recomputed on each call.
   */
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, in the
      // same field order as equals; with bizid 1 and all else null the result is 37 to the
      // thirteenth power, wrapped to int.
      hash = this.bizid != null ? this.bizid.hashCode() : 0;
      hash = hash * 37 + (this.account_type != null ? this.account_type.hashCode() : 0);
      hash = hash * 37 + (this.uuid != null ? this.uuid.hashCode() : 0);
      hash = hash * 37 + (this.access_token != null ? this.access_token.hashCode() : 0);
      hash = hash * 37 + (this.uin != null ? this.uin.hashCode() : 0);
      hash = hash * 37 + (this.sign != null ? this.sign.hashCode() : 0);
      hash = hash * 37 + (this.md5 != null ? this.md5.hashCode() : 0);
      hash = hash * 37 + (this.type != null ? this.type.hashCode() : 0);
      hash = hash * 37 + (this.filesize != null ? this.filesize.hashCode() : 0);
      hash = hash * 37 + (this.width != null ? this.width.hashCode() : 0);
      hash = hash * 37 + (this.height != null ? this.height.hashCode() : 0);
      hash = hash * 37 + (this.ext != null ? this.ext.hashCode() : 0);
      hash = hash * 37 + (this.filename != null ? this.filename.hashCode() : 0);
      hash = hash * 37 + (this.custom != null ? this.custom.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }
  
  /**
   * Mutable staging object whose fields may be set directly or through setters that return this;
   * one Builder can build several messages, each taking the values current at that call.
   */
  public static final class Builder
    extends Message.Builder<PicUploadReq>
  {
    public Integer account_type;
    public ByteString access_token;
    public Integer bizid;
    public ByteString custom;
    public ByteString ext;
    public Integer filesize;
    public ByteString filename;
    public Integer height;
    public ByteString md5;
    public ByteString sign;
    public ByteString type;
    public Long uin;
    public ByteString uuid;
    public Integer width;
    
    public Builder()
    {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * Copies every field so the message can be changed and rebuilt; super(message) carries over
     * its unknown fields, and a null message leaves all fields null, as the no-arg constructor
     * does.
     */
    public Builder(PicUploadReq message)
    {
      super(message);
      if (message == null) {
        if (Boolean.FALSE) {
          System.out.println(Hack.class);
        }
        return;
      }
      this.bizid = message.bizid;
      this.account_type = message.account_type;
      this.uuid = message.uuid;
      this.access_token = message.access_token;
      this.uin = message.uin;
      this.sign = message.sign;
      this.md5 = message.md5;
      this.type = message.type;
      this.filesize = message.filesize;
      this.width = message.width;
      this.height = message.height;
      this.ext = message.ext;
      this.filename = message.filename;
      this.custom = message.custom;
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }
    
    /**
     * checkRequiredFields throws IllegalStateException when bizid or account_type is null, so no
     * message comes out of build() with either one missing.
     */
    public PicUploadReq build()
    {
      checkRequiredFields();
      return new PicUploadReq(this);
    }
    
    /**
     * Setters store values unchecked; passing null clears a field, and for bizid that makes the
     * next build() fail.
     */
    public Builder bizid(Integer bizid)
    {
      this.bizid = bizid;
      return this;
    }
    
    public Builder account_type(Integer account_type)
    {
      this.account_type = account_type;
      return this;
    }
    
    public Builder uuid(ByteString uuid)
    {
      this.uuid = uuid;
      return this;
    }
    
    public Builder access_token(ByteString access_token)
    {
      this.access_token = access_token;
      return this;
    }
    
    public Builder uin(Long uin)
    {
      this.uin = uin;
      return this;
    }
    
    public Builder sign(ByteString sign)
    {
      this.sign = sign;
      return this;
    }
    
    public Builder md5(ByteString md5)
    {
      this.md5 = md5;
      return this;
    }
    
    public Builder type(ByteString type)
    {
      this.type = type;
      return this;
    }
    
    public Builder filesize(Integer filesize)
    {
      this.filesize = filesize;
      return this;
    }
    
    public Builder width(Integer width)
    {
      this.width = width;
      return this;
    }
    
    public Builder height(Integer height)
    {
      this.height = height;
      return this;
    }
    
    public Builder ext(ByteString ext)
    {
      this.ext = ext;
      return this;
    }
    
    public Builder filename(ByteString filename)
    {
      this.filename = filename;
      return this;
    }
    
    public Builder custom(ByteString custom)
    {
      this.custom = custom;
      return this;
    }
  }
}
