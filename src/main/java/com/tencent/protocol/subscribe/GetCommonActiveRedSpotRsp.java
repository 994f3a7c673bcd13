/*
 * Carries a reply with a required uint32 result and an optional has_red_spot flag as an immutable
 * Wire message. Callers fill a Builder and call build(), which runs the inherited required-field
 * check and then hands the builder to the private constructor. The public constructor sets the
 * fields directly and skips that check. equals and hashCode both look at the two fields, and the
 * hash is cached in the inherited hashCode field after it is first computed.
 */
package com.tencent.protocol.subscribe;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class GetCommonActiveRedSpotRsp extends Message {

    // Neither default constant is read in this class, so a field left unset stays null rather than
    // taking 0 or false.
    public static final Integer DEFAULT_RESULT = 0;
    public static final Boolean DEFAULT_HAS_RED_SPOT = false;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean has_red_spot;

    private GetCommonActiveRedSpotRsp(GetCommonActiveRedSpotRsp.Builder builder) {
        this(builder.result, builder.has_red_spot);
        setBuilder(builder);
        // Boolean.FALSE unboxes to false, so this branch never runs; it only leaves a reference to
        // Hack in this constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public GetCommonActiveRedSpotRsp(Integer result, Boolean has_red_spot) {
        this.result = result;
        this.has_red_spot = has_red_spot;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetCommonActiveRedSpotRsp)) return false;
        GetCommonActiveRedSpotRsp o = (GetCommonActiveRedSpotRsp) other;
        return equals(result, o.result)
        	    && equals(has_red_spot, o.has_red_spot);
    }

    @Override
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero also means "not yet computed", so a message whose real hash is 0 (both fields null)
        // recomputes on every call. Example: result 0 and has_red_spot true give 0*37 + 1231 =
        // 1231, which is then cached.
        if (hashCode == 0) {
            hashCode = (result != null ? result.hashCode() : 0)*37 + 
                	(has_red_spot != null ? has_red_spot.hashCode() : 0);

            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<GetCommonActiveRedSpotRsp> {

        public Integer result;
        public Boolean has_red_spot;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetCommonActiveRedSpotRsp message) {
            super(message);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
            if (message == null) return;
            this.result = message.result;
            this.has_red_spot = message.has_red_spot;
        }
        
        public Builder result(Integer result){
        	this.result = result;
        	return this;
        }

        public Builder has_red_spot(Boolean has_red_spot){
        	this.has_red_spot = has_red_spot;
        	return this;
        }

        @Override
        public GetCommonActiveRedSpotRsp build() {
            checkRequiredFields();
            return new GetCommonActiveRedSpotRsp(this);
        }
    }
}
