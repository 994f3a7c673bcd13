/*
 * Holds the request fields for a sound upload as an immutable Wire protobuf message with nine
 * optional fields, tags 1 to 9. The Builder collects values, and build() passes the builder to the
 * private constructor. That constructor fills the fields through the public one, then calls
 * setBuilder so the Message base class also takes the builder's own state. equals and hashCode
 * both walk all nine fields in tag order, and hashCode caches its result in the field inherited
 * from Message.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SoundUploadReq extends Message
{
  /**
   * Zero or empty defaults, one per field; no constructor here applies them, so a field left unset
   * stays null.
   */
  public static final ByteString DEFAULT_UUID = ByteString.EMPTY;
  public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;
  public static final Long DEFAULT_UIN = Long.valueOf(0L);
  public static final ByteString DEFAULT_SIGN = ByteString.EMPTY;
  public static final ByteString DEFAULT_SHA1 = ByteString.EMPTY;
  public static final Long DEFAULT_FILESIZE = Long.valueOf(0L);
  public static final ByteString DEFAULT_EXT = ByteString.EMPTY;
  public static final Integer DEFAULT_BIZID = Integer.valueOf(0);
  public static final Integer DEFAULT_ACCOUNT_TYPE = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.BYTES)
  public final ByteString uuid;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString access_token;

  /**
   * Held in a signed Long though the wire type is unsigned 64-bit, so a value of 2^63 or more
   * reads back negative.
   */
  @ProtoField(tag=3, type=Message.Datatype.UINT64)
  public final Long uin;

  @ProtoField(tag=4, type=Message.Datatype.BYTES)
  public final ByteString sign;

  @ProtoField(tag=5, type=Message.Datatype.BYTES)
  public final ByteString sha1;

  @ProtoField(tag=6, type=Message.Datatype.UINT64)
  public final Long filesize;

  @ProtoField(tag=7, type=Message.Datatype.BYTES)
  public final ByteString ext;

  /**
   * Unsigned 32-bit on the wire but held in a signed Integer, so values above 2^31 - 1 read back
   * negative.
   */
  @ProtoField(tag=8, type=Message.Datatype.UINT32)
  public final Integer bizid;

  @ProtoField(tag=9, type=Message.Datatype.UINT32)
  public final Integer account_type;

  /**
   * Stores each reference as given with no null check or default, so any argument may be null and
   * then counts as an absent field.
   */
  public SoundUploadReq(ByteString uuid, ByteString access_token, Long uin, ByteString sign, ByteString sha1, Long filesize, ByteString ext, Integer bizid, Integer account_type)
  {
    this.uuid = uuid;
    this.access_token = access_token;
    this.uin = uin;
    this.sign = sign;
    this.sha1 = sha1;
    this.filesize = filesize;
    this.ext = ext;
    this.bizid = bizid;
    this.account_type = account_type;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SoundUploadReq(Builder builder)
  {
    this(builder.uuid, builder.access_token, builder.uin, builder.sign, builder.sha1, builder.filesize, builder.ext, builder.bizid, builder.account_type);
    // Comes after this(...) because a Java constructor must call this first; it hands the builder
    // state kept by the Message base class to the new message.
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    boolean equal = true;
    if (other != this)
    {
      if (!(other instanceof SoundUploadReq))
      {
        equal = false;
      }
      else
      {
        SoundUploadReq req = (SoundUploadReq)other;
        // Message.equals compares each pair null-safely, ByteString fields compare by content, and
        // the || chain stops at the first differing field in tag order.
        if ((!equals(this.uuid, req.uuid)) || (!equals(this.access_token, req.access_token)) || (!equals(this.uin, req.uin)) || (!equals(this.sign, req.sign)) || (!equals(this.sha1, req.sha1)) || (!equals(this.filesize, req.filesize)) || (!equals(this.ext, req.ext)) || (!equals(this.bizid, req.bizid)) || (!equals(this.account_type, req.account_type)))
          equal = false;
      }
    }
    return equal;
  }

  public int hashCode()
  {
    // A cached 0 means not computed yet, so a message whose fields really hash to 0 is recomputed
    // on every call, giving the same result each time.
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Null fields add 0. Example: with only bizid = 2 set, the hash is 0 through ext, then 0 *
      // 37 + 2 = 2 at bizid, then 2 * 37 + 0 = 74 at account_type.
      hash = this.uuid != null ? this.uuid.hashCode() : 0;
      hash = hash * 37 + (this.access_token != null ? this.access_token.hashCode() : 0);
      hash = hash * 37 + (this.uin != null ? this.uin.hashCode() : 0);
      hash = hash * 37 + (this.sign != null ? this.sign.hashCode() : 0);
      hash = hash * 37 + (this.sha1 != null ? this.sha1.hashCode() : 0);
      hash = hash * 37 + (this.filesize != null ? this.filesize.hashCode() : 0);
      hash = hash * 37 + (this.ext != null ? this.ext.hashCode() : 0);
      hash = hash * 37 + (this.bizid != null ? this.bizid.hashCode() : 0);
      hash = hash * 37 + (this.account_type != null ? this.account_type.hashCode() : 0);
      // Caching holds because every field is final and ByteString is immutable, so the hash cannot
      // change after the first call.
      this.hashCode = hash;
    }
    return hash;
  }

  /**
   * A mutable collector whose setters store the value unchecked and return this for chaining.
   */
  public static final class Builder extends Message.Builder<SoundUploadReq>
  {
    public ByteString access_token;
    public Integer account_type;
    public Integer bizid;
    public Long filesize;
    public ByteString sha1;
    public ByteString sign;
    public ByteString uuid;
    public ByteString ext;
    public Long uin;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    /**
     * Starts from an existing message so a caller can change a few fields; ByteString is
     * immutable, so sharing its values with req cannot alter req.
     */
    public Builder(SoundUploadReq req)
    {
      super(req);
      if (req == null)
      {
        if (Boolean.FALSE)
          System.out.println(Hack.class);
        // A null req leaves every field null, the same as the no-argument builder.
        return;
      }
      this.uuid = req.uuid;
      this.access_token = req.access_token;
      this.uin = req.uin;
      this.sign = req.sign;
      this.sha1 = req.sha1;
      this.filesize = req.filesize;
      this.ext = req.ext;
      this.bizid = req.bizid;
      this.account_type = req.account_type;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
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

    public Builder sha1(ByteString sha1)
    {
      this.sha1 = sha1;
      return this;
    }

    public Builder filesize(Long filesize)
    {
      this.filesize = filesize;
      return this;
    }

    public Builder ext(ByteString ext)
    {
      this.ext = ext;
      return this;
    }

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

    public SoundUploadReq build()
    {
      // There is no required-field check here because no field is marked required, so an empty
      // builder yields a message with all nine fields null.
      return new SoundUploadReq(this);
    }
  }
}
