/*
 * Holds seven optional unsigned 32-bit counters as an immutable Wire message. A Builder sets each
 * counter through a chained setter. build() runs no required-field check and goes through the
 * two-argument constructor, the builder constructor and the all-fields constructor. equals
 * compares all seven counters, and hashCode folds them in declaration order with multiplier 37 and
 * caches the result. Each counter is held in a signed Integer, so a wire value above 2147483647
 * shows up as negative.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GameAssets extends Message
{

	/**
	 * The constructors do not apply these DEFAULT_ constants, so unset counters stay null.
	 */
	public static final Integer DEFAULT_HERO_NUM = 0;
	public static final Integer DEFAULT_SKIN_NUM = 0;
	public static final Integer DEFAULT_TICK_NUM = 0;
	public static final Integer DEFAULT_GOLDEN_NUM = 0;
	public static final Integer DEFAULT_DIAMOD_NUM = 0;
	public static final Integer DEFAULT_TOTAL_HERO_NUM = 0;
	public static final Integer DEFAULT_TOTAL_SKIN_NUM = 0;
	@ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer hero_num;
	@ProtoField(tag = 2, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer skin_num;
	@ProtoField(tag = 3, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer tick_num;
	@ProtoField(tag = 4, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer golden_num;
	@ProtoField(tag = 5, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer diamod_num;
	@ProtoField(tag = 6, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer total_hero_num;
	@ProtoField(tag = 7, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer total_skin_num;

	public static final class Builder extends com.squareup.wire.Message.Builder<GameAssets>
	{

		public Integer hero_num;
		public Integer skin_num;
		public Integer tick_num;
		public Integer golden_num;
		public Integer diamod_num;
		public Integer total_hero_num;
		public Integer total_skin_num;

		@Override
		public com.tencent.protocol.honordataproxy.GameAssets build()
		{
			// The message has no required fields, so build() constructs it directly without
			// checkRequiredFields.
			return new com.tencent.protocol.honordataproxy.GameAssets(this, null);
		}
		
		public Builder hero_num(Integer hero_num) {
			this.hero_num = hero_num;
			return this;
		}
		
		public Builder skin_num(Integer skin_num) {
			this.skin_num = skin_num;
			return this;
		}
		
		public Builder tick_num(Integer tick_num) {
			this.tick_num = tick_num;
			return this;
		}
		
		public Builder golden_num(Integer golden_num) {
			this.golden_num = golden_num;
			return this;
		}
		
		public Builder diamod_num(Integer diamod_num) {
			this.diamod_num = diamod_num;
			return this;
		}
		
		public Builder total_hero_num(Integer total_hero_num) {
			this.total_hero_num = total_hero_num;
			return this;
		}
		
		public Builder total_skin_num(Integer total_skin_num) {
			this.total_skin_num = total_skin_num;
			return this;
		}



		public Builder(com.tencent.protocol.honordataproxy.GameAssets gameassets)
		{
			super(gameassets);
			// A null source leaves all seven builder fields null; otherwise each counter reference
			// is copied from the source.
			if(gameassets == null)
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				this.hero_num = gameassets.hero_num;
				this.skin_num = gameassets.skin_num;
				this.tick_num = gameassets.tick_num;
				this.golden_num = gameassets.golden_num;
				this.diamod_num = gameassets.diamod_num;
				this.total_hero_num = gameassets.total_hero_num;
				this.total_skin_num = gameassets.total_skin_num;
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			}
		}

		public Builder()
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}


	private GameAssets(Builder builder)
	{
		// The arguments must follow the public constructor's parameter order. All seven are
		// Integers, so two swapped counters would still compile.
		this(builder.hero_num, builder.skin_num, builder.tick_num, builder.golden_num, builder.diamod_num, builder.total_hero_num, builder.total_skin_num);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * This public constructor lets callers skip the Builder, and it stores each argument as given,
	 * nulls included.
	 */
	public GameAssets(Integer hero_num, Integer skin_num, Integer tick_num, Integer golden_num, Integer diamod_num, Integer total_hero_num, Integer total_skin_num)
	{
		this.hero_num = hero_num;
		this.skin_num = skin_num;
		this.tick_num = tick_num;
		this.golden_num = golden_num;
		this.diamod_num = diamod_num;
		this.total_hero_num = total_hero_num;
		this.total_skin_num = total_skin_num;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	GameAssets(Builder builder, Object unused)
	{
		this(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == this)
			return true;
		if(!(obj instanceof GameAssets))
		{
			return false;
		} else
		{
			GameAssets gameassets = (GameAssets)obj;
			// Counters are compared in declaration order, and the first unequal pair returns
			// false.
			return equals(hero_num, gameassets.hero_num) && equals(skin_num, gameassets.skin_num) && equals(tick_num, gameassets.tick_num) && equals(golden_num, gameassets.golden_num) && equals(diamod_num, gameassets.diamod_num) && equals(total_hero_num, gameassets.total_hero_num) && equals(total_skin_num, gameassets.total_skin_num);
		}
	}

	@Override
	public int hashCode()
	{
		int i = hashCode;
		// A stored zero means "not yet computed", so a message whose hash works out to 0
		// recomputes it on every call.
		if(i == 0)
		{
			int j;
			int k;
			int l;
			int i1;
			int j1;
			int k1;
			int l1;
			if(hero_num != null)
				j = hero_num.hashCode();
			else
				j = 0;
			// Each step multiplies the running value by 37 and adds the next counter, with null
			// counted as 0, so hero_num ends up weighted by 37^6 and total_skin_num by 1.
			k = 37 * (j + 0);
			if(skin_num != null)
				l = skin_num.hashCode();
			else
				l = 0;
			i1 = 37 * (k + l);
			if(tick_num != null)
				j1 = tick_num.hashCode();
			else
				j1 = 0;
			k1 = 37 * (i1 + j1);
			if(golden_num != null)
				l1 = golden_num.hashCode();
			else
				l1 = 0;
			i = 37 * (k1 + l1);
			if(diamod_num != null)
			{
				l1 = diamod_num.hashCode();
			} else
			{
				l1 = 0;
			}

			// int arithmetic wraps silently. With hero_num 1 and everything else null, the value
			// reaches 37^6 = 2565726409, which wraps to -1729240887, and that is the value cached.
			i = 37 * (i+l1);
			if(total_hero_num != null)
			{
				l1 = total_hero_num.hashCode();
			} else
			{
				l1 = 0;
			}
			i+=l1;
			i *=37;
			if(total_skin_num != null)
				l = total_skin_num.hashCode();
			else
				l = 0;
			i += l;
			hashCode = i;
		}
		return i;
	}
}
