/*
 * Starts a local HTTP stub serving the hero and item JSON catalogues and a game-server stub with
 * three fixed answers. It then points the app's hosts file, network engine slot 4 and request
 * dispatcher at them, so requests made under test reach only these local ports. A test calls start
 * before building anything that sends requests and stop afterwards. await drives the Robolectric
 * main looper so that callbacks posted from network threads are delivered while the test polls.
 */
package com.tencent.tgp.wzry.find.Hero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.protocol.honordataproxy.GetFreeHeroIdRsp;
import com.tencent.protocol.honordataproxy.GetHeroTagRsp;
import com.tencent.protocol.honordataproxy.GetRecentPreferHeroInfoRsp;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.net.AbsProtocol;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.net.RequestSender;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The stand-in servers the Discover tests run against: the HTTP server serving the hero and item
 * catalogues (two heroes, two items), and the game server answering the hero badge requests.
 */
public final class HeroServers {
    /**
     * Two heroes, ids 105 and 106; the second entry has no tag2 field at all.
     */
    public static final String HEROES = "[{\"id\":105,\"name\":\"廉颇\",\"title\":\"正义爆轰\",\"tag1\":\"坦克\",\"tag2\":\"辅助\"},"
            + "{\"id\":106,\"name\":\"小乔\",\"title\":\"恋之微风\",\"tag1\":\"法师\"}]";
    /**
     * Two items, 1101 and 1126; deslist holds id/value pairs, with one pair for the first item and
     * two for the second.
     */
    public static final String ITEMS = "[{\"item_id\":1101,\"item_name\":\"铁剑\",\"price\":250,\"item_type\":1,"
            + "\"des\":\"+20物理攻击\",\"deslist\":[{\"id\":\"1\",\"value\":20}]},"
            + "{\"item_id\":1126,\"item_name\":\"无尽战刃\",\"price\":2140,\"item_type\":1,"
            + "\"des\":\"+110物理攻击 唯一被动：暴击伤害提高\",\"deslist\":[{\"id\":\"1\",\"value\":110},{\"id\":\"3\",\"value\":2000}]}]";

    /**
     * Public so a test can register further answers after start, as EquipmentRankLoaderTest does
     * on game.
     */
    public final HttpServerStub http;
    public final GameServerStub game;

    private HeroServers(HttpServerStub http, GameServerStub game) {
        this.http = http;
        this.game = game;
    }

    public static HeroServers start() throws Exception {
        // Port 0 is passed and the port actually in use is read back with getPort, both for the
        // hosts line and for the engine below.
        HttpServerStub http = new HttpServerStub(0).start();
        http.json("/upload/pvp_hero/hero_list.js", HEROES);
        http.json("/upload/gametalk/pvp_hero/item_list.js", ITEMS);
        // The hosts file is fully written before DebugConfig.loadHosts is called at the end of
        // this block, so the reload sees the final content.
        File hosts = new File(StoragePaths.getConfigDir(), "hosts");
        http.writeHostsFile(hosts, Collections.<String, String>emptyMap());
        // The catalogues' own host is not among the stub's hosts.
        byte[] rest = Files.readAllBytes(hosts.toPath());
        FileOutputStream out = new FileOutputStream(hosts);
        out.write(("static.example=127.0.0.1:" + http.getPort() + "\n").getBytes("UTF-8"));
        out.write(rest);
        out.close();
        // Must follow the rewrite; loading earlier would miss the static.example line.
        DebugConfig.loadHosts();

        GameServerStub game = new GameServerStub(0).start();
        // Answers are keyed by a command and subcommand pair; the free-hero reply lists both
        // catalogue ids, 105 and 106.
        game.answer(20518, 81, new GetFreeHeroIdRsp.Builder().result(0).hero_id_list(Arrays.asList(105, 106)).build());
        game.answer(20518, 80, new GetRecentPreferHeroInfoRsp.Builder().result(0).build());
        // Only hero 106 appears in hero_new_list.
        game.answer(20548, 32, new GetHeroTagRsp.Builder().result(0).hero_new_list(Arrays.asList(106)).build());
        // Slot 4 is pointed at the game stub, and the sender below sends on that same slot 4, so
        // the two numbers must match.
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // Replaces the process-wide sender so that dispatched protocols go out through the shared
        // engine; send reports success only when sendRequest returns a value above zero.
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
        return new HeroServers(http, game);
    }

    public void stop() {
        // Shuts down in reverse of start: the shared engine first, then the game stub, then the
        // HTTP stub.
        NetworkEngine.shareEngine().onLogout();
        game.stop();
        http.stop();
    }

    /** Runs the main looper until the condition holds or 8 s pass; returns the last answer. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        // The 8000 ms deadline is checked only between rounds, so the wait can run past it by one
        // idle step plus one sleep.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper's clock by 50 ms and runs tasks due in that
            // span, and the real 20 ms sleep gives network threads time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is asked once more instead of reusing the loop's last answer, so a result
        // that lands during the final sleep still counts.
        return condition.call();
    }
}
