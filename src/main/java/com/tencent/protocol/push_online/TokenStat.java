/*
 * Immutable Wire message describing one entry of six fields: a bytes value at tag 1, a string at
 * tag 2, three unsigned integers at tags 3, 4 and 6, and a repeated unsigned list at tag 5.
 * PushOnlineGetAccessByTokenRsp carries a list of these. A Builder gathers the values, and build()
 * hands it to the private constructor, which first assigns all six fields through the public
 * constructor and then calls setBuilder. equals compares all six fields, and hashCode combines
 * them in the same tag order.
 */
package com.tencent.protocol.push_online;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class TokenStat extends Message
{
    /**
     * These defaults are not read by the constructors here, so a field not set on the builder
     * stays null.
     */
    public static final String DEFAULT_ACCESS_IP = "";
    public static final ByteString DEFAULT_TOKEN = ByteString.EMPTY;
    public static final Integer DEFAULT_ACCESS_PORT = Integer.valueOf(0);
    public static final Integer DEFAULT_ACCESS_FLOW = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_APPID_LIST = Collections.emptyList();
    public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
 
    @ProtoField(tag=1, type=Datatype.BYTES)
    public final ByteString token;
    @ProtoField(tag=2, type=Datatype.STRING)
    public final String access_ip;
    /**
     * The UINT32 fields at tags 3, 4, 5 and 6 are held as signed Integers, so wire values of 2^31
     * or more surface as negative.
     */
    @ProtoField(tag=3, type=Datatype.UINT32)
    public final Integer access_port;
    @ProtoField(tag=4, type=Datatype.UINT32)
    public final Integer access_flow;
    @ProtoField(tag=5, type=Datatype.UINT32, label=Label.REPEATED)
    public final List<Integer> appid_list;
    @ProtoField(tag=6, type=Datatype.UINT32)
    public final Integer update_time;
 
    private TokenStat(final TokenStat.Builder builder)
    {
        this(builder.token, builder.access_ip, builder.access_port, builder.access_flow, builder.appid_list, builder.update_time);
        setBuilder(builder);
    }
 
    /**
     * Fields are stored in the order passed, and only appid_list goes through immutableCopyOf. The
     * private constructor relies on this argument order matching the builder fields.
     */
    public TokenStat(final ByteString token, final String access_ip, final Integer access_port, final Integer access_flow, final List<Integer> appid_list, final Integer update_time)
    {
        this.token = token;
        this.access_ip = access_ip;
        this.access_port = access_port;
        this.access_flow = access_flow;
        this.appid_list = immutableCopyOf(appid_list);
        this.update_time = update_time;
    }
 
    public boolean equals(final Object other)
    {
        return other == this || (other instanceof TokenStat && this.equals(this.token, ((TokenStat)other).token) && this.equals(this.access_ip, ((TokenStat)other).access_ip) && this.equals(this.access_port, ((TokenStat)other).access_port) && this.equals(this.access_flow, ((TokenStat)other).access_flow) && this.equals(this.appid_list, ((TokenStat)other).appid_list) && this.equals(this.update_time, ((TokenStat)other).update_time));
    }
 
    public int hashCode()
    {
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            // Folds the six fields in tag order with multiplier 37, where a null field adds 0
            // except the list, which adds 1. With every field null the steps give 0, then 0, then
            // 1, then 1*37+0 = 37.
            hashCode = ((this.token != null) ? this.token.hashCode() : 0);
            hashCode = ((hashCode * 37 + ((this.access_ip != null) ? this.access_ip.hashCode() : 0)) * 37 + ((this.access_port != null) ? this.access_port.hashCode() : 0));
            hashCode = ((hashCode * 37 + ((this.access_flow != null) ? this.access_flow.hashCode() : 0)) * 37 + ((this.appid_list != null) ? this.appid_list.hashCode() : 1));
            hashCode = hashCode * 37 + ((this.update_time != null) ? this.update_time.hashCode() : 0);
            this.hashCode = hashCode;
        }
        return hashCode;
    }
 
    public static final class Builder extends Message.Builder<TokenStat>
    {
        public ByteString token;
        public String access_ip;
        public Integer access_port;
        public Integer access_flow;
        public List<Integer> appid_list;
        public Integer update_time;
 
        public Builder() {
        }
 
        /**
         * A null message returns before any copying, leaving all six fields null.
         */
        public Builder(final TokenStat message) {
            super(message);
            if (message == null) {
                return;
            }
            this.token = message.token;
            this.access_ip = message.access_ip;
            this.access_port = message.access_port;
            this.access_flow = message.access_flow;
            this.appid_list = TokenStat.copyOf(message.appid_list);
            this.update_time = message.update_time;
        }
 
        public Builder token(final ByteString token)
        {
            this.token = token;
            return this;
        }
 
        public Builder access_ip(final String access_ip)
        {
            this.access_ip = access_ip;
            return this;
        }
 
        public Builder access_port(final Integer access_port)
        {
            this.access_port = access_port;
            return this;
        }
 
        public Builder access_flow(final Integer access_flow)
        {
            this.access_flow = access_flow;
            return this;
        }
 
        /**
         * Only this list setter passes its argument through checkForNulls; all other setters
         * assign directly.
         */
        public Builder appid_list(final List<Integer> appid_list)
        {
            this.appid_list = checkForNulls(appid_list);
            return this;
        }
 
        public Builder update_time(final Integer update_time)
        {
            this.update_time = update_time;
            return this;
        }
 
        public TokenStat build()
        {
            return new TokenStat(this);
        }
    }
}
