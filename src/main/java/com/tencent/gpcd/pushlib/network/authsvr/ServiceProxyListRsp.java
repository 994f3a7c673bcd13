/*
 * Immutable Wire protobuf response to the service proxy list request. It holds a required result
 * code, an optional error message, and two repeated unsigned lists, iplist and portlist.
 * Builder.build() checks that result is set and then copies the fields through the private
 * constructor. The public constructor skips that check and wraps both lists with immutableCopyOf.
 * The hash is cached in the base class like the request's, but a null list adds 1 to it instead of
 * 0.
 */
package com.tencent.gpcd.pushlib.network.authsvr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ServiceProxyListRsp extends Message {

    /**
     * These defaults are not assigned here; a list the caller never sets is handled by
     * immutableCopyOf in the constructor.
     */
    public static final List<Integer> DEFAULT_IPLIST = Collections.emptyList();
    public static final List<Integer> DEFAULT_PORTLIST = Collections.emptyList();
    public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
    public static final ByteString DEFAULT_ERRMSG = ByteString.EMPTY;

    /**
     * Because result is REQUIRED, Builder.build() fails when result was never set. The public
     * constructor performs no such check.
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer result;
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString errmsg;
    @ProtoField(tag = 3, type = UINT32, label = REPEATED)
    public final List<Integer> iplist;
    @ProtoField(tag = 4, type = UINT32, label = REPEATED)
    public final List<Integer> portlist;

    private ServiceProxyListRsp(Builder builder) {
        this(builder.result, builder.errmsg, builder.iplist, builder.portlist);
        setBuilder(builder);
    }

    public ServiceProxyListRsp(Integer result, ByteString errmsg, List<Integer> iplist, List<Integer> portlist) {
        this.result = result;
        this.errmsg = errmsg;
        // immutableCopyOf gives the message its own unmodifiable list, so later changes to the
        // caller's or builder's list do not alter the message.
        this.iplist = immutableCopyOf(iplist);
        this.portlist = immutableCopyOf(portlist);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ServiceProxyListRsp)) return false;
        ServiceProxyListRsp o = (ServiceProxyListRsp) other;
        return equals(result, o.result)
                && equals(errmsg, o.errmsg)
                && equals(iplist, o.iplist)
                && equals(portlist, o.portlist);
    }

    @Override
    public int hashCode() {
        // The local variable result shadows the result field, which is why the field is read as
        // this.result below. A null list adds 1, and an empty list's hashCode is also 1, so null
        // and empty lists hash the same.
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            result = result * 37 + (errmsg != null ? errmsg.hashCode() : 0);
            result = result * 37 + (iplist != null ? iplist.hashCode() : 1);
            result = result * 37 + (portlist != null ? portlist.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ServiceProxyListRsp> {

        public Integer result;
        public ByteString errmsg;
        public List<Integer> iplist;
        public List<Integer> portlist;

        public Builder() {
        }

        /**
         * copyOf gives the builder mutable copies of the lists, so edits made through the builder
         * leave the source message unchanged.
         */
        public Builder(ServiceProxyListRsp message) {
            super(message);
            if (message == null) return;
            this.result = message.result;
            this.errmsg = message.errmsg;
            this.iplist = copyOf(message.iplist);
            this.portlist = copyOf(message.portlist);
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder errmsg(ByteString errmsg) {
            this.errmsg = errmsg;
            return this;
        }

        /**
         * checkForNulls rejects a list that contains a null element before storing it.
         */
        public Builder iplist(List<Integer> iplist) {
            this.iplist = checkForNulls(iplist);
            return this;
        }

        public Builder portlist(List<Integer> portlist) {
            this.portlist = checkForNulls(portlist);
            return this;
        }

        @Override
        public ServiceProxyListRsp build() {
            // This throws when result is unset, before any message is built.
            checkRequiredFields();
            return new ServiceProxyListRsp(this);
        }
    }

}
