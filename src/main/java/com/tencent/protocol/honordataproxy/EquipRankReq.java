/*
 * Builds an immutable Wire request with a required enum field time and three optional unsigned
 * 32-bit fields: hero_id, offset and count. Callers fill a Builder and call build(). build()
 * checks the required fields, then constructs the message through the two-argument constructor,
 * the builder constructor and the all-fields constructor, in that order. equals and hashCode cover
 * all four fields, and the hash is cached after its first computation.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EquipRankReq extends Message
{

	/**
	 * The constructors do not apply these DEFAULT_ constants, so any field left unset is stored as
	 * null.
	 */
	public static final time_type DEFAULT_TIME = time_type.e_time_date;
	public static final Integer DEFAULT_HERO_ID = 0;
	public static final Integer DEFAULT_OFFSET = 0;
	public static final Integer DEFAULT_COUNT = 0;
	@ProtoField(label = com.squareup.wire.Message.Label.REQUIRED, tag = 1, type = com.squareup.wire.Message.Datatype.ENUM)
	public final time_type time;
	@ProtoField(tag = 2, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer hero_id;
	@ProtoField(tag = 3, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer offset;
	@ProtoField(tag = 4, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer count;

	public static final class Builder extends com.squareup.wire.Message.Builder<EquipRankReq>
	{

		public time_type time;
		public Integer hero_id;
		public Integer offset;
		public Integer count;

		public Builder time(time_type time){
			this.time = time;
			return this;
		}
		
		public Builder hero_id(Integer hero_id){
			this.hero_id = hero_id;
			return this;
		}
		
		public Builder offset(Integer offset){
			this.offset = offset;
			return this;
		}
		
		public Builder count(Integer count){
			this.count = count;
			return this;
		}
		
		@Override
		public com.tencent.protocol.honordataproxy.EquipRankReq build()
		{
			// checkRequiredFields rejects a builder whose time is still null, so build() never
			// returns a request without time; the public four-argument constructor skips this
			// check.
			checkRequiredFields();
			return new com.tencent.protocol.honordataproxy.EquipRankReq(this, null);
		}


		public Builder(com.tencent.protocol.honordataproxy.EquipRankReq equiprankreq)
		{
			super(equiprankreq);
			// A null source leaves every builder field null, and time still has to be set before
			// build() will succeed.
			if(equiprankreq == null) {
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				this.time = equiprankreq.time;
				this.hero_id = equiprankreq.hero_id;
				this.offset = equiprankreq.offset;
				this.count = equiprankreq.count;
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

	public EquipRankReq(time_type time, Integer hero_id, Integer offset, Integer count)
	{
		super();
		this.time = time;
		this.hero_id = hero_id;
		this.offset = offset;
		this.count = count;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private EquipRankReq(Builder builder)
	{
		this(builder.time, builder.hero_id, builder.offset, builder.count);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	EquipRankReq(Builder builder, Object unused)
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
		if(obj instanceof EquipRankReq)
		{
			EquipRankReq equiprankreq = (EquipRankReq)obj;
			// Fields are compared in declaration order, and the first unequal pair returns false.
			return equals(time, equiprankreq.time) 
						&& equals(hero_id, equiprankreq.hero_id) 
						&& equals(offset, equiprankreq.offset) 
						&& equals(count, equiprankreq.count);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// The hash is ((37*time + hero_id)*37 + offset)*37 + count, with null counted as 0. The
		// enum adds its identity-based hashCode, so the cached value is stable only within one
		// run. A stored 0 means "not cached", so a zero hash is recomputed on each call.
		int i = hashCode;
		if(i == 0)
		{
			int j = time == null ? 0 : time.hashCode();
			int k = 37 * (j + 0);
			int l = hero_id == null ? 0 : hero_id.hashCode();
			i = k + l;
			i *= 37;
			int i1 = offset == null ? 0 : offset.hashCode();
			i += i1;
			i *= 37;
			int j1 = count == null ? 0 : count.hashCode();
			i += j1;
			hashCode = i;
		}
		return i;
	}

}
