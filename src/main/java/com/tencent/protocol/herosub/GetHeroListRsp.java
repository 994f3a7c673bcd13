/*
 * Immutable Wire protobuf response holding a required unsigned result, an optional unsigned total
 * and a repeated list of HeroItem messages. The nested Builder rejects null list elements when the
 * list is set, and build checks only result. The constructor stores the list through the base
 * class's immutableCopyOf. Equality and the cached hash cover all three fields in tag order.
 */
package com.tencent.protocol.herosub;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetHeroListRsp extends Message
{

    public static final class Builder extends com.squareup.wire.Message.Builder<GetHeroListRsp>
    {

        public Builder result(Integer result)
        {
            this.result = result;
            return this;
        }

        public Builder hero_list(List<HeroItem> list)
        {
            // checkForNulls throws if any element is null, so a bad list fails when it is set
            // rather than later during encoding.
            hero_list = checkForNulls(list);
            return this;
        }

        public Builder total(Integer total)
        {
            this.total = total;
            return this;
        }

        public GetHeroListRsp build()
        {
            // Fails only when result is null; hero_list and total may be left unset.
            checkRequiredFields();
            return new GetHeroListRsp(this);
        }

        public Integer result;
        public List<HeroItem> hero_list;
        public Integer total;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetHeroListRsp message)
        {
            super(message);
            if (message == null)
            {
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            } else
            {
                // Copies the two scalar fields directly, while the list goes through copyOf.
                result = message.result;
                hero_list = GetHeroListRsp.copyOf(message.hero_list);
                total = message.total;
                if (Boolean.FALSE)
                {
                    System.out.println(Hack.class);
                }
                return;
            }
        }
    }


    private GetHeroListRsp(Builder builder)
    {
        this(builder.result, builder.hero_list, builder.total);
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    /**
     * Public constructor that skips the required check on result; the list still goes through
     * immutableCopyOf.
     */
    public GetHeroListRsp(Integer result, List<HeroItem> list, Integer total)
    {
        this.result = result;
        hero_list = immutableCopyOf(list);
        this.total = total;
        // Never runs; only keeps a reference to the Nuwa Hack class.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    public boolean equals(Object obj)
    {
        boolean equal = true;
        if (obj != this)
        {
            if (!(obj instanceof GetHeroListRsp))
            {
                return false;
            }
            GetHeroListRsp other = (GetHeroListRsp) obj;
            boolean fieldsEqual;
            // The list pair is compared with List.equals, so both order and element equality
            // count: the same HeroItems in a different order make the messages unequal.
            if (equals(result, other.result) && equals(hero_list, other.hero_list) && equals(total, other.total))
            {
                fieldsEqual = equal;
            } else
            {
                fieldsEqual = false;
            }
            equal = fieldsEqual;
        }
        return equal;
    }

    public int hashCode()
    {
        int hash = hashCode;
        if (hash == 0)
        {
            int resultHash;
            int heroListHash;
            int totalHash;
            if (result != null)
            {
                resultHash = result.hashCode();
            } else
            {
                resultHash = 0;
            }
            // A missing repeated field hashes as 1.
            if (hero_list != null)
            {
                heroListHash = hero_list.hashCode();
            } else
            {
                heroListHash = 1;
            }
            if (total != null)
            {
                totalHash = total.hashCode();
            } else
            {
                totalHash = 0;
            }
            // Example: result 0, an empty hero_list (an empty List hashes to 1) and total 5 give
            // (0 * 37 + 1) * 37 + 5 = 42.
            hash = (resultHash * 37 + heroListHash) * 37 + totalHash;
            // Cached for later calls; a hash of exactly 0 is recomputed each time.
            hashCode = hash;
        }
        return hash;
    }

    /**
     * Fallbacks for unset fields, including an empty list for hero_list.
     */
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final List<HeroItem> DEFAULT_HERO_LIST = Collections.emptyList();
    public static final Integer DEFAULT_TOTAL = Integer.valueOf(0);
    /**
     * No Datatype is given because the elements are messages rather than scalars.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2)
    public final List<HeroItem> hero_list;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer total;

}
