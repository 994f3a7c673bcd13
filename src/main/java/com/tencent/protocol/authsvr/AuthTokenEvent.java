/*
 * Immutable Wire protocol-buffer message with sixteen fields, tags 1 to 16, every one labelled
 * REQUIRED. Values go into the nested Builder through chainable setters; build() runs the
 * required-field check and then the private constructor copies each builder field into a final
 * field and passes the builder to setBuilder. The public all-arguments constructor takes the same
 * values with no check. equals compares the sixteen fields pairwise with the inherited
 * null-tolerant helper. hashCode folds them into one value with a multiplier of 37 and caches the
 * result in the inherited hashCode field.
 */
package com.tencent.protocol.authsvr;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 帐号鉴权事件
 * <br>  
 * 
 * <code>message AuthTokenEvent <br>
 *{<br>
 *     required uint32 dtEventTime = 1;   //入库时间 <br>
 *     required bytes server_ip = 2;      //服务器IP<br>                  
 *     required uint32 object_id = 3;     //<br>
 *     required bytes account_name = 4;   //用户帐号。未登陆为0。未登陆时，如果是QQ登陆，则为QQ号. 在微信登陆是此为openid，此时具体值在wx_openid中指定。<br>
 *     required uint32 account_type = 5;  //用户类型。未登陆为0。<br>
 *     required uint64 openappid = 6;     //代表游戏AppId<br>
 *     required uint32 client_type = 7;   //客户端类型<br>
 *     required uint32 areaid = 8;        //AreaId<br>
 *     required bytes access_token = 9;   //QQ登陆票据的access_token<br>
 *     required uint32 st_type = 10;      //票根类型<br>
 *     required bytes st_buf = 11;        //票根<br>
 *     required uint32 ptlogin_appid = 12; //票据平台的appid<br>
 *     required uint32 ptlogin_domainid = 13;//票据平台分配给业务的id<br>
 *     required bytes clientip = 14;      //用户ip<br>
 *     required bytes mcode = 15;         //渠道必要编码<br>
 *     required uint32 client_time = 16;  //请求时间<br>
 * };<br>
 * </code>
 */
public final class AuthTokenEvent
    extends Message
{

    /**
     * Default values for the sixteen fields: zero for numbers and ByteString.EMPTY for bytes.
     * Neither constructor nor the Builder applies them, so a field that was never set stays null.
     * Because every field here is REQUIRED, build() rejects a null field instead of falling back
     * to these values.
     */
    public static final Integer DEFAULT_DTEVENTTIME = 0;

    public static final ByteString DEFAULT_SERVER_IP = ByteString.EMPTY;

    public static final Integer DEFAULT_OBJECT_ID = 0;

    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;

    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;

    /**
     * Wire maps uint64 to a signed Java Long, so an unsigned value above Long.MAX_VALUE reads back
     * as a negative number.
     */
    public static final Long DEFAULT_OPENAPPID = 0L;

    public static final Integer DEFAULT_CLIENT_TYPE = 0;

    public static final Integer DEFAULT_AREAID = 0;

    public static final ByteString DEFAULT_ACCESS_TOKEN = ByteString.EMPTY;

    public static final Integer DEFAULT_ST_TYPE = 0;

    public static final ByteString DEFAULT_ST_BUF = ByteString.EMPTY;

    public static final Integer DEFAULT_PTLOGIN_APPID = 0;

    public static final Integer DEFAULT_PTLOGIN_DOMAINID = 0;

    public static final ByteString DEFAULT_CLIENTIP = ByteString.EMPTY;

    public static final ByteString DEFAULT_MCODE = ByteString.EMPTY;

    public static final Integer DEFAULT_CLIENT_TIME = 0;

    /**
     * 入库时间
     * <uint32>
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer dtEventTime;

    /**
     * 服务器IP 
     * <bytes>
     */
    @ProtoField(tag = 2, type = BYTES, label = REQUIRED)
    public final ByteString server_ip;

    /**
     * object id
     * <uint32>
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer object_id;

    /**
     * 用户帐号 
     * <bytes>
     */
    @ProtoField(tag = 4, type = BYTES, label = REQUIRED)
    public final ByteString account_name;

    /**
     * 用户类型
     *  <uint32>
     */
    @ProtoField(tag = 5, type = UINT32, label = REQUIRED)
    public final Integer account_type;

    /**
     * 代表游戏APPID
     * <uint64>
     */
    @ProtoField(tag = 6, type = UINT64, label = REQUIRED)
    public final Long openappid;

    /**
     * 客户端类型
     * <uint32>
     */
    @ProtoField(tag = 7, type = UINT32, label = REQUIRED)
    public final Integer client_type;

    /**
     * AreaId<uint32>
     */
    @ProtoField(tag = 8, type = UINT32, label = REQUIRED)
    public final Integer areaid;

    /**
     * QQ登陆票据的access_token
     * <bytes>
     */
    @ProtoField(tag = 9, type = BYTES, label = REQUIRED)
    public final ByteString access_token;

    /**
     * 票根类型
     * <uint32>
     */
    @ProtoField(tag = 10, type = UINT32, label = REQUIRED)
    public final Integer st_type;

    /**
     * 票根
     * <Bytes>
     */
    @ProtoField(tag = 11, type = BYTES, label = REQUIRED)
    public final ByteString st_buf;

    /**
     * 票据平台的appid<uint32>
     */
    @ProtoField(tag = 12, type = UINT32, label = REQUIRED)
    public final Integer ptlogin_appid;

    /**
     * 票据平台分配给业务的id<uint32>
     */
    @ProtoField(tag = 13, type = UINT32, label = REQUIRED)
    public final Integer ptlogin_domainid;

    /**
     * 用户ip
     * <bytes>
     */
    @ProtoField(tag = 14, type = BYTES, label = REQUIRED)
    public final ByteString clientip;

    /**
     * 渠道必要编码<bytes>
     */
    @ProtoField(tag = 15, type = BYTES, label = REQUIRED)
    public final ByteString mcode;

    /**
     * 请求时间<uint32>
     */
    @ProtoField(tag = 16, type = UINT32, label = REQUIRED)
    public final Integer client_time;

    /**
     * Assigns each argument straight to its final field in declaration order. It does not check
     * REQUIRED labels and does not substitute defaults, so a caller can create a message here with
     * null fields that build() would refuse.
     */
    public AuthTokenEvent(Integer dtEventTime, ByteString server_ip, Integer object_id, ByteString account_name, Integer account_type, Long openappid, Integer client_type, Integer areaid, ByteString access_token, Integer st_type, ByteString st_buf, Integer ptlogin_appid, Integer ptlogin_domainid, ByteString clientip, ByteString mcode, Integer client_time)
    {
        this.dtEventTime = dtEventTime;
        this.server_ip = server_ip;
        this.object_id = object_id;
        this.account_name = account_name;
        this.account_type = account_type;
        this.openappid = openappid;
        this.client_type = client_type;
        this.areaid = areaid;
        this.access_token = access_token;
        this.st_type = st_type;
        this.st_buf = st_buf;
        this.ptlogin_appid = ptlogin_appid;
        this.ptlogin_domainid = ptlogin_domainid;
        this.clientip = clientip;
        this.mcode = mcode;
        this.client_time = client_time;
        // Hotfix class-reference hook; never runs.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build() after checkRequiredFields() has passed, so all sixteen
     * values it forwards to the public constructor are non-null at this point.
     */
    private AuthTokenEvent(Builder builder)
    {
        this(builder.dtEventTime, builder.server_ip, builder.object_id, builder.account_name, builder.account_type, builder.openappid, builder.client_type, builder.areaid, builder.access_token, builder.st_type, builder.st_buf, builder.ptlogin_appid, builder.ptlogin_domainid, builder.clientip, builder.mcode, builder.client_time);
        // Hands the builder to the Wire base class so that state the builder holds beyond the
        // sixteen declared fields carries over to the new message.
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns true for the same instance. Returns false for null or any non-AuthTokenEvent object,
     * since instanceof fails on both. Otherwise two messages are equal when all sixteen fields
     * match.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof AuthTokenEvent))
        {
            return false;
        } else
        {
            AuthTokenEvent o = (AuthTokenEvent)obj;
            // The inherited equals(a, b) helper treats two nulls as equal. The && chain stops at
            // the first field that differs, in tag order.
            return equals(dtEventTime, o.dtEventTime) && equals(server_ip, o.server_ip) && equals(object_id, o.object_id) && equals(account_name, o.account_name) && equals(account_type, o.account_type) && equals(openappid, o.openappid) && equals(client_type, o.client_type) && equals(areaid, o.areaid) && equals(access_token, o.access_token) && equals(st_type, o.st_type) && equals(st_buf, o.st_buf) && equals(ptlogin_appid, o.ptlogin_appid) && equals(ptlogin_domainid, o.ptlogin_domainid) && equals(clientip, o.clientip) && equals(mcode, o.mcode) && equals(client_time, o.client_time);
        }
    }

    /**
     * Computes the hash once and stores it in the inherited hashCode field. Later calls return the
     * stored value; this holds because every field is final and cannot change after construction.
     */
    public int hashCode()
    {
        int result = hashCode;
        // Zero means no hash has been stored yet. If the fields happen to hash to exactly 0, the
        // value is recomputed on every call, which gives the same result each time but skips the
        // cache.
        if (result == 0)
        {
            int dtEventTimeHash = 0;
            if (dtEventTime != null)
            {
                dtEventTimeHash = dtEventTime.hashCode();
            }
            // The first field starts the chain on its own, with no earlier total to add. Each
            // later step adds the next field's hash to the running total and multiplies by 37, and
            // int overflow simply wraps.
            int upToDtEventTime = dtEventTimeHash * 37;
            int serverIpHash = 0;
            if (server_ip != null)
            {
                serverIpHash = server_ip.hashCode();
            }
            int upToServerIp = (upToDtEventTime + serverIpHash) * 37;
            int objectIdHash = 0;
            if (object_id != null)
            {
                objectIdHash = object_id.hashCode();
            }
            int upToObjectId = (upToServerIp + objectIdHash) * 37;
            int accountNameHash = 0;
            if (account_name != null)
            {
                accountNameHash = account_name.hashCode();
            }
            int upToAccountName = (upToObjectId + accountNameHash) * 37;
            int accountTypeHash = 0;
            if (account_type != null)
            {
                accountTypeHash = account_type.hashCode();
            }
            int upToAccountType = (upToAccountName + accountTypeHash) * 37;
            int openappidHash = 0;
            if (openappid != null)
            {
                openappidHash = openappid.hashCode();
            }
            // Long.hashCode folds the high 32 bits into the low 32 with XOR. For example,
            // openappid 5L contributes 5.
            int upToOpenappid = (upToAccountType + openappidHash) * 37;
            int clientTypeHash = 0;
            if (client_type != null)
            {
                clientTypeHash = client_type.hashCode();
            }
            int upToClientType = (upToOpenappid + clientTypeHash) * 37;
            int areaidHash = 0;
            if (areaid != null)
            {
                areaidHash = areaid.hashCode();
            }
            int upToAreaid = (upToClientType + areaidHash) * 37;
            int accessTokenHash = 0;
            if (access_token != null)
            {
                accessTokenHash = access_token.hashCode();
            }
            int upToAccessToken = (upToAreaid + accessTokenHash) * 37;
            int stTypeHash = 0;
            if (st_type != null)
            {
                stTypeHash = st_type.hashCode();
            }
            int upToStType = (upToAccessToken + stTypeHash) * 37;
            int stBufHash = 0;
            if (st_buf != null)
            {
                stBufHash = st_buf.hashCode();
            }
            int upToStBuf = (upToStType + stBufHash) * 37;
            int ptloginAppidHash = 0;
            if (ptlogin_appid != null)
            {
                ptloginAppidHash = ptlogin_appid.hashCode();
            }
            int upToPtloginAppid = (upToStBuf + ptloginAppidHash) * 37;
            int ptloginDomainidHash = 0;
            if (ptlogin_domainid != null)
            {
                ptloginDomainidHash = ptlogin_domainid.hashCode();
            }
            int upToPtloginDomainid = (upToPtloginAppid + ptloginDomainidHash) * 37;
            int clientipHash = 0;
            if (clientip != null)
            {
                clientipHash = clientip.hashCode();
            }
            int upToClientip = (upToPtloginDomainid + clientipHash) * 37;
            int mcodeHash = 0;
            if (mcode != null)
            {
                mcodeHash = mcode.hashCode();
            }
            int upToMcode = (upToClientip + mcodeHash) * 37;
            int clientTimeHash = 0;
            if (client_time != null)
            {
                clientTimeHash = client_time.hashCode();
            }
            // The last field is added without a final multiply. For example, if every field is
            // null except mcode, with hash 2, and client_time = 5, the total is 2*37 + 5 = 79.
            result = upToMcode + clientTimeHash;
            // Stores the result in the inherited cache field so the sixteen-step fold runs at most
            // once per instance, unless the result is 0.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object for AuthTokenEvent. Its public fields can be set directly or through
     * the chainable setters, and nothing is validated until build().
     */
    public static final class Builder
        extends com.squareup.wire.Message.Builder<AuthTokenEvent>
    {

        /**
         * Each builder field starts as null. All sixteen must be set before build() succeeds.
         */
        public Integer dtEventTime;

        public ByteString server_ip;

        public Integer object_id;

        public ByteString account_name;

        public Integer account_type;

        public Long openappid;

        public Integer client_type;

        public Integer areaid;

        public ByteString access_token;

        public Integer st_type;

        public ByteString st_buf;

        public Integer ptlogin_appid;

        public Integer ptlogin_domainid;

        public ByteString clientip;

        public ByteString mcode;

        public Integer client_time;

        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Starts from an existing message so a caller can change a few fields and build a new one.
         * super(message) lets the Wire base builder pick up state the message carries beyond its
         * declared fields. ByteString values are immutable, so sharing the references between
         * message and builder does not let one change the other.
         */
        public Builder(AuthTokenEvent message)
        {
            super(message);
            // A null message is accepted and leaves every field null, the same as the no-argument
            // constructor.
            if (message != null)
            {
                dtEventTime = message.dtEventTime;
                server_ip = message.server_ip;
                object_id = message.object_id;
                account_name = message.account_name;
                account_type = message.account_type;
                openappid = message.openappid;
                client_type = message.client_type;
                areaid = message.areaid;
                access_token = message.access_token;
                st_type = message.st_type;
                st_buf = message.st_buf;
                ptlogin_appid = message.ptlogin_appid;
                ptlogin_domainid = message.ptlogin_domainid;
                clientip = message.clientip;
                mcode = message.mcode;
                client_time = message.client_time;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Each setter stores its argument as given, with null allowed to clear a field, and
         * returns this so calls can be chained, e.g. new Builder().dtEventTime(1).server_ip(ip).
         */
        public Builder dtEventTime(Integer dtEventTime)
        {
            this.dtEventTime = dtEventTime;
            return this;
        }

        public Builder server_ip(ByteString server_ip)
        {
            this.server_ip = server_ip;
            return this;
        }

        public Builder object_id(Integer object_id)
        {
            this.object_id = object_id;
            return this;
        }

        public Builder account_name(ByteString account_name)
        {
            this.account_name = account_name;
            return this;
        }

        public Builder account_type(Integer account_type)
        {
            this.account_type = account_type;
            return this;
        }

        /**
         * Takes a Long, matching the uint64 field's Java type. Passing an int literal needs an L
         * suffix.
         */
        public Builder openappid(Long openappid)
        {
            this.openappid = openappid;
            return this;
        }

        public Builder client_type(Integer client_type)
        {
            this.client_type = client_type;
            return this;
        }

        public Builder areaid(Integer areaid)
        {
            this.areaid = areaid;
            return this;
        }

        public Builder access_token(ByteString access_token)
        {
            this.access_token = access_token;
            return this;
        }

        public Builder st_type(Integer st_type)
        {
            this.st_type = st_type;
            return this;
        }

        public Builder st_buf(ByteString st_buf)
        {
            this.st_buf = st_buf;
            return this;
        }

        public Builder ptlogin_appid(Integer ptlogin_appid)
        {
            this.ptlogin_appid = ptlogin_appid;
            return this;
        }

        public Builder ptlogin_domainid(Integer ptlogin_domainid)
        {
            this.ptlogin_domainid = ptlogin_domainid;
            return this;
        }

        public Builder clientip(ByteString clientip)
        {
            this.clientip = clientip;
            return this;
        }

        public Builder mcode(ByteString mcode)
        {
            this.mcode = mcode;
            return this;
        }

        public Builder client_time(Integer client_time)
        {
            this.client_time = client_time;
            return this;
        }

        /**
         * Final step of the builder flow. It validates and then constructs the message. The
         * builder can still be changed and reused to build further messages.
         */
        public AuthTokenEvent build()
        {
            // Wire checks every field whose ProtoField label is REQUIRED, here all sixteen, and
            // throws if any is still null, so no message from this path has an unset field.
            checkRequiredFields();
            return new AuthTokenEvent(this);
        }
    }

}
