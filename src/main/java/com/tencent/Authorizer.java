/*
 * Runs one sign-in exchange with the auth server. requestTicket builds the request from the
 * subclass's identity and the platform signature and sends it through the shared NetworkEngine.
 * The inner handler then either builds an MTicket from the reply or maps the failure to an
 * AuthStatus. Results reach the listener only if one is set when they arrive. The LoginSession is
 * taken from the application at construction and supplies the ticket's account type and a fallback
 * open id.
 */
package com.tencent;

import android.text.TextUtils;

import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.authsvr.AccountType;
import com.tencent.protocol.authsvr.AuthTokenReq;
import com.tencent.protocol.authsvr.AuthTokenRsp;
import com.tencent.protocol.authsvr.authsvr_cmd_types;
import com.tencent.protocol.authsvr.authsvr_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.wzry.app.ClientTypeConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import okio.ByteString;

/**
 * Trades the platform sign-in (QQ signature or WeChat code) for the app's own ticket: sends
 * AuthTokenReq on the auth channel (2, CMD_AUTHSVR / SUBCMD_AUTH_TOKEN) and turns AuthTokenRsp
 * into an MTicket for the listener. Subclasses name the account (getIdentity), its type, and how
 * the session key in qt_auth is opened.
 */
public abstract class Authorizer {

    private static final String TAG = "Login.Authorizer";

    /**
     * Failure kinds passed to onAuthorizeError: no reply in time, a send the engine refused, a
     * nonzero server result, an unparsable reply, or a missing session key.
     */
    public enum AuthStatus {
        TIMEOUT,
        ERROR_NETWORK,
        ERROR_SERVER,
        ERROR_DECODE,
        ERROR_KEY
    }

    public interface AuthListener {
        void onAuthorizeSuccess(MTicket ticket);

        void onAuthorizeError(AuthStatus error);
    }

    /**
     * Taken from the application when the object is built; the handler later reads its account
     * type and open id while building a ticket.
     */
    protected LoginSession session;

    private AuthListener listener;

    public Authorizer() {
        session = (LoginSession) TApplication.getInstance().getSession();
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public abstract String getIdentity();

    protected abstract AccountType getAccountType();

    public AccountType getAuthType() {
        return getAccountType();
    }

    /**
     * The request for one exchange; ticket is the account's identity, ext1 the platform signature
     * (null when the platform gives none).
     */
    protected AuthTokenReq.Builder buildAuthTokenReq(String ticket, byte[] ext1) {
        AuthTokenReq.Builder builder = new AuthTokenReq.Builder();
        // A null identity is sent as an empty account name.
        builder.account_name(ByteString.encodeUtf8(ticket == null ? "" : ticket));
        builder.account_type(getAccountType().getValue());
        builder.client_type(ClientTypeConfig.clientType);
        builder.mcode(ByteString.encodeUtf8(BeaconHelper.getDeviceId()));
        // Seconds since the epoch, narrowed to int for the protocol field.
        builder.client_time((int) (System.currentTimeMillis() / 1000L));
        if (ext1 != null) {
            builder.st_buf(ByteString.of(ext1));
        }
        return builder;
    }

    /**
     * Opens the session key the server sent in qt_auth. Here it comes as sent; WeChat sign-ins
     * override this.
     */
    protected byte[] decryptQTKey(byte[] ext1) {
        return ext1;
    }

    public void requestTicket(AccountType type, byte[] userSigKey, byte[] userSig) {
        String identity = getIdentity();
        Logger.info(TAG, "requestTicket type:" + type + ", identity:" + identity);
        AuthTokenReq req = buildAuthTokenReq(identity, userSig).build();
        // The request goes out on channel 2 with the auth command pair, and the reply or the
        // timeout comes back through handler. A sequence of -1 means the engine did not send the
        // request, which is reported at once as ERROR_NETWORK.
        int seq = NetworkEngine.shareEngine().sendRequest(2,
                authsvr_cmd_types.CMD_AUTHSVR.getValue(),
                authsvr_subcmd_types.SUBCMD_AUTH_TOKEN.getValue(),
                req.toByteArray(), handler);
        if (seq == -1) {
            notifyError(AuthStatus.ERROR_NETWORK);
        }
    }

    private final MessageHandler handler = new MessageHandler() {
        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            return false;
        }

        @Override
        public void onMessage(Request req, Message msg) {
            AuthTokenRsp rsp;
            try {
                rsp = WireProvider.getWire().parseFrom(msg.payload, AuthTokenRsp.class);
            } catch (Exception e) {
                Logger.error(TAG, "AuthTokenRsp decode fail:" + e);
                notifyError(AuthStatus.ERROR_DECODE);
                return;
            }
            // A missing result field counts as -1, so an incomplete reply is treated as a server
            // error rather than as success.
            int result = rsp.result == null ? -1 : rsp.result;
            if (result != 0) {
                Logger.error(TAG, "AuthTokenRsp result:" + result + ", "
                        + (rsp.errmsg == null ? "" : rsp.errmsg.utf8()));
                notifyError(AuthStatus.ERROR_SERVER);
                return;
            }
            // The key is opened by the subclass's decryptQTKey. A missing field, a null return or
            // an empty key all end as ERROR_KEY, and no ticket is built.
            byte[] key = rsp.qt_auth == null ? null : decryptQTKey(rsp.qt_auth.toByteArray());
            if (key == null || key.length == 0) {
                notifyError(AuthStatus.ERROR_KEY);
                return;
            }
            MTicket ticket = new MTicket();
            ticket.setAccountType(session.getAccountType());
            String wxOpenId = rsp.wx_openid == null ? null : rsp.wx_openid.utf8();
            // The open id in the reply is used when present; when it is null or empty, the
            // session's own open id is used instead.
            ticket.setPlatOpenId(!TextUtils.isEmpty(wxOpenId) ? wxOpenId : session.getPlatOpenId());
            ticket.uuid = rsp.uuid;
            ticket.tgpOpenid = rsp.openid;
            ticket.tgpToken = rsp.qt_token == null ? null : rsp.qt_token.toByteArray();
            ticket.tgpAccessToken = rsp.qt_access_token == null ? null : rsp.qt_access_token.utf8();
            ticket.imToken = rsp.im_token == null ? null : rsp.im_token.toByteArray();
            ticket.tgpKey = key;
            // expires counts seconds from now; for example, 7200 gives the current time plus
            // 7,200,000 ms. A missing value sets the expiry to the current time.
            ticket.tgpTokenExpireMillSec = System.currentTimeMillis()
                    + (rsp.expires == null ? 0 : rsp.expires) * 1000L;
            // Any nonzero is_new_user marks a new user; a missing field means the user is not new.
            ticket.isNewUser = rsp.is_new_user != null && rsp.is_new_user != 0;
            ticket.suid = rsp.suid;
            if (listener != null) {
                listener.onAuthorizeSuccess(ticket);
            }
        }

        @Override
        public void onTimeout(Request req) {
            notifyError(AuthStatus.TIMEOUT);
        }
    };

    /**
     * Errors are dropped silently when no listener is set.
     */
    private void notifyError(AuthStatus status) {
        if (listener != null) {
            listener.onAuthorizeError(status);
        }
    }
}
