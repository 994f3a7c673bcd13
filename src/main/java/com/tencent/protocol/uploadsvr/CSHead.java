package com.tencent.protocol.uploadsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/**
 * Head sent beside an upload body ("ProtoHead" form field): the command and subcommand of the
 * body, and the uploading user's id.
 */
public final class CSHead extends Message
{
  public static final Integer DEFAULT_COMMAND = Integer.valueOf(0);
  public static final Integer DEFAULT_SUBCMD = Integer.valueOf(0);
  public static final ByteString DEFAULT_USER_ID = ByteString.EMPTY;
  @ProtoField(tag=1, type=Message.Datatype.UINT32)
  public final Integer command;
  @ProtoField(tag=2, type=Message.Datatype.UINT32)
  public final Integer subcmd;
  @ProtoField(tag=3, type=Message.Datatype.BYTES)
  public final ByteString user_id;

  public CSHead(Integer command, Integer subcmd, ByteString user_id)
  {
    this.command = command;
    this.subcmd = subcmd;
    this.user_id = user_id;
    // Never runs; references Hack so the hotfix loader can patch this class
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  private CSHead(Builder builder)
  {
    this(builder.command, builder.subcmd, builder.user_id);
    setBuilder(builder);
    if (Boolean.FALSE)
      System.out.println(Hack.class);
  }

  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof CSHead))
      return false;
    CSHead o = (CSHead)other;
    return equals(this.command, o.command)
        && equals(this.subcmd, o.subcmd)
        && equals(this.user_id, o.user_id);
  }

  @Override
  public int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      hash = this.command != null ? this.command.hashCode() : 0;
      hash = hash * 37 + (this.subcmd != null ? this.subcmd.hashCode() : 0);
      hash = hash * 37 + (this.user_id != null ? this.user_id.hashCode() : 0);
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<CSHead>
  {
    public Integer command;
    public Integer subcmd;
    public ByteString user_id;

    public Builder()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder(CSHead message)
    {
      super(message);
      if (message != null)
      {
        this.command = message.command;
        this.subcmd = message.subcmd;
        this.user_id = message.user_id;
      }
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public Builder command(Integer command)
    {
      this.command = command;
      return this;
    }

    public Builder subcmd(Integer subcmd)
    {
      this.subcmd = subcmd;
      return this;
    }

    public Builder user_id(ByteString user_id)
    {
      this.user_id = user_id;
      return this;
    }

    @Override
    public CSHead build()
    {
      return new CSHead(this);
    }
  }
}
