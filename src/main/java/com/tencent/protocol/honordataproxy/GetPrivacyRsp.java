/*
 * Response to a privacy query: a required unsigned result code, an optional text error message and
 * a privacy setting as an ESettingType. Unlike the hero time list response, err_msg here is a
 * String rather than raw bytes. The response is built through the nested Builder, whose build()
 * refuses to finish while result is unset.
 */
package com.tencent.protocol.honordataproxy;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPrivacyRsp extends Message {

    public static final String DEFAULT_ERR_MSG = "";
    public static final Integer DEFAULT_RESULT = 0;
    /**
     * ON is the fallback when privacy is absent. The field itself stays null in that case, so
     * readers must apply this default.
     */
    public static final ESettingType DEFAULT_PRIVACY = ESettingType.ON;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
    public final Integer result;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String err_msg;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final ESettingType privacy;

    public GetPrivacyRsp(Integer result, String err_msg, ESettingType privacy) {
        this.result = result;
        this.err_msg = err_msg;
        this.privacy = privacy;
    }

    private GetPrivacyRsp(Builder builder) {
        this(builder.result, builder.err_msg, builder.privacy);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetPrivacyRsp)) {
            return false;
        }
        GetPrivacyRsp o = (GetPrivacyRsp) other;
        return equals(this.result, o.result) && equals(this.err_msg, o.err_msg) && equals(this.privacy, o.privacy);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // privacy contributes its enum hashCode, which Java bases on object identity, so this
            // hash can differ between runs even for equal content; equals is unaffected. Example:
            // result 1 and nothing else gives (1*37+0)*37+0 = 1369.
            result = (((((this.result != null ? this.result.hashCode() : 0) * 37) + (this.err_msg != null ? this.err_msg.hashCode() : 0)) * 37) + (this.privacy != null ? this.privacy.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPrivacyRsp> {

        public Integer result;
        public String err_msg;
        public ESettingType privacy;

        public Builder() {
        }

        /**
         * Copies all three fields from an existing response, or starts empty when message is null.
         */
        public Builder(GetPrivacyRsp message) {
            super(message);
            if (message != null) {
                this.result = message.result;
                this.err_msg = message.err_msg;
                this.privacy = message.privacy;
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder privacy(ESettingType privacy) {
            this.privacy = privacy;
            return this;
        }

        @Override
        public GetPrivacyRsp build() {
            checkRequiredFields();
            return new GetPrivacyRsp(this);
        }
    }
}
