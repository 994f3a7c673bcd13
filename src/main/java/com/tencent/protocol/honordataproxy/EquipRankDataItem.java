/*
 * Holds one equipment rank entry as an immutable Wire protobuf message with four optional unsigned
 * 32-bit fields. It comes with a mutable Builder that either starts empty or copies an existing
 * item. Builder.build() calls the package-private two-argument constructor, which goes to the
 * private builder constructor, which calls the public all-fields constructor and then setBuilder.
 * equals and hashCode look only at the four fields, and hashCode stores its result in the hashCode
 * field inherited from Message.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EquipRankDataItem extends Message
{

	/**
	 * None of the constructors here fill in these DEFAULT_ values, so a field that was never set
	 * stays null.
	 */
	public static final Integer DEFAULT_EQUIP_ID = 0;
	public static final Integer DEFAULT_USE_RATE = 0;
	public static final Integer DEFAULT_WIN_RATE = 0;
	public static final Integer DEFAULT_EQUIP_TYPE = 0;
	@ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer equip_id;
	@ProtoField(tag = 2, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer use_rate;
	@ProtoField(tag = 3, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer win_rate;
	@ProtoField(tag = 4, type = com.squareup.wire.Message.Datatype.UINT32)
	public final Integer equip_type;
	public static final class Builder extends com.squareup.wire.Message.Builder<EquipRankDataItem>
	{

		/**
		 * Builder fields start as null, and build() runs no required-field check, so any of the
		 * four may be left unset.
		 */
		public Integer equip_id;
		public Integer use_rate;
		public Integer win_rate;
		public Integer equip_type;
		@Override
		public com.tencent.protocol.honordataproxy.EquipRankDataItem build()
		{
			return new com.tencent.protocol.honordataproxy.EquipRankDataItem(this, null);
		}

		public Builder equip_id(Integer equip_id) {
			this.equip_id = equip_id;
			return this;
		}
		
		public Builder use_rate(Integer use_rate) {
			this.use_rate = use_rate;
			return this;
		}
		
		public Builder win_rate(Integer win_rate) {
			this.win_rate = win_rate;
			return this;
		}
		
		public Builder equip_type(Integer equip_type) {
			this.equip_type = equip_type;
			return this;
		}
		/**
		 * A null source gives the same empty builder as the no-argument constructor; otherwise the
		 * four field references are copied across.
		 */
		public Builder(com.tencent.protocol.honordataproxy.EquipRankDataItem equiprankdataitem)
		{
			super(equiprankdataitem);
			if(equiprankdataitem == null)
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				this.equip_id = equiprankdataitem.equip_id;
				this.use_rate = equiprankdataitem.use_rate;
				this.win_rate = equiprankdataitem.win_rate;
				this.equip_type = equiprankdataitem.equip_type;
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


	private EquipRankDataItem(Builder builder)
	{
		this(builder.equip_id, builder.use_rate, builder.win_rate, builder.equip_type);
		// setBuilder hands the builder to the base Message, and it runs only after the four field
		// values are in place.
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public EquipRankDataItem(Integer equip_id, Integer use_rate, Integer win_rate, Integer equip_type)
	{
		this.equip_id = equip_id;
		this.use_rate = use_rate;
		this.win_rate = win_rate;
		this.equip_type = equip_type;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	EquipRankDataItem(Builder builder, Object unused)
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
		if(!(obj instanceof EquipRankDataItem))
		{
			return false;
		} else
		{
			EquipRankDataItem equiprankdataitem = (EquipRankDataItem)obj;
			// Each field pair is compared through Message's two-argument equals helper, and the
			// first mismatch ends the check.
			return equals(equip_id, equiprankdataitem.equip_id) && equals(use_rate, equiprankdataitem.use_rate) && equals(win_rate, equiprankdataitem.win_rate) && equals(equip_type, equiprankdataitem.equip_type);
		}
	}

	@Override
	public int hashCode()
	{
		int i = hashCode;
		// Zero means "not yet computed", so an item whose real hash is 0, such as one with every
		// field null, recomputes on every call.
		if(i == 0)
		{
			int j;
			int k;
			int l;
			if(equip_id != null)
				j = equip_id.hashCode();
			else
				j = 0;
			k = 37 * (j + 0);
			if(use_rate != null)
				l = use_rate.hashCode();
			else
				l = 0;
			// The result is ((37*equip_id + use_rate)*37 + win_rate)*37 + equip_type, with null
			// counted as 0; for 1, 2, 3, 4 the steps give 37, 1443, 1446, 53502 and finally 53506.
			i = 37 * (l + k);
			if(win_rate != null)
				i += win_rate.hashCode();
			i *= 37;
			if (equip_type != null) {
				i += equip_type.hashCode();
			}
			hashCode = i;
		}
		return i;
	}
}
