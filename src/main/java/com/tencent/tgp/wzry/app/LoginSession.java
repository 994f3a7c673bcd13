/*
 * Holds the signed-in account's state (uin, uuid, QQ sign-in ticket, TGP ticket, game token, area
 * info, access token and open key) and mirrors most of it into CacheHelper so a new instance
 * restores it in its constructor. The QQ sign-in path calls setUin or onQqSsoTicket, then
 * setTgpTicket, setGameToken and setAreaInfo as results arrive. A change of uin triggers logout
 * and reloads account settings, so the previous account's state is dropped before the new one's is
 * stored. Cache keys for the game token and area info embed uuid, so they resolve only after
 * setTgpTicket has stored it. Changes to area info, access token or open key are posted through
 * NotificationCenter.
 */
package com.tencent.tgp.wzry.app;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.tgp.login.TicketProvider;
import com.tencent.tgp.loginservice.ticket.BaseTicket;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.loginservice.ticket.UserSigTicket;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StringHashUtil;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes.AreaHolder;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes.ServerResult;
import com.tencent.tgp.wzry.pluginmanager.receiver.IPCReceiver;
import com.tencent.tgp.wzry.util.CacheHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.tools.c;
import oicq.wlogin_sdk.tools.util;

import okio.ByteString;

public class LoginSession implements TicketProvider{
    /**
     * 10000 is the "no account" value; logout, isSsoLogin, setGameToken and loadAreaInfoForUin all
     * compare against it.
     */
    private long uin = 10000;
    /**
     * Returned by getGameToken when no token is held, so callers never get null.
     */
    private static final ByteString EMPTY_TOKEN = ByteString.of("".getBytes());
    private String uuid;
    private String accessToken;
    private String openKey;
    private BaseTicket ssoTicket;//从QQ终端登陆后,wtlogin返回ticket
    private MTicket tgpTicket;//从tgp服务返回的ticket
    private ByteString gameToken;
    private AreaInfo areaInfo;

    public boolean initialized;

    public LoginSession() {
        try {
            // The uuid must be restored before any area or game-token lookup, because those cache
            // keys are built from it.
            Serializable cache = CacheHelper.getCache("SessionData_Uin");
            if(cache != null) {
                this.uin = Long.parseLong(cache.toString());
            }
            cache = CacheHelper.getCache("SessionData_Uuid");
            if(cache != null) {
                this.uuid = cache.toString();
            }
            // A missing or wrongly typed cached ticket is replaced by an empty MTicket, so later
            // calls can read tgpTicket without a null check.
            cache = CacheHelper.getCache("SessionData_TGP_Ticket");
            if(cache != null && cache instanceof MTicket) {
                this.tgpTicket = (MTicket)cache;
            } else {
                this.tgpTicket = new MTicket();
            }
            // After the ticket, whose open id keys a WeChat account's settings.
            loadAreaInfoForUin();
            // Runs even when loadAreaInfoForUin left areaInfo null, so an area cached under the
            // restored uuid is still picked up for the default uin.
            areaInfo = loadAreaInfo();
            cache = CacheHelper.getCache(getGameTokenKey());
            if(cache instanceof ByteString) {
                gameToken = (ByteString)cache;
            }
            cache = CacheHelper.getCache("SessionData_access_token");
            if(cache instanceof String) {
                this.accessToken = (String)cache;
            }
            cache = CacheHelper.getCache("SessionData_open_key");
            if(cache instanceof String) {
                this.openKey = (String)cache;
            }

        } catch (Exception e) {
            Logger.logException("login.session", "",e);
        }

        Logger.info("login.session", "Session init : uin = " + uin + " , uuid = " + uuid + " , ticket = "+tgpTicket + ", areainfo:" + areaInfo + ", gameToken:" + gameToken);
    }

    /**
     * Removes the cache entries under the SessionData_ and SessionGameData_ keys, which every
     * persisted session key here starts with, and resets the in-memory fields to their signed-out
     * values. The TGP ticket becomes an empty MTicket rather than null. Access token and open key
     * are left as they are.
     */
    public void logout(){
        Logger.info("login.session", "onLogout");
        CacheHelper.deleteCache("SessionData_");
        CacheHelper.deleteCache("SessionGameData_");
        ssoTicket = null;
        tgpTicket = new MTicket();
        uin = 10000;
        uuid = null;
        areaInfo = null;
        gameToken = null;
        IPCReceiver.sendConfigChangedBroadcast("login");
    }

    public boolean isSsoLogin(){
        return uin != 10000 && ssoTicket != null;
    }

    public boolean hasValidAccount(){
        // True only for a WeChat account that has either an open id or a wx code on its TGP
        // ticket.
        return isWechatAccount() && (!TextUtils.isEmpty(getPlatOpenId()) || !TextUtils.isEmpty(tgpTicket.getWxCode()));
    }

    private boolean isTgpTicketValid() {
        if (tgpTicket != null) {
            Logger.info("login.session", "tgpTokenExpireSec = " + tgpTicket.tgpTokenExpireMillSec + " , timestamp = " + System.currentTimeMillis());
        } else {
            Logger.info("login.session", "hasExpireTGPTicket tgpTicket = null");
        }
        // Keeps a 20-minute margin: a ticket expiring at T counts as valid only while now is
        // before T minus 1,200,000 ms.
        if (tgpTicket != null && tgpTicket.tgpTokenExpireMillSec - 20*60*1000L > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * Ready needs an unexpired ticket that also carries an open id and a uuid.
     */
    public synchronized boolean isTicketReady(){
        if (!isTgpTicketValid() || TextUtils.isEmpty(tgpTicket.getPlatOpenId()) || TextUtils.isEmpty(tgpTicket.getUuid()))
            return false;
        return true;
    }

    public void setUin(long uin) {
        // An unchanged uin is a no-op; otherwise the old account is cleared first, and logout
        // resets uin to 10000, so the new value is assigned afterwards.
        if (this.uin != uin) {
            Logger.warn("login.session", "onCacheUin:"+this.uin +", new uin:"+uin);
            logout();
            this.uin = uin;
            loadAreaInfoForUin();
        }
    }

    public void setOpenKey(String openKey) {
        Logger.info("login.session", "onOpenKeyGet openkey empty:" + TextUtils.isEmpty(openKey));
        if (!TextUtils.isEmpty(openKey)) {
            // When the key changes, the previous key is posted as a ServerResult with code 1
            // before it is replaced.
            if (!openKey.equals(this.openKey)) {
                ServerResult serverResult = new ServerResult();
                serverResult.message = this.openKey;
                serverResult.code = 1;
                NotificationCenter.getInstance().post(serverResult);
            }
            this.openKey = openKey;
            CacheHelper.putCache("SessionData_open_key", openKey);
        }
    }
    public String getOpenKey(){
        return this.openKey;
    }
    /**
     * Switches account first if the uin differs, then takes the open id from the user-sig info and
     * marks the TGP ticket as a QQ account. The ticket argument must be a UserSigTicket, because
     * it is cast without a check.
     */
    public void onQqSsoTicket(long uin, BaseTicket ssoTicket) {
        if (this.uin != uin) {
            logout();
            this.uin = uin;
            loadAreaInfoForUin();
        }
        byte[] bkeySig = WtloginHelper.GetTicketSigKey(((UserSigTicket) ssoTicket).userSigInfo, 0x8000);
        String openId = util.buf_to_string(bkeySig);
        Logger.info("login.session", "onQQSSOTicket qq openId:" + openId + ", ssoTicket:" + ssoTicket);
        tgpTicket.setPlatOpenId(openId);
        tgpTicket.setAccountType(mtgp_account_type.QQ.getValue());
        CacheHelper.putCache("SessionData_TGP_Ticket", tgpTicket);
        this.ssoTicket = ssoTicket;
        Logger.info("login.session", "onQQSSOTicket ssoTicket:" + this.ssoTicket);
        CacheHelper.putCache("SessionData_Uin", uin);
        try{
            // Keeps a most-recent-first list of uin strings: a uin already present is moved to the
            // front, not duplicated.
            String uinStr = uin + "";
            List<String> list = (List<String>) CacheHelper.getCache("login_account_history");
            if(list == null){
                list = new ArrayList<String>();
            }
            if(list.contains(uinStr)){
                list.remove(uinStr);
            }
            list.add(0, uinStr);
            // keep only the five most recent accounts
            if(list.size() > 5) {
                ArrayList<String> tempList = new ArrayList<String>();
                for(int i=0;i<5;i++){
                    tempList.add(list.get(i));
                }
                list.clear();
                list.addAll(tempList);
            }
            Logger.info("login.session", "缓存的uin列表" + list);
            CacheHelper.putCache("login_account_history", (Serializable) list);
        }catch (Exception e){
            Logger.logException("login.session", "",e);
        }
    }
    /**
     * Unlike logout, keeps uin, uuid, area info and game token, and drops only the tickets.
     */
    public void clearProxyTicket(){
        Logger.info("login.session", "clearProxyTicket");
        tgpTicket = new MTicket();
        ssoTicket = null;
        CacheHelper.removeCache("SessionData_TGP_Ticket");
    }
    public void setAccessToken(String accessToken){
        if(!TextUtils.isEmpty(accessToken)) {
            // The old token is posted as a ServerResult with code 0 before being replaced;
            // setOpenKey uses code 1 for the same notice.
            if (!accessToken.equals(this.accessToken)) {
                ServerResult serverResult = new ServerResult();
                serverResult.message = this.accessToken;
                serverResult.code = 0;
                NotificationCenter.getInstance().post(serverResult);
            }

            this.accessToken = accessToken;
            CacheHelper.putCache("SessionData_access_token", accessToken);
        }
    }

    public String getAccessToken(){
        return this.accessToken;
    }

    /**
     * A null ticket is stored as null, and uuid and the cache are left untouched. A non-null
     * ticket supplies the uuid that the game-token and area cache keys are built from.
     */
    public synchronized void setTgpTicket(MTicket mTicket) {
        this.tgpTicket = mTicket;
        if (tgpTicket != null) {
            uuid = tgpTicket.uuid;
            CacheHelper.putCache("SessionData_Uuid", this.uuid);
            CacheHelper.putCache("SessionData_TGP_Ticket", mTicket);
        }
        if (DebugConfig.DEBUG_MODE) {
            Logger.debug("login.session", "onProxyTicket:" + mTicket);
        } else {
            Logger.info("login.session", "onProxyTicket openid:"+(mTicket == null ? "" : tgpTicket.getPlatOpenId())+", accounttype:"+getAccountType() + ", uuid:" + uuid);
        }
    }

    public void setGameToken(ByteString gameToken){
        if(gameToken != null){
            Logger.warn("login.session", "onGameTokenGet size:" + gameToken.size());
            // The broadcast goes out on every non-null token, even when it equals the current one.
            IPCReceiver.sendConfigChangedBroadcast("login");
            if(!gameToken.equals(this.gameToken)) {
                this.gameToken = gameToken;
                // Without a real uin or an open id there is no account to tie the token to, so it
                // is kept only in memory.
                if(uin != 10000 || !TextUtils.isEmpty(getPlatOpenId())){
                    CacheHelper.putCache(getGameTokenKey(), gameToken);
                }
            }
        }
    }

    private String getGameTokenKey(){
        // A null uuid formats as "null", so that key is shared by every session without a uuid.
        return String.format("SessionGameData__GameToken_%s", uuid);
    }

    public void setAreaInfo(AreaInfo info){
        if(info != null) {
            Logger.warn("login.session", "onAreaInfoGet:" + info.toString());
            this.areaInfo = info;
            // Stored as serialized bytes; loadAreaInfo parses them back with Wire.
            CacheHelper.putCache(getAreaInfoKey(), this.areaInfo.toByteArray());
            AreaHolder areaHolder = new AreaHolder();
            areaHolder.area = this.areaInfo;
            NotificationCenter.getInstance().post(areaHolder);
        }
    }

    /**
     * Cleared first so the previous account's area never survives. With neither a real uin nor an
     * open id it stays null. Settings are saved under getCreateTime().
     */
    private void loadAreaInfoForUin(){
        // Cleared first so the previous account's area never survives. With neither a real uin
        // nor an open id it stays null. Settings are saved under getCreateTime().
        areaInfo = null;
        if(uin != 10000 || !TextUtils.isEmpty(getPlatOpenId())){
            AppConfig.loadConfig(TApplication.getInstance(), getCreateTime() + "");
            areaInfo = loadAreaInfo();
        }
    }

    private AreaInfo loadAreaInfo(){
        Serializable arr = CacheHelper.getCache(getAreaInfoKey());
        // A cached value that is not a byte array would throw ClassCastException here, and parse
        // failures come back as null from parseAreaInfo.
        return arr == null ? null : parseAreaInfo((byte[])arr);
    }

    private String getAreaInfoKey(){
        return String.format("SessionGameData__AREA_INFO_%s", uuid);
    }

    private AreaInfo parseAreaInfo(byte[] data){
        AreaInfo info = null;
        try {
            info = WireProvider.getWire().parseFrom(data, AreaInfo.class);
        }catch(Exception e) {
            Logger.logException("login.session","", e);
        }
        return info;
    }

    public AreaInfo getAreaInfo(){
        return areaInfo;
    }

    @Override
    public String getSessionId() {
        Logger.info("login.session", "getUUid:" + uuid);
        // Never returns null; a missing uuid becomes an empty string.
        return uuid == null ? "" : uuid;
    }

    @Deprecated
    public String getTgpOpenid(){
        return tgpTicket != null ? tgpTicket.tgpOpenid : null;
    }

    public byte[] getTgpToken(){
        return tgpTicket != null ? tgpTicket.tgpToken : null;
    }
    public String getTgpAccessToken(){
        return tgpTicket != null ? tgpTicket.tgpAccessToken : null;
    }

    public byte[] getTgpKey() {
        return tgpTicket != null ? tgpTicket.tgpKey : null;
    }

    public byte[] getWxEncryptKey() {
        byte[] encryptKey = null;
        // The wx code takes priority; the open id is used only when there is no wx code. With
        // neither, null is returned.
        if(tgpTicket != null && !TextUtils.isEmpty(tgpTicket.getWxCode())){
            encryptKey = c.a(tgpTicket.getWxCode());
        }else if(tgpTicket != null && !TextUtils.isEmpty(tgpTicket.getPlatOpenId())){
            encryptKey = c.a(tgpTicket.getPlatOpenId());
        }
        Logger.info("login.session", "wx encrypt key length:" + (encryptKey == null ? 0 : encryptKey.length));
        return encryptKey;
    }

    @Deprecated
    public ByteString getSuid(){
        return tgpTicket != null && tgpTicket.suid != null ?
                tgpTicket.suid : ByteString.EMPTY;
    }

    @Override
    public long getCreateTime(){
        // Non-QQ accounts with an open id get a non-negative number derived from the open id's
        // hash, so WeChat accounts with the default uin still get distinct settings keys. QQ
        // accounts, and accounts without an open id, use the stored uin.
        long uin  = (!isQQAccount() && !TextUtils.isEmpty(getPlatOpenId())) ?
                Math.abs(StringHashUtil.hashString(getPlatOpenId())) : this.uin;
        Logger.info("login.session", "getAccount uin:"+ uin + ", account_type:"+getAccountType()+", platOpenId:"+getPlatOpenId());
        return uin;
    }

    public int getAccountType() {
        // Integer.MIN_VALUE stands for "no ticket", which hasAccountType tests for.
        return tgpTicket == null ? Integer.MIN_VALUE : tgpTicket.getAccountType();
    }

    public boolean isQQAccount(){
        return mtgp_account_type.QQ.getValue() == getAccountType();
    }

    public boolean isWechatAccount() {
        return mtgp_account_type.WECHAT.getValue() == getAccountType();
    }

    public boolean hasAccountType(){
        return getAccountType() != Integer.MIN_VALUE;
    }

    public ByteString getGameToken(){
        return gameToken == null ? EMPTY_TOKEN : gameToken;
    }

    public synchronized MTicket getTicket2() {
        return tgpTicket;
    }

    public byte[] getUserSig(){
        // Only a UserSigTicket carries userSigInfo; other ticket kinds, or a missing ticket field,
        // return null.
        if(ssoTicket != null && ssoTicket instanceof UserSigTicket){
           Ticket tk =  WtloginHelper.GetUserSigInfoTicket(((UserSigTicket)ssoTicket).userSigInfo, 0x80);
            if(tk != null && tk.c != null) {
                return tk.c;
            }
        }
        return null;
    }

    public byte[] getUserSigKey(){
        if(ssoTicket != null && ssoTicket instanceof UserSigTicket){
            // Same ticket lookup as getUserSig, but returns its b field instead of c.
            Ticket tk =  WtloginHelper.GetUserSigInfoTicket(((UserSigTicket)ssoTicket).userSigInfo, 0x80);
            if(tk != null && tk.b != null ) {
                return tk.b;
            }
        }
        return null;
    }

    public String getPlatOpenId(){
        return tgpTicket == null ? null : tgpTicket.getPlatOpenId();
    }


    @Override
    public BaseTicket getTicket() {
        return ssoTicket;
    }


    public int getAreaId(){
        // -1 means no area has been loaded or set.
        return areaInfo == null ? -1 : ByteStringUtil.toInt(areaInfo.area_id);
    }
}
