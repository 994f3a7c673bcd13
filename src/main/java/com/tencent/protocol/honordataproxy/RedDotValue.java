/*
 * Holds a repeated list of HasReadBattle entries as an immutable Wire protobuf message, built
 * either from a list or through the nested Builder. Builder.build hands the builder to the private
 * constructor, which delegates to the public one and then links the builder with setBuilder.
 * equals and hashCode depend only on read_battle_list, and hashCode keeps its result in the
 * hashCode field inherited from Message so later calls return it without recomputing.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RedDotValue extends Message
{

    /**
     * Empty default for repeated tag 1; the constructor does not fall back to it and stores
     * whatever immutableCopyOf returns.
     */
    public static final List<HasReadBattle> DEFAULT_READ_BATTLE_LIST = Collections.emptyList();
    @ProtoField(label = Label.REPEATED, tag = 1)
    public final List<HasReadBattle> read_battle_list;

    private RedDotValue(Builder builder)
    {
        this(builder.read_battle_list);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public RedDotValue(List<HasReadBattle> list)
    {
        read_battle_list = immutableCopyOf(list);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof RedDotValue))
        {
            return false;
        } else
        {
            // Two messages are equal exactly when their lists compare equal through the
            // Message.equals helper.
            return equals(read_battle_list, ((RedDotValue) (obj = (RedDotValue)obj)).read_battle_list);
        }
    }

    @Override
    public int hashCode()
    {
        // Zero in the cached field means not yet computed; any other value is returned straight
        // away.
        int i = hashCode;
        if (i != 0)
        {
            return i;
        }
        int j;
        if (read_battle_list != null)
        {
            j = read_battle_list.hashCode();
        } else
        {
            // A null list hashes to 1, the same value an empty list gives under the List hashCode
            // contract.
            j = 1;
        }
        hashCode = j;
        return j;
    }
    public static final class Builder extends com.squareup.wire.Message.Builder<RedDotValue>
    {

        public List<HasReadBattle> read_battle_list;

        @Override
        public RedDotValue build()
        {
            return new RedDotValue(this);
        }

        public Builder read_battle_list(List<HasReadBattle> list)
        {
            // Assigning the public field directly skips this checkForNulls call.
            read_battle_list = checkForNulls(list);
            return this;
        }

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(RedDotValue reddotvalue)
        {
            super(reddotvalue);
            if (reddotvalue == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                read_battle_list = RedDotValue.copyOf(reddotvalue.read_battle_list);
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }

}
