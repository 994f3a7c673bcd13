/*
 * Serves user profiles from a two-level cache, an in-memory map keyed by uuid and a database table
 * chosen by the current account number, and refreshes them from the server. Single lookups go
 * through getUserProfile, which answers from the cache first and then asks the server when the
 * entry is missing, stale or online status is wanted. Batch lookups go through BatchFetcher, which
 * splits requests into chunks and retries uuids still missing. Both paths merge server replies
 * into the same map and table, so a cached TGPUserProfile object is updated in place rather than
 * replaced. Login notifications reset or switch the table, and profile uploads go through
 * uploadUserInfo and UserProfileUploader.
 */
package com.tencent.tgp.user;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.component.db.EntityManager;
import com.tencent.component.db.query.QueryBuilder;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.protocol.usercentersvr.SOURCE_TYPE;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.db.DatabaseManager;
import com.tencent.tgp.db.UserInfoEntity;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.user.userinfo.BatchGetUserInfoProtocol;
import com.tencent.tgp.user.userinfo.GetUserInfoProtocol;
import com.tencent.tgp.user.userinfo.SetUserInfoProtocol;
import com.tencent.tgp.web.OperationCallback;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class UserProfileManager implements BatchCallback<String, TGPUserProfile> {

    private static final java.lang.String TAG = "UserProfileManager";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile UserProfileManager instance;

	public static UserProfileManager getInstance() {
		if (instance == null) {
			synchronized (UserProfileManager.class) {
				if (instance == null) {
					instance = new UserProfileManager();
				}
			}
		}
		return instance;
	}

    /**
     * Forgets the account: the map is emptied and the table dropped, so until a new account number
     * arrives lookups see memory only and saves skip the database.
     */
    Receiver<LoginDataTypes.EmptyRequest> loginListener = new Receiver<LoginDataTypes.EmptyRequest>() {
        @Override
        public void onEvent(LoginDataTypes.EmptyRequest e) {
            currentUin = 0;
            profileCache.clear();
            profileTable = null;
        }
    };

    Receiver<LoginDataTypes.TicketHolder> gameListener = new Receiver<LoginDataTypes.TicketHolder>() {
        @Override
        public void onEvent(LoginDataTypes.TicketHolder e) {
            // The ticket is parsed as a decimal account number, and a non-numeric ticket throws
            // NumberFormatException here; the same number keeps the current table.
            long uin = Long.parseLong(e.ticket) ;
            if (uin != currentUin) {
                setCurrentUin(uin);
            }
        }
    };

    /**
     * Account number whose database backs profileTable; 0 means no account is selected.
     */
    private long currentUin;

    /**
     * loginListener may set this to null at any moment, so code that saves to it first copies it
     * into a local and checks that copy.
     */
    private EntityManager<UserInfoEntity> profileTable;
	/**
	 * Every access synchronizes on this map itself.
	 */
	private final Map<String, TGPUserProfile> profileCache = new HashMap<String, TGPUserProfile>();

	private LoginSession session;
	private UserProfileUploader uploader;

	/**
	 * A nonzero value from session.getCreateTime() is used as the starting account number; the two
	 * registrations let later login events switch or clear it.
	 */
	private UserProfileManager() {
        session = TApplication.getSession(TApplication.getInstance());
        long sessionWx = session.getCreateTime();
        if (sessionWx != 0) {
            setCurrentUin(sessionWx);
        }

        uploader = new UserProfileUploader();

        NotificationCenter.getInstance().register(LoginDataTypes.EmptyRequest.class, loginListener);
        NotificationCenter.getInstance().register(LoginDataTypes.TicketHolder.class, gameListener);
	}

    private void setCurrentUin(long uin) {
        this.currentUin = uin;
        // The account number as a string selects the database, so each account keeps its own
        // profile table.
        profileTable = DatabaseManager.getInstance(TApplication.getInstance(), currentUin + "").getEntityManager(UserInfoEntity.class, null);
    }

	public void getUserProfile(final String uuid, UserCallback<TGPUserProfile> callback) {
		getUserProfile(uuid, false, callback);
	}

	public void fetchUserProfiles(List<String> uuids, int sourceType, BatchLoader<String, TGPUserProfile> callback) {
		new BatchFetcher(sourceType, callback).fetch(uuids);
	}

	/**
	 * The callback may fire twice, first with cached data and fromCache true, then with server
	 * data and fromCache false. An empty uuid returns without any callback. Example: an entry
	 * refreshed six minutes ago is 360,000 ms old, which is over 300,000, so it is fetched again.
	 */
	public void getUserProfile(final String uuid, boolean needOnlineStatus, UserCallback<TGPUserProfile> callback) {
		if (TextUtils.isEmpty(uuid)) {
			return;
		}
		TGPUserProfile user = getCachedProfile(uuid);
		if (user != null) {
			if (callback != null) {
	            callback.onResult(user, true);
            }

			// cached profiles older than five minutes are refreshed
			long now = System.currentTimeMillis();
			if (needOnlineStatus || now - user.profile.lastModifyTimestamp > 300000L) {
				fetchRemoteProfile(uuid, needOnlineStatus, callback);
			}
		} else {
			fetchRemoteProfile(uuid, needOnlineStatus, callback);
		}
	}

    public void uploadUserInfo(final UserInfo userInfo, final OperationCallback<Boolean> callback) {
        SetUserInfoProtocol mProtocol = new SetUserInfoProtocol();
        // On success the cached entity, if any, is patched only with fields the upload actually
        // carried and then saved; the callback gets result 0 and true. On error the code and
        // message are passed straight through.
        mProtocol.send(new SetUserInfoProtocol.SetUserInfoParam(userInfo), new ResultCallback<ProtocolResult>() {
            @Override
            public void onSuccess(ProtocolResult protocolResult) {
                TGPUserProfile local = getCachedProfile(userInfo.uuid.utf8());
                if (local != null && local.profile != null) {
                    UserInfoEntity cacheProfile = local.profile;
                    if (userInfo.nick_name != null && !TextUtils.isEmpty(userInfo.nick_name.utf8()))
                        cacheProfile.nickName = userInfo.nick_name.utf8();

                    if (userInfo.head_url != null && !TextUtils.isEmpty(userInfo.head_url.utf8()))
                        cacheProfile.headUrl = userInfo.head_url.utf8();

                    // A gender of -1 counts as not set and keeps the cached value.
                    if (userInfo.gender != null && userInfo.gender!=-1)
                        cacheProfile.gender = userInfo.gender;

                    cacheProfile.accountType = userInfo.account_type;
                    cacheProfile.uuid = userInfo.uuid.utf8();
                    // Copied to a local so a logout that nulls the field between the check and the
                    // save cannot cause a NullPointerException.
                    EntityManager<UserInfoEntity> table = profileTable;
                    if (table != null) {
                        table.saveOrUpdate(cacheProfile);
                    }
                }

                if (callback != null) {
                    callback.onOperationResult(0, true);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onFailure(errorCode, msg);
                }
            }
        });
    }

    /**
     * Looks in the map first, then takes the first row of a database query matching uuid with
     * LIKE, wraps it and keeps it in the map. Returns null when neither has it or no table is
     * selected. The lock covers only map access, not the database query.
     */
    public TGPUserProfile getCachedProfile(String uuid) {
        TGPUserProfile profile;
        synchronized (profileCache) {
            profile = profileCache.get(uuid);
        }
        if (profile == null ) {
            if (profileTable != null) {
                QueryBuilder query = QueryBuilder.create();
                query.where("uuid", "LIKE", uuid);
                List<UserInfoEntity> list =  profileTable.findAll(query);
                if (ListUtils.isNotEmpty(list)) {
                    UserInfoEntity user = list.get(0);
                    profile = new TGPUserProfile();
                    profile.profile = user;
                    synchronized (profileCache) {
                        profileCache.put(uuid, profile);
                    }
                }
            }
        }
        return profile;
    }

	/**
	 * Sends a request for one uuid and merges the reply into the map and table before calling back
	 * with fromCache false.
	 */
	private void fetchRemoteProfile(final String uuid, boolean needOnlineStatus, final UserCallback<TGPUserProfile> callback) {
		Logger.debug(TAG, String.format("[getUserProfile|%s] about to query remote, needOnlineStatus=%s", uuid, needOnlineStatus));

		GetUserInfoProtocol.GetUserInfoParam param = new GetUserInfoProtocol.GetUserInfoParam(uuid, needOnlineStatus, false);
		new GetUserInfoProtocol().send(param, new ResultCallback<GetUserInfoProtocol.GetUserInfoResult>() {
			@Override
			public void onSuccess(GetUserInfoProtocol.GetUserInfoResult value) {
				TGPUserProfile profile;
                synchronized (profileCache) {
                    // An existing object is updated through copyFrom so holders of the earlier
                    // reference see the new data; the timestamp feeds the five-minute staleness
                    // checks.
                    profile = profileCache.get(uuid);
                    if (profile == null) {
                        profile = new TGPUserProfile();
                        profile.profile = value.user;
                        profileCache.put(uuid, profile);
                    } else {
                        profile.profile.copyFrom(value.user);
                    }
                    profile.profile.lastModifyTimestamp = System.currentTimeMillis();
                }
                EntityManager<UserInfoEntity> table = profileTable;
                if (table != null) {
                    table.saveOrUpdate(profile.profile);
                }
                profile.onlineDesc = value.onlineDesc;
                profile.onlineStateFlag = value.onlineStateFlag;
                if (callback != null) {
                    callback.onResult(profile, false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
				Logger.debug(TAG, "errorCode:" + errorCode + ", errMsg:" + msg);
				// E_RESET_DATA for the signed-in user's own uuid triggers a re-upload from login
				// info, after which the uploader fetches the profile again and answers this
				// callback; any other error yields null.
				if(errorCode == RESULT_CODE.E_RESET_DATA.getValue() && session.getSessionId().equals(uuid)) {
					uploader.upload(callback);
				} else {
					if (callback != null) {
						callback.onResult(null, false);
					}
				}
			}
		});
	}

	/**
	 * Drives one batch lookup: pendingUins holds the requested uuids, fetchedUins those known
	 * fresh, inFlight the chunk requests still unanswered, and retryCount the attempts so far.
	 * fetchUserProfiles builds a new fetcher for every call.
	 */
	class BatchFetcher {
		private BatchLoader<String, TGPUserProfile> callback;
		private List<String> pendingUins = new ArrayList<String>();
		private HashSet<String> fetchedUins = new HashSet<String>();
		private int retryCount = 0;
		private int inFlight = 0;
		private long lastFetchTime = 0;
		private int sourceType = SOURCE_TYPE.SOURCE_TYPE_USER_DATA_LIST_DEFAULT.getValue();
		private boolean finished = false;

		BatchFetcher(int sourceType, BatchLoader<String, TGPUserProfile> callback) {
			super();
			this.sourceType = sourceType;
			setCallback(callback);
		}

		public void setCallback(BatchLoader<String, TGPUserProfile> callback) {
			this.callback = callback;
		}

		/**
		 * Within 3,000 ms of the previous fetch on the same fetcher it returns false and no
		 * callback follows. Null, empty and blank uuids are dropped.
		 */
		public boolean fetch(List<String> uins) {
			long now = System.currentTimeMillis();
			if (now - lastFetchTime < 3000) {
				return false;
			}
			lastFetchTime = now;
			pendingUins.clear();
			for (String uin : uins) {
				if (uin != null && !uin.trim().equalsIgnoreCase("")) {
					pendingUins.add(uin);
				}
			}
			doFetch(true);
			return true;
		}

		/**
		 * A retry call counts as an attempt. Trace for a uuid the server never returns: fetch
		 * makes attempt 1 and sends; once every chunk has answered, attempt 2 sends again; attempt
		 * 3 sends again; attempt 4 exceeds 3, sets finished and sends the final batch of whatever
		 * is cached. After that, retry calls return at once.
		 */
		private void doFetch(boolean retry) {
			if (retry) {
				if (finished) {
					return;
				} else {
					retryCount++;
					if (retryCount > 3) {
						finished = true;
						retryCount = 0;
						notifyResults(true);
						return;
					}
				}
			}
			List<String> fetchList = new ArrayList<String>();
			for (String uin : pendingUins) {
				if (fetchedUins.contains(uin)) {
					continue;
				}
				TGPUserProfile profile = getCachedProfile(uin);
				if (profile != null) {
					// A cached entry older than five minutes is requested again and is not yet
					// marked fetched.
					if (System.currentTimeMillis() - profile.profile.lastModifyTimestamp > 300000L ) {
						fetchList.add(uin);
						continue;
					}
					fetchedUins.add(uin);
					continue;
				}
				fetchList.add(uin);
			}

			if (fetchList.size() != 0) {
				fetchChunk(fetchList);
			} else {
				// With nothing left to request, the final batch goes out with finish true.
				notifyResults(true);
			}

		}

		/**
		 * Sends every pending uuid now found in the cache, marks each as fetched and resets the
		 * attempt counter.
		 */
		private void notifyResults(boolean finish) {
			retryCount = 0;
			List<TGPUserProfile> profiles = new ArrayList<TGPUserProfile>();
			for (String uin : pendingUins) {
				TGPUserProfile profile = getCachedProfile(uin);
				if (profile != null) {
					fetchedUins.add(uin);
					profiles.add(profile);
				}
			}
			if (callback != null) {
				callback.onLoaded(profiles, finish, UserProfileManager.this);
			}
		}

		private void fetchChunk(List<String> uins) {
			if (uins == null) {
				return;
			}
			// Example: 32 uuids give 32 / 15 = 2 with remainder 2, so three chunks of 15, 15 and
			// 2.
			final int MAX_NUM = 15;
			int size = uins.size();
			int loopCount = size / MAX_NUM;
			if (size % MAX_NUM > 0) {
				loopCount++;
			}

			// The counter is raised for all chunks before the first send, so an early reply cannot
			// bring it to zero while chunks remain unsent.
			inFlight += loopCount;
			for (int i = 0; i < loopCount; i++) {
				List<String> chunk = uins.subList(i * MAX_NUM, Math.min((i + 1)
						* MAX_NUM, size));
				int source = this.sourceType;
				final BatchGetUserInfoProtocol.BatchGetUserInfoParam param = new BatchGetUserInfoProtocol.BatchGetUserInfoParam(chunk, source);
				new BatchGetUserInfoProtocol().send(param, new ResultCallback<BatchGetUserInfoProtocol.BatchGetUserInfoResult>() {
					@Override
					public void onSuccess(BatchGetUserInfoProtocol.BatchGetUserInfoResult value) {
                        List<UserInfoEntity> list = value.users;
                        List<TGPUserProfile> userProfiles = new ArrayList<>();
                        if (list != null) {
                            synchronized (profileCache) {
                                for (int j = 0; j < list.size(); j++) {
                                    UserInfoEntity userProfile = list.get(j);
                                    // Replies are matched to cache entries by the uuid the server
                                    // returns, not by position in the request.
                                    TGPUserProfile local = profileCache.get(userProfile.uuid);
                                    if (local == null) {
                                        local = new TGPUserProfile();
                                        local.profile = userProfile;
                                        profileCache.put(userProfile.uuid, local);
                                    } else {
                                        local.profile.copyFrom(userProfile);
                                    }
                                    userProfiles.add(local);
                                    local.profile.lastModifyTimestamp = System.currentTimeMillis();
                                    // Online text and flag are read at the same index as the user
                                    // in the reply.
                                    if (!ListUtils.isEmpty(value.onlineDescs)) {
                                        local.onlineDesc = value.onlineDescs.get(j);
                                    }
                                    if (!ListUtils.isEmpty(value.stateFlags)) {
                                        local.onlineStateFlag = value.stateFlags.get(j);
                                    }
                                }
                            }
                        }
                        // Once the last chunk in flight answers, doFetch runs as a counted
                        // attempt. If it finds nothing left, it sends the finished batch first. The
                        // size check then suppresses this partial batch, unless duplicates or
                        // missing uuids keep the sizes apart.
                        inFlight--;
                        if (inFlight == 0) {
                            doFetch(true);
                        }
                        if (callback != null && fetchedUins.size() != pendingUins.size()) {
                            callback.onLoaded(userProfiles, false, UserProfileManager.this);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Once no chunk is in flight, the whole pending set is scanned again, and
                        // this counts toward the attempt limit.
                        inFlight--;
                        if (inFlight == 0) {
                            doFetch(true);
                        }
                    }
                });
			}
		}
	}

	public TGPUserProfile getProfile(String uuid) {
        return getCachedProfile(uuid);
	}

}
