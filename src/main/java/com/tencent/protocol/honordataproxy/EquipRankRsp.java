/*
 * Builds an immutable Wire response with a required unsigned result code, an optional error
 * message as raw bytes, a repeated list of EquipRankDataItem entries and an optional total. A
 * Builder collects these values, and build() checks the required fields before constructing the
 * message. Construction passes through the two-argument, builder and all-fields constructors, and
 * the last of these stores rank_list through immutableCopyOf. equals and hashCode compare and mix
 * all four fields, and the hash is cached.
 */
package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class EquipRankRsp extends Message
{

	public static final Integer DEFAULT_RESULT = 0;
	/**
	 * This field is assigned in the static block at the end of the class, not here.
	 */
	public static final ByteString DEFAULT_ERROR_MSG;
	public static final List<EquipRankDataItem> DEFAULT_RANK_LIST = Collections.emptyList();
	public static final Integer DEFAULT_TOTAL = 0;
	@ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
	public final Integer result;
	@ProtoField(tag = 2, type = Message.Datatype.BYTES)
	public final ByteString error_msg;
	@ProtoField(label = Message.Label.REPEATED, tag = 3)
	public final List<EquipRankDataItem> rank_list;
	@ProtoField(tag = 4, type = Message.Datatype.UINT32)
	public final Integer total;

	public static final class Builder extends com.squareup.wire.Message.Builder<EquipRankRsp>
	{

		public Integer result;
		public ByteString error_msg;
		public List<EquipRankDataItem> rank_list;
		public Integer total;
		
		public Builder result(Integer result){
			this.result = result;
			return this;
		}
		
		public Builder error_msg(ByteString error_msg){
			this.error_msg = error_msg;
			return this;
		}
		
		public Builder rank_list(List<EquipRankDataItem> rank_list){
			// checkForNulls screens the list for null elements at the moment it is set, before
			// build() ever sees it.
			this.rank_list = checkForNulls(rank_list);
			return this;
		}
		
		public Builder total(Integer total){
			this.total = total;
			return this;
		}
		
		@Override
		public com.tencent.protocol.honordataproxy.EquipRankRsp build()
		{
			// build() fails unless result is set; error_msg, rank_list and total may still be
			// null.
			checkRequiredFields();
			return new com.tencent.protocol.honordataproxy.EquipRankRsp(this, null);
		}



		public Builder(com.tencent.protocol.honordataproxy.EquipRankRsp equiprankrsp)
		{
			super(equiprankrsp);
			if(equiprankrsp == null)
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
				return;
			} else
			{
				this.result = equiprankrsp.result;
				this.error_msg = equiprankrsp.error_msg;
				// Unlike the other fields, the source's list goes through copyOf instead of being
				// assigned directly.
				this.rank_list = copyOf(equiprankrsp.rank_list);
				this.total = equiprankrsp.total;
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


	private EquipRankRsp(Builder builder)
	{
		this(builder.result, builder.error_msg, builder.rank_list, builder.total);
		setBuilder(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public EquipRankRsp(Integer result, ByteString error_msg, List<EquipRankDataItem> list, Integer total)
	{
		this.result = result;
		this.error_msg = error_msg;
		// The field holds whatever immutableCopyOf returns for the given list, not the caller's
		// list reference itself.
		rank_list = immutableCopyOf(list);
		this.total = total;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	// Used by Builder.build()
	EquipRankRsp(Builder builder, Object unused)
	{
		this(builder);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof EquipRankRsp))
			return false;
		EquipRankRsp equiprankrsp = (EquipRankRsp)obj;
		return equals(result, equiprankrsp.result) && equals(error_msg, equiprankrsp.error_msg) && equals(rank_list, equiprankrsp.rank_list) && equals(total, equiprankrsp.total);
	}

	@Override
	public int hashCode()
	{
		int i = hashCode;
		if(i == 0){
			int i1;
			int i2;
			int j;
			if (result != null) {
				 j = result.hashCode();
			}else{
				j = 0;
			}
			// Each step multiplies the running value by 37 before adding the next field's hash.
			int k = 37 * (j + 0);
			if (error_msg != null) {
				i1 = error_msg.hashCode();
			}else{
				i1 = 0;
			}
			int j1 = 37 * (i1 + k);
			// A null rank_list adds 1, which equals the hashCode of an empty List, so null and
			// empty lists hash alike. For example, result 0 with everything else null or empty
			// gives 0, 0, 1, 37 and finally 37.
			if (rank_list != null) {
				i1 = rank_list.hashCode();
			}else{
				i1 = 1;
			}
			i2 = j1 + i1;

			i2 *= 37;
			if (total != null) {
				i1 = total.hashCode();
			}else{
				i1 = 0;
			}
			i = i2 + i1;
			hashCode = i;
		}
		return i;
	}

	static 
	{
		// The static block sets the default error message to the empty ByteString.
		DEFAULT_ERROR_MSG = ByteString.EMPTY;
	}
}
