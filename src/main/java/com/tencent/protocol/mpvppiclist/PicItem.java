/*
 * Holds one picture entry as an immutable Wire protobuf message of five optional fields: a URL and
 * a suffix as raw bytes, plus picture type, timestamp and hero id as unsigned 32-bit numbers.
 * Instances come either from the public constructor or from Builder, whose setters fill public
 * fields that build() passes to the private constructor without any required-field check. equals
 * compares every field, and hashCode caches its value in the base class's hashCode field after the
 * first computation.
 */
package com.tencent.protocol.mpvppiclist;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class PicItem extends Message {
  public static final ByteString DEFAULT_PIC_URL = ByteString.EMPTY;

  public static final Integer DEFAULT_PIC_TYPE = 0;

  public static final Integer DEFAULT_TIME_STAMP = 0;

  public static final Integer DEFAULT_HERO_ID = 0;

  public static final ByteString DEFAULT_SUFFIX = ByteString.EMPTY;

  
  @ProtoField(tag = 1, type = Message.Datatype.BYTES)
  public final ByteString pic_url;
  
  /**
   * Read as UINT32 into a signed Integer, so values above 2147483647 appear negative; for example,
   * 4294967295 arrives as -1.
   */
  @ProtoField(tag = 2, type = Message.Datatype.UINT32)
  public final Integer pic_type;
  
  @ProtoField(tag = 3, type = Message.Datatype.UINT32)
  public final Integer time_stamp;
  
  @ProtoField(tag = 4, type = Message.Datatype.UINT32)
  public final Integer hero_id;
  
  @ProtoField(tag = 5, type = Message.Datatype.BYTES)
  public final ByteString suffix;

  /**
   * Copies the builder's values, then setBuilder moves the builder's unknown fields onto the
   * message. Every field is final, so later changes to the builder leave this message untouched.
   */
  private PicItem(Builder builder) {
    this(builder.pic_url, builder.pic_type, builder.time_stamp, builder.hero_id, builder.suffix);
    setBuilder(builder);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  public PicItem(ByteString pic_url, Integer pic_type, Integer time_stamp, Integer hero_id, ByteString suffix) {
    this.pic_url = pic_url;
    this.pic_type = pic_type;
    this.time_stamp = time_stamp;
    this.hero_id = hero_id;
    this.suffix = suffix;
    // Keeps the class referencing the patch dex so it is not pre-verified
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof PicItem)) return false;
    PicItem o = (PicItem)obj;
    return equals(pic_url, o.pic_url)
        && equals(pic_type, o.pic_type)
        && equals(time_stamp, o.time_stamp)
        && equals(hero_id, o.hero_id)
        && equals(suffix, o.suffix);
  }

  public int hashCode() {
    // A cached 0 means not yet computed, so an item whose fields are all null hashes to 0 and is
    // rehashed on every call. Otherwise each field folds in as result*37+fieldHash.
    int result = hashCode;
    if (result == 0) {
      result = pic_url != null ? pic_url.hashCode() : 0;
      result = result * 37 + (pic_type != null ? pic_type.hashCode() : 0);
      result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
      result = result * 37 + (hero_id != null ? hero_id.hashCode() : 0);
      result = result * 37 + (suffix != null ? suffix.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PicItem> {

    public ByteString pic_url;
    
    public Integer pic_type;
    
    public Integer time_stamp;
    
    public Integer hero_id;
    
    public ByteString suffix;

    public Builder() {
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
    }

    public Builder(PicItem message) {
      super(message);
      if (Boolean.FALSE) {
        System.out.println(Hack.class);
      }
      // A null source leaves every field null, giving the same state as the no-argument
      // constructor.
      if (message == null) return;
      this.pic_url = message.pic_url;
      this.pic_type = message.pic_type;
      this.time_stamp = message.time_stamp;
      this.hero_id = message.hero_id;
      this.suffix = message.suffix;
    }

    public Builder pic_url(ByteString pic_url) {
      this.pic_url = pic_url;
      return this;
    }

    public Builder pic_type(Integer pic_type) {
      this.pic_type = pic_type;
      return this;
    }

    public Builder time_stamp(Integer time_stamp) {
      this.time_stamp = time_stamp;
      return this;
    }

    public Builder hero_id(Integer hero_id) {
      this.hero_id = hero_id;
      return this;
    }

    public Builder suffix(ByteString suffix) {
      this.suffix = suffix;
      return this;
    }

    /**
     * No required-field check runs here, so an item may be built with any field null.
     */
    @Override
	public PicItem build() {
      return new PicItem(this);
    }
  }

}
