/*
 * Logs a session in to a proxy server in three stages: fetch a proxy IP list, exchange the
 * session's user signature for a ticket, then connect and authenticate on channel 4. Each stage
 * blocks its worker thread on a ThreadLock for up to 20 s, while an asynchronous callback sets a
 * ready flag and wakes it. Login attempts are tasks keyed by millisecond timestamps, and
 * ensureProxy runs only one at a time. It queues the others in pendingTaskIds and dispatches on
 * ConnectorState, and each stage calls ensureProxy again with the same id to advance. Network
 * changes, channel events and proxy login results move the state back or start a new attempt
 * through retryWithSso.
 */
package com.tencent.tgp.wzry.loginservice;

import android.content.Context;
import android.text.TextUtils;

import com.qq.taf.jce.a_2;
import com.tencent.Authorizer;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.net.NetworkHelper2;
import com.tencent.tgp.report.LoginReporter;
import com.tencent.tgp.report.ReportHelper;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.TimeTracer;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.sso.BaseLoginService;
import com.tencent.tgp.wzry.loginservice.sso.QqSsoLoginService;
import com.tencent.tgp.wzry.util.ThreadLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A single instance registers itself in its constructor for channel connect events and network
 * status changes, so engine and network events reach it for as long as the process runs.
 */
public class ConnectorService implements NetworkEngine.onChannelConnectedListener, NetworkHelper.NetworkInductor {

    /**
     * Created lazily by obtainInstance under the class lock.
     */
    private static ConnectorService instance;

    private Context context;

    /**
     * Current stage: init until a ticket is held, ticket_success until the proxy login succeeds,
     * then proxy_success. Disconnects, logout and proxy errors move it back.
     */
    private ConnectorState state = ConnectorState.init;

    private LoginSession session;

    /**
     * Builds the instance and subscribes it to network and channel events, so the first
     * getInstance call also starts its reactions to network changes.
     */
    private ConnectorService(Context context) {
        this.context = context;
        session = TApplication.getSession(TApplication.getInstance());
        NetworkHelper.sharedHelper().addNetworkInductor(this);
        NetworkEngine.shareEngine().setOnChannelConnectedListener(this);
    }

    /**
     * Creates the QQ SSO helper on first use, under the instance lock. The same helper is kept
     * afterwards; logout clears only its data.
     */
    public synchronized QqSsoLoginService getLoginHelper() {
        if (loginHelper == null)
            loginHelper = new QqSsoLoginService(context);
        return loginHelper;
    }

    /**
     * For a QQ session, the creation time as a string is used as the account passed to
     * isNeedLoginWithPasswd. If a password would be needed, the session is logged out as a side
     * effect. Other sessions need only a non-empty platform open id. A session without an account
     * type returns false.
     */
    public boolean canQuickLogin() {
        boolean canQuickLogin = false;
        if (!session.hasAccountType()) {
            canQuickLogin = false;
            Logger.info(TAG, "invalid session");
        } else {
            if (session.isQQAccount()) {
                String qqAccount = session.getCreateTime() + "";
                if (TextUtils.isEmpty(qqAccount)
                        || getLoginHelper().isNeedLoginWithPasswd(qqAccount)) {
                    canQuickLogin = false;
                } else {
                    canQuickLogin = true;
                }
                Logger.info(TAG, "can quicklogin:" + canQuickLogin + ", openid:"
                        + session.getPlatOpenId() + ", qqsession: "
                        + true);
                // Side effect: a QQ session that cannot quick-login is fully logged out here,
                // which clears pending tasks, SSO data and the proxy hosts.
                if (!canQuickLogin) {
                    logout();
                }
            } else {
                canQuickLogin = !TextUtils.isEmpty(session.getPlatOpenId());
                Logger.info(TAG, "can quicklogin:" + canQuickLogin + ", openid:"
                        + session.getPlatOpenId() + ", wx session");
            }
        }

        return canQuickLogin;
    }

    public static ConnectorService getInstance() {
        return obtainInstance(TApplication.getInstance());
    }

    /**
     * The class-level lock prevents two instances, and only the application context is kept.
     */
    @Deprecated
    public static synchronized ConnectorService obtainInstance(Context context) {
        if (instance == null) {
            instance = new ConnectorService(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Forwards the SSO authorization code to the QQ helper, which requests an open key with it.
     */
    public void sendSsoCode(String code) {
        if(getLoginHelper() == null){
            Logger.warn(TAG, "mQQSSOService is null");
            return;
        }

        getLoginHelper().requestOpenKey(code);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Pending tasks are cleared first, so the finish methods have no queued id left to resume
        // once a running worker ends.
        synchronized (pendingTaskIds) {
            pendingTaskIds.clear();
        }
        getLoginHelper().clearLoginData();
        session.logout();
        ((TApplication) context.getApplicationContext()).onLogout();
        state = ConnectorState.init;

        resetProxyHosts();
        ssoRefreshing = false;
        // Zero marks the task slot as free; ensureProxy starts a task only when the slot is 0 or
        // already holds that task's id.
        currentTaskId = 0;

        Logger.info(TAG, "logout, after reset state:" + state);
    }

    /**
     * Returns the engine to its pre-login setup: session data is cleared in the engine, channels 2
     * and 3 get the default key again, and channel 2 points at the configured server addresses.
     */
    private void resetProxyHosts() {
        // 重置代理的ip列表, 清除session相关内容
        NetworkEngine.shareEngine().onLogout();

        // 加密key改成默认的key
        NetworkEngine.shareEngine().setEncryptKey(2, NetworkHelper2.KEY_BYTES);
        NetworkEngine.shareEngine().setEncryptKey(3, NetworkHelper2.KEY_BYTES);

        List<NetworkAddress> serverAddrs = NetworkHelper2.getServerAddresses();
        // Both arrays have the size of the address list, so split can fill the IP and the port for
        // each position.
        String[] proxyIps = new String[serverAddrs.size()];
        int[] proxyPorts = new int[serverAddrs.size()];
        NetworkAddress.split(serverAddrs, proxyIps, proxyPorts);
        NetworkEngine.shareEngine().setHosts(2, proxyIps, proxyPorts);
    }

    private QqSsoLoginService loginHelper;
    /**
     * True while a password-free QQ login started by hasSso is in flight. hasSso returns false
     * meanwhile, so a second trigger does not start another one.
     */
    private boolean ssoRefreshing = false;

    /**
     * Id of the task that owns the login flow, or 0 when idle. Ids are System.currentTimeMillis
     * values taken when a trigger fires.
     */
    private long currentTaskId;
    /**
     * Task ids in arrival order without duplicates. This list is also the lock for all task
     * bookkeeping.
     */
    private final List<Long> pendingTaskIds = new ArrayList<>();


    //////////////////////////////////////////////////
    // 1. 代理Ip列表查询

    private List<NetworkAddress> proxyHosts;

    private HostsQuerier hostsQuerier;
    /**
     * refreshProxyIps waits here until hostsQueryCallback wakes it or 20 s pass.
     */
    private ThreadLock hostsWaiter = new ThreadLock();
    /**
     * Written by the callback. It is reset to false before each query, so a timeout reads as
     * failure.
     */
    private boolean hostsReady;

    /**
     * 查询代理ip列表, 阻塞方法，最长20s后返回该结果
     *
     * @return 是否查询成功(代理ip列表是否可用)
     */
    public boolean refreshProxyIps() {
        // Reset first, so a true left over from an earlier run is not returned when no callback
        // arrives within the wait.
        hostsReady = false;

        String qbId;

        // The query key is the creation time for QQ and the session id otherwise. An empty session
        // id falls back to the creation time; for example, creation time 12345 gives "12345".
        if (session.isQQAccount()) {
            qbId = session.getCreateTime() + "";
        } else {
            qbId = session.getSessionId();
        }
        qbId = TextUtils.isEmpty(qbId) ? session.getCreateTime() + "" : qbId;
        getHostsQuerier().queryHosts(qbId);
        // If 20000 ms pass without a callback, hostsReady is still false and the method reports
        // failure.
        hostsWaiter.waitFor(20000);
        return hostsReady;
    }

    /**
     * Created once, with the shared callback attached before the first query.
     */
    private HostsQuerier getHostsQuerier() {
        if (hostsQuerier == null) {
            hostsQuerier = new HostsQuerier();
            hostsQuerier.setListener(hostsQueryCallback);
        }
        return hostsQuerier;
    }

    /**
     * A non-empty list replaces proxyHosts and is cached under "login_ip_list", so
     * fetchProxyIpsAndTicket can fall back to it when a later query fails. An empty list or an
     * error counts as failure. Every path wakes the waiter; without that the caller would wait the
     * full 20 s.
     */
    private HostsQuerier.HostsQueryListener hostsQueryCallback = new HostsQuerier.HostsQueryListener() {
        @Override
        public void onAddresses(ArrayList<NetworkAddress> hostlist) {
            Logger.info(TAG, "HostsQuerier onQueryResult hostsize = " + hostlist.size());
            if (hostlist.size() > 0) {
                proxyHosts = hostlist;
                hostsReady = true;
                CacheManager.getPool().put("login_ip_list", hostlist);
            } else {
                Logger.error(TAG, "HostQuerier return host list is null");
                hostsReady = false;
            }
            hostsWaiter.wakeUp();
        }

        @Override
        public void onError(int statusCode) {
            Logger.error(TAG, "HostsQuerier onError , errorcode=" + statusCode);
            hostsReady = false;
            hostsWaiter.wakeUp();
        }
    };

    /////////////////////////////////////////
    // 2. 互转换Ticket
    private MTicket ticket;
    private ThreadLock ticketWaiter = new ThreadLock();
    /**
     * Written by authorizerCallback and reset before each request, like hostsReady.
     */
    private boolean ticketReady;

    /**
     * One authorizer per account kind, both reporting to authorizerCallback.
     */
    private QQAuthorizer qqAuthorizer;
    private WxAuthorizer wxAuthorizer;

    /**
     * Created under the instance lock, with the callback set before first use; getQqAuthorizer
     * works the same way.
     */
    private synchronized WxAuthorizer getWxAuthorizer() {
        if (wxAuthorizer == null) {
            wxAuthorizer = new WxAuthorizer();
            wxAuthorizer.setListener(authorizerCallback);
        }
        return wxAuthorizer;
    }

    private synchronized QQAuthorizer getQqAuthorizer() {
        if (qqAuthorizer == null) {
            qqAuthorizer = new QQAuthorizer();
            qqAuthorizer.setListener(authorizerCallback);
        }
        return qqAuthorizer;
    }

    /**
     * On success the ticket and flag are stored before exchangeTicket is woken. On error both are
     * cleared, and a re-login notice is posted unless the failure was a timeout or a network
     * error. The error code is also counted as an AUTH_ERROR event.
     */
    private Authorizer.AuthListener authorizerCallback = new Authorizer.AuthListener() {

        @Override
        public void onAuthorizeSuccess(MTicket ticket) {
            Logger.error(TAG, "Authorizer onAuthorizeSuccess");
            ticketReady = true;
            ConnectorService.this.ticket = ticket;
            ticketWaiter.wakeUp();

        }

        @Override
        public void onAuthorizeError(Authorizer.AuthStatus error) {
            Logger.error(TAG, "Authorizer onAuthorizeError error=" + error);
            ticketReady = false;
            ticket = null;
            // 网络请求超时、网络错误情况下不提示重新登录
            if (error != Authorizer.AuthStatus.TIMEOUT
                    && error != Authorizer.AuthStatus.ERROR_NETWORK) {
                NotificationCenter.getInstance().post(new LoginDataTypes.TokenHolder("授权失败,或需要重新登录"));
            }

            // 授权错误率统计
            Properties prop = new Properties();
            // A null error is recorded as the text "null".
            prop.setProperty("errorCode", error == null ? "null" : error.toString());
            MtaHelper.trackEvent("AUTH_ERROR", prop);
            ticketWaiter.wakeUp();
        }
    };

    /**
     * 换Ticket, 阻塞在ticketWaiter上
     *
     * @return 换Ticket是否成功
     */
    public boolean exchangeTicket() {
        // Chooses the authorizer by account type and sends the session's user signature key and
        // signature with that authorizer's auth type.
        Authorizer authorizer = null;
        if (session.isQQAccount()) {
            authorizer = getQqAuthorizer();
        } else {
            authorizer = getWxAuthorizer();
        }

        if (authorizer != null) {
            ticketReady = false;
            Logger.info(TAG, "开始发起换票请求, " + authorizer + "");
            authorizer.requestTicket(authorizer.getAuthType(), session.getUserSigKey(), session.getUserSig());
        }
        // Returns whatever the callback set, or false if 20 s pass without one.
        ticketWaiter.waitFor(20000);
        return ticketReady;
    }


    ///////////////////////////////////////////////////////
    // 3. 代理登录

    private ProxyAuthorizer proxyAuthorizer;
    private ThreadLock proxyWaiter = new ThreadLock();
    private boolean proxyReady;

    /**
     * 代理登录, 阻塞在proxyWaiter上
     *
     * @return 代理连接是否成功
     */
    public boolean connectProxy() {
        // Only starts connecting channel 4. The proxy login is sent from onChannelConnected, and
        // its reply in proxyCallback sets proxyReady and wakes this wait.
        proxyReady = false;
        NetworkEngine.shareEngine().connectChannel(4);
        proxyWaiter.waitFor(20000);
        return proxyReady;
    }

    /**
     * Created once, with proxyCallback attached.
     */
    private ProxyAuthorizer getProxyAuthorizer() {
        if (proxyAuthorizer == null) {
            proxyAuthorizer = new ProxyAuthorizer();
            proxyAuthorizer.setListener(proxyCallback);
        }
        return proxyAuthorizer;
    }

    /**
     * Result 0 succeeds only while the state is still ticket_success. Results 1 and 2 clear the
     * proxy ticket, reset hosts and state, and start again. Result 3 posts a message to the user,
     * and result 4 runs resetLoginState before retrying. Any non-zero result is counted as a
     * PROXY_LOGIN_ERROR_CODE event.
     */
    private ProxyAuthorizer.ProxyAuthListener proxyCallback = new ProxyAuthorizer.ProxyAuthListener() {

        @Override
        public void onLoginResult(int result, String errMsg) {
            Logger.error(TAG, "ProxyAuthorizer onLoginResult result=" + result + ",errMsg = " + errMsg);
            if (result != 0) {
                Properties prop = new Properties();
                prop.setProperty("result", result + "");
                prop.setProperty("errMsg", errMsg + "");
                MtaHelper.trackEvent("PROXY_LOGIN_ERROR_CODE", prop);
            }
            if (result == 0) {
                // Guards against a late success: if the state has meanwhile left ticket_success,
                // for example after logout reset it to init, the result is not applied and the
                // waiter is woken with failure.
                if (state != ConnectorState.ticket_success) {
                    proxyReady = false;
                    proxyWaiter.wakeUp();
                    return;
                }
                state = ConnectorState.proxy_success;
                // Starts hello traffic, using the helper that loginViaProxy installed before
                // connecting.
                NetworkEngine.shareEngine().startHello();

                proxyReady = true;
            } else if (result == 1) {
                proxyReady = false;

                // 清空票据
                session.clearProxyTicket();

                // 重设登录状态
                resetProxyHosts();
                // Logs the engine in again with the creation time, after resetProxyHosts has
                // logged it out.
                NetworkEngine.shareEngine().onLogin(session.getCreateTime());
                state = ConnectorState.init;

                // 登录
                retryWithSso();
            } else if (result == 2) {
                proxyReady = false;

                // 清空票据
                session.clearProxyTicket();

                // 临时重设登录状态(以便恢复登录)
                resetProxyHosts();
                NetworkEngine.shareEngine().onLogin(session.getCreateTime());
                state = ConnectorState.init;

                // 登录
                retryWithSso();
            } else if (result == 3) {
                proxyReady = false;
                try {
                    // Falls back to a built-in message when the server sent no text.
                    errMsg = TextUtils.isEmpty(errMsg) ? "你被踢掉了" : errMsg;
                    NotificationCenter.getInstance().post(new LoginDataTypes.UserNameHolder(errMsg));
                } catch (Exception e) {
                    Logger.logException(TAG, "", e);
                }

            } else if (result == 4) {
                // resetLoginState also frees the task slot, so the retry below starts at once
                // instead of queuing.
                resetLoginState();
                retryWithSso();
            }
            proxyWaiter.wakeUp();
        }

        @Override
        public void onLogoutResult(int result, String errMsg) {
            Logger.error(TAG, "ProxyAuthorizer onLogoutResult result=" + result + ",errMsg = " + errMsg);
            // Only wakes any waiting caller; the result is just logged.
            proxyWaiter.wakeUp();
        }

    };

    /**
     * Does what the result 1 and 2 branches do, and also frees the task slot and clears
     * ssoRefreshing.
     */
    private void resetLoginState() {
        proxyReady = false;
        currentTaskId = 0;

        // 清空票据
        session.clearProxyTicket();

        // 临时重设登录状态(以便恢复登录)
        resetProxyHosts();
        NetworkEngine.shareEngine().onLogin(session.getCreateTime());

        state = ConnectorState.init;
        ssoRefreshing = false;
    }

    ///////////////////////////////////////////////////
    // 4. 回调
    @Override
    public void onChannelConnected(int id) {
        // For channel 4, the session key becomes that channel's encryption key, and the account
        // type is set to 0 for QQ or 1 otherwise. Then the proxy login is sent with the session
        // id, token and openid, and its reply arrives in proxyCallback.
        Logger.info(TAG, "onChannelConnected type=" + id);
        if (id == 4) {
            byte[] proxyKey = session.getTgpKey();
            Logger.info(TAG, "connect to tgp proxy success, reset key to:"
                    + a_2.a(proxyKey) + ", qq:" + session.isQQAccount());
            NetworkEngine.shareEngine().setAccountType(session.isQQAccount() ? 0 : 1);
            NetworkEngine.shareEngine().setEncryptKey(4, proxyKey);
            // 连接成功后, 立刻发送proxy登录
            ProxyAuthorizer ay = getProxyAuthorizer();
            ay.init(session.getSessionId(), session.getTgpToken(), session.getTgpOpenid());
            ay.login();
        }
    }

    @Override
    public void onChannelDisConnected(int id) {
        // Only a channel 4 drop at proxy_success goes back to ticket_success, so the next trigger
        // reconnects without exchanging a new ticket.
        Logger.error(TAG, "onChannelDisConnected type=" + id + ", state:" + state);
        // 代理断开, 状态退回ticket_success
        if (id == 4 && state == ConnectorState.proxy_success) {
            state = ConnectorState.ticket_success;
        }
    }

    @Override
    public void onNetworkChanged(NetworkHelper.NetworkStatus status) {
        // When the network is reachable, init restarts only if hasSso allows it, which may instead
        // start a QQ quick login. ticket_success reconnects, and proxy_success needs nothing. When
        // unreachable, only proxy_success is demoted.
        Logger.info(TAG, "onNetworkChanged status=" + status);
        if (status != NetworkHelper.NetworkStatus.NetworkNotReachable) {
            if (state == ConnectorState.init) {
                if (hasSso()) {
                    ensureProxy(System.currentTimeMillis());
                }
            } else if (state == ConnectorState.ticket_success) {
                ensureProxy(System.currentTimeMillis());
            }
        } else {
            if (state == ConnectorState.proxy_success) {
                state = ConnectorState.ticket_success; // 仅仅断开，状态退回ticket_success状态
            }
        }
    }

    ///////////////////////////////////////////
    // 5. 登录流程

    public enum ConnectorState {init, ticket_success, proxy_success}

    public ConnectorState getState() {
        return state;
    }

    /**
     * 登录入口
     */
    private void ensureProxy(final long taskId) {
        // Every stage calls this again with its own taskId to advance, so it also serves as the
        // step that moves to the next stage.
        Logger.info(TAG, "ensureProxy" + " taskId=" + taskId + ",currentTaskId = " + currentTaskId +
                " , state = " + state + ", threadid:" + Thread.currentThread().getId());
        // Each id is queued once, so repeated calls with the same id do not add duplicates.
        synchronized (pendingTaskIds) {
            if (!pendingTaskIds.contains(taskId)) {
                pendingTaskIds.add(taskId);
            }
        }

        // Example: task 100 is running when task 200 arrives, so 200 is queued and the call
        // returns. When 100 ends through a finish method, ids up to 100 are dropped and 200 is
        // resumed. A call again with 100 passes, since it equals currentTaskId.
        if (currentTaskId == 0 || currentTaskId == taskId) { // 没有其他任务在执行
            NetworkEngine.shareEngine().onLogin(session.getCreateTime());
            currentTaskId = taskId;

            // 票据失效时从头开始
            if (!session.isTicketReady() && state == ConnectorState.proxy_success) {
                state = ConnectorState.init;
            }

            switch (state) {
                // init and ticket_success run on AsyncExecutor because their stages block for up
                // to 20 s each. proxy_success finishes in the calling thread.
                case init:
                    // 查询IP-->换票得Ticket(exchangeTicket)-->登陆Proxy(connectProxy)
                    AsyncExecutor.execute(() -> fetchProxyIpsAndTicket(taskId));
                    break;
                case ticket_success:
                    // 有Ticket-->登陆Proxy
                    AsyncExecutor.execute(() -> loginViaProxy(taskId));
                    break;
                case proxy_success:
                    // 通知代理登录成功
                    notifyProxySuccess();
                    break;
            }
        } else {
            Logger.warn(TAG, "return, task " + currentTaskId + " is on going");
        }
    }

    final void fetchProxyIpsAndTicket(long taskId) {
        MtaHelper.trackEvent("SSO_SUCCESS");
        // This mark is the start of the whole_process duration reported in loginViaProxy.
        TimeTracer.markStart("SSO_SUCCESS");
        //1.拉取代理Ip列表，阻塞方法
        Logger.info(TAG, "begin:拉取代理Ip列表" + ", taskId:" + currentTaskId);

        List<NetworkAddress> proxyIps = null;
        boolean hasIpListCache = false;
        try {
            // The cache may be empty or throw. A failure is logged and leaves null, which means
            // there is no fallback list.
            proxyIps = (List<NetworkAddress>) CacheManager.getPool().fetch("login_ip_list");
        } catch (Exception e) {
            Logger.logException(TAG, "", e);
        }

        hasIpListCache = ListUtils.isNotEmpty(proxyIps);
        if (hasIpListCache) {
            Logger.info(TAG, "缓存Ip列表" + proxyIps);
        }
        long ipQueryStart = System.currentTimeMillis();
        boolean isIpAvailable = refreshProxyIps();

        Logger.info(TAG, "拉取代理Ip列表 result = " + isIpAvailable + ", taskId:" + currentTaskId);
        // Counts as success if either the live or the cached list is usable. The source is
        // reported as "cache" only when the live query failed and a cache exists.
        ReportHelper.DurationReporter.reportDuring("get_proxy_ip", ipQueryStart, 20000L, isIpAvailable || hasIpListCache);
        LoginReporter.reportProxyIp(session.getAccountType(), isIpAvailable || hasIpListCache, !isIpAvailable && hasIpListCache ? "cache" : "live");
        // A live failure with a cache reuses the cached list. Without a cache, the task ends and
        // the newest pending task, if any, is resumed.
        if (!isIpAvailable) {
            if (!hasIpListCache) {
                Logger.error(TAG, "拉取代理Ip列表失败，并且没有缓存Ip列表，流程结束");
                finishTaskAndRetry();
                return;
            } else {
                Logger.info(TAG, "拉取代理Ip列表失败，但是有缓存Ip列表，流程继续");
                this.proxyHosts = proxyIps;
            }
        }

        // After a live success, proxyHosts was already set by hostsQueryCallback.
        int ipSize = proxyHosts.size();
        String[] ips = new String[ipSize];
        int[] ports = new int[ipSize];
        NetworkAddress.split(proxyHosts, ips, ports);

        // for test
        String tgpProxyHost = DebugConfig.getConfig("tgp_proxy");
        Logger.debug(TAG, "proxy ip:" + tgpProxyHost);
        // A debug config value replaces the whole list with that single host on port 8000.
        if (!TextUtils.isEmpty(tgpProxyHost)) {
            ips = new String[]{tgpProxyHost};
            ports = new int[]{8000};
        }
        // Channels 3 and 4 get the same host list.
        NetworkEngine.shareEngine().setHosts(3, ips, ports);
        NetworkEngine.shareEngine().setHosts(4, ips, ports);

        //2.拿到代理ip列表，换ticket
        boolean isAccessTokenBroken = false;
        // 有可能broken掉
        if (session.getTgpAccessToken() != null && !session.getTgpAccessToken().startsWith("ByteString"))
            isAccessTokenBroken = false;
        else
            isAccessTokenBroken = true;
        Logger.info(TAG, "begin:换票, taskId:" + currentTaskId + ", isAccessTokenBroken:" + isAccessTokenBroken);

        // With a ready ticket and a usable token, the exchange is skipped. The state becomes
        // ticket_success, and the call to ensureProxy schedules loginViaProxy. The duration
        // reported here starts now, so it is near zero.
        if (session.isTicketReady() && !isAccessTokenBroken) {
            Logger.info(TAG, "票据是正常的，并且没有过期" + session.getTicket2() + ", taskId:" + currentTaskId);
            state = ConnectorState.ticket_success;
            LoginReporter.reportTgpTicket(session.getAccountType(), true, null);
            ReportHelper.DurationReporter.reportDuring("get_tgp_ticket", System.currentTimeMillis(), 20000L, true);
            ensureProxy(taskId);
            return;
        } else if (session.isSsoLogin() || session.hasValidAccount()) {
            long exchangeStart = System.currentTimeMillis();
            boolean isTicketAcquired = exchangeTicket();
            ReportHelper.DurationReporter.reportDuring("get_tgp_ticket", exchangeStart, 20000L, isTicketAcquired);
            //3.拿到ticket,登录代理
            if (isTicketAcquired) {
                // The callback can report success with a null ticket; that case fails the task
                // like an exchange error.
                if (ticket != null) {
                    Logger.info(TAG, "换票成功," + ticket + ", taskId:" + currentTaskId);
                    LoginReporter.reportTgpTicket(session.getAccountType(), true, null);
                    session.setTgpTicket(ticket);
                    state = ConnectorState.ticket_success;
                    ensureProxy(taskId);
                } else {
                    LoginReporter.reportTgpTicket(session.getAccountType(), false, "ticket_null");
                    Logger.error(TAG, "换票成功，但是ticketResult为空, taskId:" + currentTaskId);
                    // failTaskAndRetry posts proxy_fail_event when no other task is pending.
                    failTaskAndRetry();
                }
            } else {
                LoginReporter.reportTgpTicket(session.getAccountType(), false, null);
                Logger.error(TAG, "换票失败，流程结束, taskId:" + currentTaskId);
                failTaskAndRetry();
            }
            return;
        } else {
            Logger.error(TAG, "居然没有票据，估计是之前退出登录过了。流程结束, taskId:" + currentTaskId);
            // Only the task slot is freed here, and the user is sent back to the login screen.
            currentTaskId = 0;
            NotificationCenter.getInstance().post(new LoginDataTypes.TokenHolder("不能做快速登录,强制用户退出回到登录界面"));
        }
    }

    final void loginViaProxy(long taskId) {
        // 向代理发送hello数据
        ProxyHelper helloHelper = new ProxyHelper();
        NetworkEngine.shareEngine().setHelloHelper(helloHelper);

        //4.登录代理
        long proxyLoginStart = System.currentTimeMillis();
        Logger.info(TAG, "begin:登录代理, taskId:" + currentTaskId);
        boolean isProxyConnected = connectProxy();

        LoginReporter.reportProxy(session.getAccountType(), isProxyConnected, null);
        ReportHelper.DurationReporter.reportDuring("connect_proxy", proxyLoginStart, 20000L, isProxyConnected);
        // Measures from the SSO_SUCCESS mark set in fetchProxyIpsAndTicket, with a 60 s limit.
        ReportHelper.DurationReporter.reportDuring("whole_process", TimeTracer.getMarkStart("SSO_SUCCESS"), 60000L, isProxyConnected);
        if (!isProxyConnected) {
            Logger.error(TAG, "代理登录失败, taskId:" + currentTaskId);
            // fail fast
            abortTaskAndRetry();
        } else {
            Logger.info(TAG, "登录成功, taskId:" + currentTaskId);
            state = ConnectorState.proxy_success;

            // check掉堆积的请求
            ensureProxy(taskId);
        }

    }

    ///////////////////////////////////
    // 6. 任务管理

    private void finishTaskAndRetry() {
        // The id is read before taking the lock. Every pending id up to and including it is older
        // and is dropped, then the newest remaining id is started. Example: pending [100, 150,
        // 200] and finished 150 leaves [200], which is resumed. Calling ensureProxy while holding
        // the lock works because Java monitors are reentrant.
        final long finisTaskId = currentTaskId;
        synchronized (pendingTaskIds) {
            List<Long> removeTasks = new ArrayList<>();
            for (Long tId : pendingTaskIds) {
                if (tId <= finisTaskId) {
                    removeTasks.add(tId);
                }
            }
            pendingTaskIds.removeAll(removeTasks);
            currentTaskId = 0; // 置为0才能继续执行登录

            if (pendingTaskIds.size() > 0) {
                long lastTaskId = pendingTaskIds.get(pendingTaskIds.size() - 1);
                ensureProxy(lastTaskId);
            }
        }
    }

    private void failTaskAndRetry() {
        // Same clean-up as finishTaskAndRetry, but when no task is left it posts proxy_fail_event
        // so listeners learn that login failed.
        final long finishTaskId = currentTaskId;
        synchronized (pendingTaskIds) {
            List<Long> removeTasks = new ArrayList<>();
            for (Long tId : pendingTaskIds) {
                if (tId <= finishTaskId) {
                    removeTasks.add(tId);
                }
            }
            pendingTaskIds.removeAll(removeTasks);
            currentTaskId = 0; // 置为0才能继续执行登录

            boolean hasMoreTasks = pendingTaskIds.size() > 0;
            if (hasMoreTasks) {
                long lastTaskId = pendingTaskIds.get(pendingTaskIds.size() - 1);
                ensureProxy(lastTaskId);
            }else {
                NotificationCenter.getInstance().post("proxy_fail_event", null);
            }
        }
    }

    private void abortTaskAndRetry() {
        // Same clean-up and resume as finishTaskAndRetry, with no failure event.
        final long finishTaskId = currentTaskId;
        synchronized (pendingTaskIds) {
            List<Long> removeTasks = new ArrayList<>();
            for (Long tId : pendingTaskIds) {
                if (tId <= finishTaskId) {
                    removeTasks.add(tId);
                }
            }
            pendingTaskIds.removeAll(removeTasks);
            currentTaskId = 0; // 置为0才能继续执行登录

            boolean hasMoreTasks = pendingTaskIds.size() > 0;
            if (hasMoreTasks) {
                long lastTaskId = pendingTaskIds.get(pendingTaskIds.size() - 1);
                ensureProxy(lastTaskId);
            }
        }
    }

    private void notifyProxySuccess() {
        Logger.info(TAG, "send ProxySuccessEvent");
        //清空前置任务列表
        synchronized (pendingTaskIds) {
            currentTaskId = 0;
            pendingTaskIds.clear();
            NotificationCenter.getInstance().post(new LoginDataTypes.EmptyHolder());
        }
    }

    //////////////////////////////////
    // 外部调用

    public void retryWithSso() {
        // Starts a new task stamped with the current time, but only when hasSso reports that
        // credentials are ready.
        boolean hasSSO = hasSso();
        Logger.info(TAG, "hasSSO:" + hasSSO);
        if (hasSSO) ensureProxy(System.currentTimeMillis());
    }

    /**
     * 获取登录相关的sso票据
     */
    private boolean hasSso() {
        // Returns true for a QQ session with SSO login, or for a WeChat session with a ready
        // ticket or a valid account. Otherwise it returns false, and for QQ it may start a
        // password-free login whose success callback calls ensureProxy itself. Any other account
        // type posts an account type error notice.
        Logger.info(TAG,
                "has sso:" + session.getAccountType() + ", qqsession:" + session.isQQAccount());
        // Only the empty first branch leaves this true.
        boolean ret = true;

        // 已有sso票据
        if( (session.isQQAccount() && session.isSsoLogin())
                || (session.isWechatAccount() && (session.isTicketReady() || session.hasValidAccount())) ) {
        }
        // sso票据正在获取中
        else if (session.isQQAccount()) {
            // A quick login already in flight returns false without starting another.
            if (ssoRefreshing) {
                ret = false;
                Logger.warn(TAG, "ensureHasSSO isSSORefreshing:" + ssoRefreshing
                        + ", threadid:" + Thread.currentThread().getId());
            } else {
                QqSsoLoginService loginService = ConnectorService.getInstance().getLoginHelper();

                String userName = loginService.getLastLoginAccount();
                boolean isNeedLoginWithPassword = loginService
                        .isNeedLoginWithPasswd(userName);
                Logger.info(TAG, "isNeedLoginWithPassword:" + isNeedLoginWithPassword
                        + ", qqsession:" + session.isQQAccount());
                // start quick login
                if (!isNeedLoginWithPassword) {
                    // Set before the call, so triggers that arrive during the login see it and
                    // back off.
                    ssoRefreshing = true;
                    loginService.loginWithoutPassword(userName, new BaseLoginService.LoginCallback() {

                        @Override
                        public void onLoginFailed(int err, String errorMessage) {
                            Logger.error(TAG, "loginWithoutPassword onError, ret:" + err + ", errMsg:" + errorMessage);
                            ssoRefreshing = false;
                            LoginReporter.reportQqQuickLogin(false, String.valueOf(err));
                            // Error 15 gets its own re-login message; other errors are only logged
                            // and reported.
                            if (err == 15)
                                NotificationCenter.getInstance().post(new LoginDataTypes.UserNameHolder("票据异常，可能是修改过密码，请重新登录"));
                        }

                        @Override
                        public void onLoginSuccess(long lastAccount) {
                            Logger.error(TAG, "loginWithoutPassword onSuccess, uin:" + lastAccount);
                            ssoRefreshing = false;
                            LoginReporter.reportQqQuickLogin(true, null);

                            ensureProxy(System.currentTimeMillis());
                        }
                    });
                } else {
                    Logger.info(TAG, "cannot quick login, show error hint");
                    // 强制重进
                    NotificationCenter.getInstance().post(new LoginDataTypes.TokenHolder("不能做快速登录,强制用户退出回到登录界面"));
                }
                // False even when a quick login started, because its result arrives asynchronously
                // and continues the flow from the callback.
                ret = false;
            }

        }
        // 账号类型异常
        else {
            NotificationCenter.getInstance().post(new LoginDataTypes.TokenHolder("账号类型异常, 通常是推出登录,account type不一致导致的"));
            ret = false;
        }
        return ret;
    }

    /**
     * Log tag for every message in this class.
     */
    private static final String TAG = "Login.LoginService";

}
