/*
 * Holds a sound upload reply as an immutable Wire message: a required numeric result plus optional
 * errmsg and url byte strings. The Builder gathers the three values. build() checks required
 * fields, then passes the builder to the private constructor, which fills the fields via the
 * public one and then calls setBuilder. equals and hashCode cover the same three fields in tag
 * order, and hashCode caches its value in the field inherited from Message.
 */
package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SoundUploadRsp extends Message
{
  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;
  public static final ByteString DEFAULT_URL = ByteString.EMPTY;

  /**
   * This is the only field marked required, so build() refuses a builder without it, while the
   * public constructor skips that check and accepts null.
   */
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT32)
  public final Integer result;

  @ProtoField(tag=2, type=Message.Datatype.BYTES)
  public final ByteString errmsg;

  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString url;

  public SoundUploadRsp(Integer result, ByteString errmsg, ByteString url)
  {
    this.result = result;
    this.errmsg = errmsg;
    this.url = url;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private SoundUploadRsp(Builder builder)
  {
    this(builder.result, builder.errmsg, builder.url);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  public boolean equals(Object other)
  {
    boolean equal = true;
    if (other != this)
    {
      if (!(other instanceof SoundUploadRsp))
      {
        equal = false;
      }
      else
      {
        SoundUploadRsp rsp = (SoundUploadRsp)other;
        // Each pair is compared null-safely, and the chain stops at the first field that differs.
        if ((!equals(this.result, rsp.result)) || (!equals(this.errmsg, rsp.errmsg)) || (!equals(this.url, rsp.url)))
          equal = false;
      }
    }
    return equal;
  }

  public int hashCode()
  {
    // 0 marks that no hash is cached yet.
    int hash = this.hashCode;
    if (hash == 0)
    {
      // Example: result = 1 with errmsg and url null gives 1, then 1 * 37 + 0 = 37, then 37 * 37 +
      // 0 = 1369.
      hash = this.result != null ? this.result.hashCode() : 0;
      hash = hash * 37 + (this.errmsg != null ? this.errmsg.hashCode() : 0);
      hash = hash * 37 + (this.url != null ? this.url.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SoundUploadRsp>
  {
    public ByteString errmsg;
    public Integer result;
    public ByteString url;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(SoundUploadRsp rsp)
    {
      // A null rsp leaves all three fields null, and build() would then reject the builder for
      // lacking result.
      super(rsp);
      if (rsp == null)
      {
        if (Boolean.FALSE)
          System.out.println(Hack.class);
        return;
      }
      this.result = rsp.result;
      this.errmsg = rsp.errmsg;
      this.url = rsp.url;
      if (Boolean.FALSE)
        System.out.println(Hack.class);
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

    public Builder url(ByteString url)
    {
      this.url = url;
      return this;
    }

    public SoundUploadRsp build()
    {
      // Throws when result is null, so an unset result stops the build here instead of producing a
      // message without its required field.
      checkRequiredFields();
      return new SoundUploadRsp(this);
    }
  }
}
