/*
 * Base for launch configurers that collect string key/value pairs in paramPairs. Subclass
 * constructors add reserve and gamedata entries. configure then appends session-derived platform
 * entries and copies every pair into the Intent as string extras. When a key repeats, the later
 * putExtra overwrites the earlier value.
 */
package com.tencent.tgp.wzry.launch;

import android.content.Intent;
import android.util.Pair;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public abstract class LaunchParams implements IntentConfigurer {
    protected List<Pair<String,String>> paramPairs = new ArrayList<Pair<String,String>>();

    @Override
    public void configure(Intent intent) {
        // Platform pairs are appended on every configure call. Configuring twice adds them twice,
        // but repeated putExtra keys leave the Intent with the same values.
        injectPlatformValues();
        Logger.debug("LaunchParams", "inject paramPairs size:" + paramPairs.size());
        // A null Intent or an empty list skips copying. The list is never empty here, because
        // platformdata was just added.
        if(intent != null && paramPairs.size() > 0) {
            for (Pair<String,String> pair : paramPairs) {
                intent.putExtra(pair.first, pair.second);
                Logger.debug("LaunchParams",String.format("%s paramPairs %s:%s",getClass().getName(),pair.first, pair.second));
            }
        }
    }

    public void injectPlatformValues() {
        Logger.debug("LaunchParams", "injectPlatformValue");
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        // platformdata is always added with an empty value, even when there is no session.
        paramPairs.add(new Pair<>("platformdata", ""));
        if (session != null) {
            // The game token bytes are decoded as UTF-8 and sent as openid only when present.
            // Otherwise openid is logged as null and not added.
            ByteString bopenid = session.getGameToken();
            String openid = null;
            if (bopenid != null) {
                openid = bopenid.utf8();
                paramPairs.add(new Pair<>("openid", openid));
            }
            Logger.debug("LaunchParams", "injectPlatformValue openid:" + openid);
            // The two branches use different keys: platform for QQ accounts, and platformId plus
            // wx_callback otherwise.
            if (session.isQQAccount()) {
                paramPairs.add(new Pair<>("platform", "qq_m"));
            } else {
                paramPairs.add(new Pair<>("platformId", "wechat"));
                paramPairs.add(new Pair<>("wx_callback", "onReq"));
            }
        }
    }

    /**
     * Replaces every underscore with | because subclasses join gamedata parts with underscores:
     * "a_b_c" becomes "a|b|c". A null url throws NullPointerException from String.replace.
     */
    public static String encodeUrl(String url) {
        Logger.debug("LaunchParams", "encodeUrl:" + url);
        return url.replace("_", "|");
    }

    /**
     * Adds tgp_reserve_data only for a non-null reserve; a null reserve adds nothing and only
     * logs.
     */
    public void addReserve(String reserve) {
        Logger.debug("LaunchParams","addReserve");
        if (reserve != null) {
            paramPairs.add(Pair.create("tgp_reserve_data", reserve));
        } else {
            Logger.debug("LaunchParams","jointValue no reserve");
        }
    }
}
