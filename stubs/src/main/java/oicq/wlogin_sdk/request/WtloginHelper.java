// Stand-in for the QQ sign-in SDK (wtlogin request.WtloginHelper), members as the app calls them.
// It signs in locally, with no server:
// - Known accounts come from the system property "wtlogin.accounts" ("uin:password,uin:password").
// - A password sign-in with the right password issues fresh random tickets (A2 0x80, skey 0x1000,
//   p_skey 0x100000 per asked domain, open id/access token 0x8000, open key 0x4000, pay token
//   0x800000); a wrong password or unknown account gives 1. After 3 wrong passwords in a row the
//   account must pass a picture code (result 2, GetPictureData/RefreshPictureData/
//   CheckPictureAndGetSt) before its password is checked again.
// - The A2 of each signed-in account is kept in the "wtlogin_stand_in" preferences for 30 days, so
//   the account then signs in without its password (GetStWithoutPasswd; 15 once it has expired).
// - Quick login: PrepareQloginIntent gives an intent with action QLOGIN_ACTION, or null when no
//   app on the device answers it; the answering app returns an intent with the extra "uin", and
//   ResolveQloginIntent accepts it for a known account.
// Results go to the listener (SetListener) on the main thread; the calls return -1001 (pending).
package oicq.wlogin_sdk.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

public class WtloginHelper {

    public static final String QLOGIN_ACTION = "oicq.wlogin_sdk.action.QLOGIN";

    static final int E_PENDING = -1001;
    static final int E_BAD_ARGS = -1017;
    static final int RET_WRONG_PASSWORD = 1;
    static final int RET_NEED_PICTURE = 2;
    static final int RET_TICKET_EXPIRED = 15;
    static final int WRONG_PASSWORDS_BEFORE_PICTURE = 3;
    static final long A2_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

    private static final int SIG_A2 = 0x80;
    private static final int SIG_SKEY = 0x1000;
    private static final int SIG_OPENKEY = 0x4000;
    private static final int SIG_OPENID = 0x8000;
    private static final int SIG_PSKEY = 0x100000;
    private static final int SIG_PAYTOKEN = 0x800000;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Wrong passwords in a row and pending picture codes, per account, for this process. */
    private static final Map<String, Integer> wrongPasswords = new HashMap<String, Integer>();
    private static final Map<String, PictureCheck> pictures = new HashMap<String, PictureCheck>();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private v listener = new v();
    private int imageType;

    private static class PictureCheck {
        String code;
        byte[] image;
        String password;
        long subAppid;
        int sigMap;
        long appid;
    }

    public WtloginHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void SetListener(v listener) {
        this.listener = listener == null ? new v() : listener;
    }

    public void SetImgType(int type) {
        this.imageType = type;
    }

    // ---- quick login through the QQ app

    public Intent PrepareQloginIntent(long appid, long subAppid, String sdkVersion) {
        Intent intent = new Intent(QLOGIN_ACTION);
        intent.putExtra("appid", appid);
        intent.putExtra("subappid", subAppid);
        intent.putExtra("sdk_version", sdkVersion);
        intent.putExtra("package", context.getPackageName());
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return null;
        }
        return intent;
    }

    public WUserSigInfo ResolveQloginIntent(Intent result) {
        if (result == null) {
            return null;
        }
        String uin = result.getStringExtra("uin");
        if (!isAccountNumber(uin) || knownPassword(uin) == null) {
            return null;
        }
        WUserSigInfo info = new WUserSigInfo();
        info.uin = uin;
        info.quickLogin = true;
        return info;
    }

    // ---- password / saved-ticket sign-in

    public boolean IsNeedLoginWithPasswd(String account, long appid) {
        return savedA2(account) == null;
    }

    public int GetStWithPasswd(final String account, final long appid, final long subAppid,
                               final int sigMap, final String password, final WUserSigInfo sigInfo) {
        if (!isAccountNumber(account) || sigInfo == null || password == null) {
            return E_BAD_ARGS;
        }
        final int ret;
        final ErrMsg err;
        synchronized (WtloginHelper.class) {
            PictureCheck pending = pictures.get(account);
            if (pending != null) {
                pending.password = password;
                pending.appid = appid;
                pending.subAppid = subAppid;
                pending.sigMap = sigMap;
                ret = RET_NEED_PICTURE;
                err = new ErrMsg(RET_NEED_PICTURE, "", "请输入验证码");
            } else if (passwordMatches(account, password, sigInfo)) {
                wrongPasswords.remove(account);
                signIn(account, sigInfo);
                ret = 0;
                err = new ErrMsg(0, "", "");
            } else {
                int wrong = (wrongPasswords.containsKey(account) ? wrongPasswords.get(account) : 0) + 1;
                wrongPasswords.put(account, wrong);
                if (wrong >= WRONG_PASSWORDS_BEFORE_PICTURE) {
                    PictureCheck check = newPicture();
                    check.password = password;
                    check.appid = appid;
                    check.subAppid = subAppid;
                    check.sigMap = sigMap;
                    pictures.put(account, check);
                    ret = RET_NEED_PICTURE;
                    err = new ErrMsg(RET_NEED_PICTURE, "", "请输入验证码");
                } else {
                    ret = RET_WRONG_PASSWORD;
                    err = new ErrMsg(RET_WRONG_PASSWORD, "", "帐号或密码错误，请重新输入。");
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnGetStWithPasswd(account, appid, sigMap, subAppid, "", sigInfo, ret, err);
            }
        });
        return E_PENDING;
    }

    public int GetStWithoutPasswd(final String account, final long srcAppid, final long dstAppid,
                                  long dstSubAppid, final int sigMap, final WUserSigInfo sigInfo) {
        if (!isAccountNumber(account) || sigInfo == null) {
            return E_BAD_ARGS;
        }
        final int ret = reuseSavedSignIn(account, sigInfo);
        final ErrMsg err = ret == 0 ? new ErrMsg(0, "", "")
                : new ErrMsg(ret, "", ret == RET_TICKET_EXPIRED ? "票据过期，请重新登录" : "请输入密码");
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnGetStWithoutPasswd(account, srcAppid, dstAppid, sigMap,
                        util.get_server_cur_time(), sigInfo, ret, err);
            }
        });
        return E_PENDING;
    }

    public int GetOpenKeyWithoutPasswd(String account, long srcAppid, long dstAppid, int sigMap,
                                       WUserSigInfo sigInfo) {
        return GetStWithoutPasswd(account, srcAppid, dstAppid, 1, sigMap, sigInfo);
    }

    // ---- picture code

    public byte[] GetPictureData(String account) {
        synchronized (WtloginHelper.class) {
            PictureCheck check = pictures.get(account);
            return check == null ? null : check.image;
        }
    }

    public int RefreshPictureData(final String account, final WUserSigInfo sigInfo) {
        final byte[] image;
        synchronized (WtloginHelper.class) {
            PictureCheck check = pictures.get(account);
            if (check != null) {
                PictureCheck fresh = newPicture();
                check.code = fresh.code;
                check.image = fresh.image;
            }
            image = check == null ? null : check.image;
        }
        final int ret = image == null ? -1 : 0;
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnRefreshPictureData(account, sigInfo, image, ret,
                        new ErrMsg(ret, "", ret == 0 ? "" : "没有需要验证的登录"));
            }
        });
        return E_PENDING;
    }

    public int CheckPictureAndGetSt(final String account, byte[] code, final WUserSigInfo sigInfo) {
        final int ret;
        final ErrMsg err;
        synchronized (WtloginHelper.class) {
            PictureCheck check = pictures.get(account);
            String typed = code == null ? "" : new String(code, UTF8);
            if (check == null) {
                ret = -1;
                err = new ErrMsg(-1, "", "没有需要验证的登录");
            } else if (!check.code.equalsIgnoreCase(typed)) {
                PictureCheck fresh = newPicture();
                check.code = fresh.code;
                check.image = fresh.image;
                ret = RET_NEED_PICTURE;
                err = new ErrMsg(RET_NEED_PICTURE, "", "验证码错误,请重新输入");
            } else {
                pictures.remove(account);
                wrongPasswords.remove(account);
                if (passwordMatches(account, check.password, sigInfo)) {
                    signIn(account, sigInfo);
                    ret = 0;
                    err = new ErrMsg(0, "", "");
                } else {
                    ret = RET_WRONG_PASSWORD;
                    err = new ErrMsg(RET_WRONG_PASSWORD, "", "帐号或密码错误，请重新输入。");
                }
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnCheckPictureAndGetSt(account, null, sigInfo, ret, err);
            }
        });
        return E_PENDING;
    }

    // ---- device records

    public WloginLastLoginInfo GetLastLoginInfo() {
        List<String> history = history();
        return history.isEmpty() ? null : new WloginLastLoginInfo(history.get(0));
    }

    public void ClearUserLoginData(String account, long appid) {
        List<String> history = history();
        history.remove(account);
        prefs().edit().putString("history", TextUtils.join(",", history))
                .remove("a2_" + account).remove("a2_time_" + account).apply();
    }

    /**
     * The nickname is the account number itself, with gender 0 and an empty picture URL, fixed
     * values where the SDK fills in the profile the account holds.
     */
    public boolean GetBasicUserInfo(String account, WloginSimpleInfo info) {
        if (info == null || !isAccountNumber(account) || !history().contains(account)) {
            return false;
        }
        info._uin = Long.parseLong(account);
        info._nick = account.getBytes(UTF8);
        info._gender = new byte[]{0};
        info._img_url = new byte[0];
        return true;
    }

    // ---- ticket readers

    public static Ticket GetUserSigInfoTicket(WUserSigInfo info, int type) {
        return info == null ? null : info.tickets.get(type);
    }

    public static byte[] GetTicketSig(WUserSigInfo info, int type) {
        Ticket t = GetUserSigInfoTicket(info, type);
        return t == null ? null : t.c;
    }

    public static byte[] GetTicketSigKey(WUserSigInfo info, int type) {
        Ticket t = GetUserSigInfoTicket(info, type);
        return t == null ? null : t.b;
    }

    // ---- inside the stand-in

    private boolean passwordMatches(String account, String password, WUserSigInfo sigInfo) {
        String known = knownPassword(account);
        if (known == null) {
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            // Only a signature handed back by the QQ app stands in for the password.
            return sigInfo.quickLogin && account.equals(sigInfo.uin);
        }
        return known.equals(password);
    }

    private int reuseSavedSignIn(String account, WUserSigInfo sigInfo) {
        String a2 = savedA2(account);
        if (a2 == null) {
            return -1;
        }
        long issued = prefs().getLong("a2_time_" + account, 0);
        if (System.currentTimeMillis() - issued > A2_LIFETIME_MS) {
            return RET_TICKET_EXPIRED;
        }
        fillTickets(account, sigInfo, util.string_to_buf(a2));
        return 0;
    }

    private void signIn(String account, WUserSigInfo sigInfo) {
        byte[] a2 = random(64);
        fillTickets(account, sigInfo, a2);
        List<String> history = history();
        history.remove(account);
        history.add(0, account);
        prefs().edit().putString("history", TextUtils.join(",", history))
                .putString("a2_" + account, util.buf_to_string(a2))
                .putLong("a2_time_" + account, System.currentTimeMillis()).apply();
    }

    /**
     * Every ticket type is issued whatever sigMap asks for, while the SDK returns only the
     * signatures named in the requested sigMap mask.
     */
    private void fillTickets(String account, WUserSigInfo sigInfo, byte[] a2) {
        sigInfo.uin = account;
        sigInfo.tickets.clear();
        sigInfo.tickets.put(SIG_A2, new Ticket(SIG_A2, digest("a2key", a2), a2));
        sigInfo.tickets.put(SIG_SKEY, new Ticket(SIG_SKEY,
                ("@" + util.buf_to_string(random(5))).getBytes(UTF8), null));
        Ticket pskey = new Ticket(SIG_PSKEY, null, null);
        for (String domain : sigInfo._domains) {
            pskey.f.put(domain, util.buf_to_string(random(16)).getBytes(UTF8));
        }
        sigInfo.tickets.put(SIG_PSKEY, pskey);
        sigInfo.tickets.put(SIG_OPENID, new Ticket(SIG_OPENID,
                digest("openid", account.getBytes(UTF8)), util.buf_to_string(random(16)).getBytes(UTF8)));
        sigInfo.tickets.put(SIG_OPENKEY, new Ticket(SIG_OPENKEY, null,
                util.buf_to_string(random(16)).getBytes(UTF8)));
        sigInfo.tickets.put(SIG_PAYTOKEN, new Ticket(SIG_PAYTOKEN, null,
                util.buf_to_string(random(16)).getBytes(UTF8)));
    }

    /**
     * The code is picked and drawn on the device, where the SDK gets the picture from the sign-in
     * server.
     */
    private PictureCheck newPicture() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        PictureCheck check = new PictureCheck();
        check.code = code.toString();
        Bitmap bitmap = Bitmap.createBitmap(130, 53, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xe0));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x20, 0x30, 0x80));
        paint.setTextSize(34f);
        canvas.drawText(check.code, 12f, 40f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(imageType == 4 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        check.image = out.toByteArray();
        return check;
    }

    private String savedA2(String account) {
        return account == null ? null : prefs().getString("a2_" + account, null);
    }

    private List<String> history() {
        List<String> list = new ArrayList<String>();
        String saved = prefs().getString("history", "");
        for (String s : saved.split(",")) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("wtlogin_stand_in", Context.MODE_PRIVATE);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    static String knownPassword(String account) {
        String accounts = System.getProperty("wtlogin.accounts", "");
        for (String entry : accounts.split(",")) {
            int colon = entry.indexOf(':');
            if (colon > 0 && entry.substring(0, colon).trim().equals(account)) {
                return entry.substring(colon + 1);
            }
        }
        return null;
    }

    private static boolean isAccountNumber(String account) {
        return !TextUtils.isEmpty(account) && account.matches("[0-9]{5,11}");
    }

    private static byte[] random(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static byte[] digest(String salt, byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(salt.getBytes(UTF8));
            md.update(data);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
