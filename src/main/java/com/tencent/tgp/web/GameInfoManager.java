/*
 * Keeps a process-wide cache of GameInfo objects keyed by uuid string and fills it over the
 * network on demand. Callers get the single instance from getInstance, read cached entries with
 * getGameInfo, and call fetchGameInfos to load the uuids that are missing. A result is merged into
 * the cache before the listener is told. When the listener is called, it receives the whole cache
 * map rather than only the uuids it asked for.
 */
package com.tencent.tgp.web;

import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.tgp.wzry.proto.basicinfo.BasicInfoProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okio.ByteString;

public class GameInfoManager {

    /**
     * This cache is shared by every caller of the singleton. Entries are only ever added here,
     * never removed.
     */
    private Map<String, GameInfo> gameInfos = new HashMap<>();

    private static GameInfoManager instance;
    private BasicInfoProto protocolClient = new BasicInfoProto();

    private GameInfoManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static final synchronized GameInfoManager getInstance() {
        if (instance == null) {
            instance = new GameInfoManager();
        }
        return instance;
    }


    /**
     * Returns null for any uuid that has not been fetched yet or that no server result contained.
     */
    public GameInfo getGameInfo(String uuid) {
        return gameInfos.get(uuid);
    }

    public void fetchGameInfos(Set<String> uuids, final GameInfoListener listener) {
        Set<String> request = new HashSet<>();
        for (String uuid : uuids) {
            // A uuid whose cached value is null counts as missing. The set also drops duplicate
            // uuids.
            if (gameInfos.get(uuid) == null) {
                request.add(uuid);
            }
        }

        List<ByteString> list = new ArrayList<>();
        for (String uuid : request) {
            list.add(ByteString.encodeUtf8(uuid));
        }
        // If every uuid is already cached or the input is empty, the method returns here without
        // calling the listener, so callers must not wait on it in that case.
        if (list.isEmpty()) {
            Logger.warn("GameInfoManager", "no uuid");
            return;
        }
        BasicInfoProto.BasicInfoRequest basicInfoRequest = new BasicInfoProto.BasicInfoRequest(list);
        protocolClient.request(basicInfoRequest, new CachedRequest.Callback<BasicInfoProto.BasicInfoResult>() {
            @Override
            public void onResult(boolean fromCache, final BasicInfoProto.BasicInfoResult param) {
                // Cached and fresh results are handled alike. The merged map itself is handed
                // over, so any edits made by the listener change the cache.
                gameInfos.putAll(param.basicInfos);
                if (listener != null) {
                    listener.onGameInfosLoaded(gameInfos);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // On failure the listener still gets the cache as it stands, without the requested
                // uuids.
                if (listener != null) {
                    listener.onGameInfosLoaded(gameInfos);
                }
            }
        });

    }

    public interface GameInfoListener {
        void onGameInfosLoaded(Map<String, GameInfo> tmpGameInfos);
    }
}
