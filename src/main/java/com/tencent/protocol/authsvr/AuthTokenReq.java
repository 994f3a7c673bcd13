/*
 * Immutable Wire protocol-buffer message with fourteen fields, tags 1 to 14. Only account_name at
 * tag 1 is labelled REQUIRED; the other thirteen are optional and may be null. Values go into the
 * nested Builder through chainable setters; build() runs the required-field check and then the
 * private constructor copies each builder field into a final field and passes the builder to
 * setBuilder. equals compares all fourteen fields pairwise. hashCode folds them with a multiplier
 * of 37 and caches the result in the inherited hashCode field.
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
 * 验证输入是否合法（包括Access_token有效性验证），合法返回认证成功的token。<br>
 *  
 * 
 * <code>message AuthTokenReq<br>
 *{<br>
 *     required bytes account_name = 1;   //用户帐号。未登陆为0。未登陆时，如果是QQ登陆，则为QQ号. 在微信登陆是此为openid，此时具体值在wx_openid中指定。<br>
 *     optional uint32 account_type = 2;  //用户类型。未登陆为0。<br>
 *     optional uint64 openappid = 3;     //代表游戏AppId<br>
 *     optional uint32 client_type = 4;   //客户端类型<br>
 *     optional uint32 areaid = 5;        //AreaId<br>
 *     optional bytes access_token = 6;   //QQ登陆票据的access_token<br>
 *     optional uint32 st_type = 7;      //票根类型<br>
 *     optional bytes st_buf = 8;        //票根<br>
 *     optional uint32 ptlogin_appid = 9; //票据平台的appid
 *     optional uint32 ptlogin_domainid = 10;//票据平台分配给业务的id
 *     optional bytes clientip = 11;      //用户ip
 *     optional bytes mcode = 12;         //渠道必要编码
 *     optional uint32 client_time = 13;  //请求时间
 *     optional bytes wx_openid = 14;  //微信登陆的openid，如果是微信登陆，这里填写玩家的wx_openid,否则为空
 * }
 * </code>
 */
public final class AuthTokenReq
    extends Message
{

    /**
     * Default values for the fields: zero for numbers and ByteString.EMPTY for bytes. Nothing in
     * this class applies them, so an optional field left unset stays null, and readers must treat
     * null as absent.
     */
    public static final ByteString DEFAULT_ACCOUNT_NAME = ByteString.EMPTY;

    public static final Integer DEFAULT_ACCOUNT_TYPE = 0;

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
     * Default for the tag-14 bytes field, set to the empty ByteString like the other bytes
     * defaults.
     */
    public static final ByteString DEFAULT_WX_OPENID = ByteString.EMPTY;

    /**
     * 用户帐号 
     * <bytes>
     */
    @ProtoField(tag = 1, type = BYTES, label = REQUIRED)
    public final ByteString account_name;

    /**
     * 用户类型
     * <uint32>
     */
    @ProtoField(tag = 2, type = UINT32)
    public final Integer account_type;

    /**
     * 代表游戏APPID
     * <uint64>
     */
    @ProtoField(tag = 3, type = UINT64)
    public final Long openappid;

    /**
     * 客户端类型
     * <uint32>
     */
    @ProtoField(tag = 4, type = UINT32)
    public final Integer client_type;

    /**
     * AreaId<uint32>
     */
    @ProtoField(tag = 5, type = UINT32)
    public final Integer areaid;

    /**
     * QQ登陆票据的access_token
     * <bytes>
     */
    @ProtoField(tag = 6, type = BYTES)
    public final ByteString access_token;

    /**
     * 票根类型
     * <uint32>
     */
    @ProtoField(tag = 7, type = UINT32)
    public final Integer st_type;

    /**
     * 票根
     * <Bytes>
     */
    @ProtoField(tag = 8, type = BYTES)
    public final ByteString st_buf;

    /**
     * 票据平台的appid<uint32>
     */
    @ProtoField(tag = 9, type = UINT32)
    public final Integer ptlogin_appid;

    /**
     * 票据平台分配给业务的id<uint32>
     */
    @ProtoField(tag = 10, type = UINT32)
    public final Integer ptlogin_domainid;

    /**
     * 用户ip
     * <bytes>
     */
    @ProtoField(tag = 11, type = BYTES)
    public final ByteString clientip;

    /**
     * 渠道必要编码<bytes>
     */
    @ProtoField(tag = 12, type = BYTES)
    public final ByteString mcode;

    /**
     * 请求时间<uint32>
     */
    @ProtoField(tag = 13, type = UINT32)
    public final Integer client_time;

    /**
     * Tag 14 has no label in its annotation, so Wire treats it as optional. Like the other
     * optional fields it may be null after build().
     */
    @ProtoField(tag = 14, type = BYTES)
    public final ByteString wx_openid;
    
    /**
     * Assigns each argument straight to its final field in tag order. It does not check REQUIRED
     * labels, so unlike build() it accepts a null account_name. It also does not substitute
     * defaults.
     */
    public AuthTokenReq(ByteString account_name, Integer account_type, Long openappid, Integer client_type, Integer areaid, ByteString access_token, Integer st_type, ByteString st_buf, Integer ptlogin_appid, Integer ptlogin_domainid, ByteString clientip, ByteString mcode, Integer client_time, ByteString wx_openid)
    {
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
        this.wx_openid = wx_openid;
        // Hotfix class-reference hook; never runs.
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Reached only from Builder.build() after checkRequiredFields() has passed. At this point
     * account_name is non-null, but any of the thirteen optional values it forwards may be null.
     */
    private AuthTokenReq(Builder builder)
    {
        this(builder.account_name, builder.account_type, builder.openappid, builder.client_type, builder.areaid, builder.access_token, builder.st_type, builder.st_buf, builder.ptlogin_appid, builder.ptlogin_domainid, builder.clientip, builder.mcode, builder.client_time, builder.wx_openid);
        // Hands the builder to the Wire base class so that state the builder holds beyond the
        // fourteen declared fields carries over to the message.
        setBuilder(builder);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns true for the same instance and false for null or any other type. Otherwise it
     * compares all fourteen fields with the null-tolerant inherited helper, so two messages that
     * both leave a field unset match on that field.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof AuthTokenReq))
        {
            return false;
        } else
        {
            AuthTokenReq o = (AuthTokenReq)obj;
            return equals(account_name, o.account_name) && equals(account_type, o.account_type) && equals(openappid, o.openappid) && equals(client_type, o.client_type) && equals(areaid, o.areaid) && equals(access_token, o.access_token) && equals(st_type, o.st_type) && equals(st_buf, o.st_buf) && equals(ptlogin_appid, o.ptlogin_appid) && equals(ptlogin_domainid, o.ptlogin_domainid) && equals(clientip, o.clientip) && equals(mcode, o.mcode) && equals(client_time, o.client_time) && equals(wx_openid, o.wx_openid);
        }
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, which works because
     * every field is final. A result of exactly 0 cannot be told apart from "not yet computed" and
     * is recalculated on each call.
     */
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            int accountNameHash = 0;
            if (account_name != null)
            {
                accountNameHash = account_name.hashCode();
            }
            // account_name starts the chain with nothing to add to it. After that, each step adds
            // the next field's hash and multiplies by 37, wrapping on int overflow.
            int upToAccountName = accountNameHash * 37;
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
            int upToClientTime = (upToMcode + clientTimeHash) * 37;
            int wxOpenidHash = 0;
            if (wx_openid != null)
            {
                wxOpenidHash = wx_openid.hashCode();
            }
            // wx_openid is added last with no final multiply. For example, with every field null
            // except client_time = 7, the total is 7*37 + 0 = 259.
            result = upToClientTime + wxOpenidHash;
            // Stores the result so later calls return it without re-running the fourteen-step
            // fold.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object for AuthTokenReq. Only account_name must be set before build(); any
     * other field may be left null.
     */
    public static final class Builder
        extends com.squareup.wire.Message.Builder<AuthTokenReq>
    {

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

        public ByteString wx_openid;
        /**
         * Creates an empty builder with every field null. build() will throw until account_name is
         * set.
         */
        public Builder()
        {
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Copies every field reference from an existing message so a caller can change a few and
         * build a new one. A null message leaves all fields null. super(message) lets the Wire
         * base builder take over state the message carries beyond its declared fields.
         */
        public Builder(AuthTokenReq message)
        {
            super(message);
            if (message != null)
            {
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
                wx_openid = message.wx_openid;
            }
            if (Boolean.FALSE)
            {
                System.out.println(Hack.class);
            }
        }

        /**
         * Stores the required field. Passing null here makes the next build() throw. Like every
         * setter, it returns this for chaining.
         */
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
         * Chainable setter for the optional tag-14 bytes field. Null clears it.
         */
        public Builder wx_openid(ByteString wx_openid)
        {
            this.wx_openid = wx_openid;
            return this;
        }
        /**
         * Validates and then constructs the message. The builder stays usable afterwards, so it
         * can be adjusted and built again.
         */
        public AuthTokenReq build()
        {
            // Wire throws if any REQUIRED-labelled field is null. In this class that is only
            // account_name, so the optional fields may remain null in the built message.
            checkRequiredFields();
            return new AuthTokenReq(this);
        }
    }

}
