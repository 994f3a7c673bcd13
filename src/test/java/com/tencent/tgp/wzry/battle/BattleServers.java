/*
 * Sets up what the battle tests share: a fixed player signed into the app session, a running
 * GameServerStub, network channel 4 pointed at it on loopback, and the app's request dispatcher
 * sending through that channel. Tests then program answers on game, read back what the app sent
 * with requests, and wait on asynchronous UI with await. stop logs the network engine out before
 * stopping the stub.
 */
package com.tencent.tgp.wzry.battle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.common.base.QTActivity;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.BattleInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.net.AbsProtocol;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.net.RequestSender;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import java.time.Duration;
import java.util.concurrent.Callable;

import okio.ByteString;

/**
 * The stand-in game server the battle tests run against, with the app's channel 4 pointed at it.
 */
public final class BattleServers {
    /**
     * Command and subcommand numbers that tests register answers and look up requests under.
     */
    public static final int CMD_HONOR_DATA_PROXY = 20518;
    public static final int SUBCMD_BATTLE_LIST = 4;
    public static final int SUBCMD_BATTLE_DETAIL = 8;

    /**
     * Public so tests can program answers and read received messages directly.
     */
    public final GameServerStub game;

    private BattleServers(GameServerStub game) {
        this.game = game;
    }

    /** Also marks the app as launched and signs in player() (uuid, game token, area). */
    public static BattleServers start() throws Exception {
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        ticket.uuid = "uuid-1";
        ticket.tgpOpenid = "openid-1";
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        session.setTgpTicket(ticket);
        session.setGameToken(ByteString.encodeUtf8("openid-1"));
        session.setAreaInfo(area());
        GameServerStub game = new GameServerStub(0).start();
        // The stub's own port is read back with getPort and set as the only host of channel 4, on
        // loopback.
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // Every request from the dispatcher goes to channel 4 with its own cmd and subcmd; send
        // reports success only when sendRequest returns a positive value.
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
        return new BattleServers(game);
    }

    public void stop() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    /**
     * Area 1001 with OS type 1 is used by start(), player() and the tests' bind-area answers, so
     * all of them agree on one area.
     */
    public static AreaInfo area() {
        return new AreaInfo.Builder().area_id(1001).area_os_type(1).nick_name(ByteString.encodeUtf8("阿珂"))
                .prefix_name(ByteString.encodeUtf8("安卓")).area_name(ByteString.encodeUtf8("一区")).build();
    }

    /**
     * Matches the session filled in by start(): uuid-1, openid-1 as game token, area 1001 with OS
     * type 1.
     */
    public static UserId player() {
        return new UserId.Builder().uuid(ByteString.encodeUtf8("uuid-1"))
                .game_token(ByteString.encodeUtf8("openid-1")).area_id(1001).area_os_type(1).build();
    }

    /**
     * datetime is the current time in Unix seconds, truncated to int; every other figure is fixed
     * for each battle built here.
     */
    static BattleInfo battle(String gameId, int result, int kills) {
        return new BattleInfo.Builder().game_id(ByteString.encodeUtf8(gameId)).game_plat_id(1).result(result)
                .hero_id(105).kill_num(kills).dead_num(2).aid_num(7).score(80).kda(35)
                .datetime((int) (System.currentTimeMillis() / 1000)).game_mode_name(ByteString.encodeUtf8("排位赛"))
                .build();
    }

    /** The requests of one cmd/subcmd received so far, oldest first. */
    public java.util.List<com.tencent.qt.base.net.Message> requests(int cmd, int subcmd) {
        // A new list is filled on each call, so requests received later do not change a list
        // already returned.
        java.util.List<com.tencent.qt.base.net.Message> out = new java.util.ArrayList<com.tencent.qt.base.net.Message>();
        for (com.tencent.qt.base.net.Message m : game.received()) {
            if (m.command == cmd && m.subcmd == subcmd) {
                out.add(m);
            }
        }
        return out;
    }

    /** Runs the main looper until the condition holds or 8 s pass; returns the last answer. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // idleFor moves the main looper's clock 50 ms on and runs tasks that fall due, while the
        // 20 ms real sleep gives the stub and network threads wall time to deliver replies; the 8
        // s deadline is wall-clock.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition that became true in the last round
        // still counts.
        return condition.call();
    }
}
