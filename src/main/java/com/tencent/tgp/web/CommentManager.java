/*
 * Keeps a per-topic in-memory cache of comments and exchanges Wire protobuf messages with a
 * comment server to list, add, reply to, favour, report and delete comments. Each operation builds
 * a request stamped with the session id, device id and client type, sends it through the shared
 * NetworkEngine, and handles the reply in an anonymous MessageHandler that parses the payload and
 * updates the topicCache map. Fetch replies turn server CommentItem entries into PageInfo objects
 * whose generic fields carry comment data. While doing so, mergeComments drops comments the local
 * KeyedCache marks as reported and flags those marked as favoured. A topic's cache is created only
 * by a fetch reply, so fetchCombinedComments must succeed before fetchTimeComments will send
 * anything. Callers hear back through OperationCallback codes (0 success, -2 timeout, -3 parse
 * failure or missing session) or a network error toast when sending fails.
 */
package com.tencent.tgp.web;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.commentsvr_protos.AddCommentReq;
import com.tencent.protocol.commentsvr_protos.AddCommentRsp;
import com.tencent.protocol.commentsvr_protos.AddCommentToCommentReq;
import com.tencent.protocol.commentsvr_protos.AddCommentToCommentRsp;
import com.tencent.protocol.commentsvr_protos.CommentItem;
import com.tencent.protocol.commentsvr_protos.DelCommentReq;
import com.tencent.protocol.commentsvr_protos.DelCommentRsp;
import com.tencent.protocol.commentsvr_protos.FavourCommentReq;
import com.tencent.protocol.commentsvr_protos.FavourCommentRsp;
import com.tencent.protocol.commentsvr_protos.GameData;
import com.tencent.protocol.commentsvr_protos.GetCommentListCombinReq;
import com.tencent.protocol.commentsvr_protos.GetCommentListCombinRsp;
import com.tencent.protocol.commentsvr_protos.GetCommentListTimeReq;
import com.tencent.protocol.commentsvr_protos.GetCommentListTimeRsp;
import com.tencent.protocol.commentsvr_protos.ReportCommentReq;
import com.tencent.protocol.commentsvr_protos.ReportCommentRsp;
import com.tencent.protocol.commentsvr_protos.TopicData;
import com.tencent.protocol.commentsvr_protos.commentsvr_cmd;
import com.tencent.protocol.commentsvr_protos.commentsvr_subcmd;
import com.tencent.protocol.mtgp_common.mtgp_game_id;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgp.cache.KeyedCache;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.user.EmptySerializable;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

import org.json.JSONObject;

/**
 * Process-wide singleton; the constructor is private, so getInstance is the only way to obtain it.
 */
public class CommentManager {
	private static CommentManager instance = null;
	/**
	 * Keyed by the topic id echoed in each server reply, not the id the caller passed in; readers
	 * and writers of the comment lists lock on this manager.
	 */
	private Map<String, TopicCommentCache> topicCache = new HashMap<String, TopicCommentCache>();

	/**
	 * Synchronized so concurrent first calls cannot create two instances and split the topic cache
	 * between them.
	 */
	public synchronized static CommentManager getInstance() {
		if (instance == null)
			instance = new CommentManager();
		return instance;
	}

	/**
	 * 全局唯一设备号
	 */
	private static String deviceId = null;

	private CommentManager() {
	}

	/**
	 * Reads the id from BeaconHelper once and reuses it afterwards; a null result is not stored,
	 * so the lookup is retried on the next call.
	 */
	public static String getDeviceId() {
		if (deviceId == null) {
			deviceId = BeaconHelper.getDeviceId();
		}
		return deviceId;
	}

	/**
	 * Answers synchronously from the cache without any network request: the cached timeTotalNum,
	 * or 0 when the topic has never been fetched, always reported with true.
	 */
	public void getCommentTotal(Context context, String topicId, final UserCallback<Long> callback) {
		long num = 0;
		TopicCommentCache cache = this.topicCache.get(topicId);
		if (cache != null) {
			num = cache.timeTotalNum;
		}
		if (callback != null)
			callback.onResult(num, true);
	}

	/**
	 * Loads the first page of both the time-ordered and hot lists, replacing whatever was cached.
	 * Without a session id nothing is sent and the callback is never invoked.
	 */
	public void fetchCombinedComments(Context context, int appId, final String topicId, final OperationCallback<Boolean> callback) {
		String uid = TApplication.getSession(context).getSessionId();
		if (!TextUtils.isEmpty(uid)) {
			String deviceId = getDeviceId();

			GetCommentListCombinReq.Builder builder = new GetCommentListCombinReq.Builder();
			builder.app_id(appId);
			builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
			builder.op_uuid(uid);
			builder.op_device_id(deviceId);

			builder.topic_id(topicId);
			// Zero begin time and start offset ask the server for the list from its beginning
			// rather than from a stored cursor.
			builder.begin_sec(0);
			builder.begin_usec(0);
			builder.order_flag(1);
			builder.start(0);
			// uid is not declared final, so this final copy is what the anonymous handler
			// captures.
			final String finalUid = uid;
			// A return of -1 from sendRequest is treated as a failure to send, checked after the
			// handler is registered.
			int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_GET_COMMENT_LIST_COMBIN.getValue(), builder.build().toByteArray(),
					new MessageHandler() {

						@Override
						public void onTimeout(Request request) {
							if (callback != null) {
								callback.onOperationResult(-2, false);
							}
						}

						@Override
						public void onMessage(Request request, Message message) {
							try {
								GetCommentListCombinRsp rsp = WireProvider.getWire().parseFrom(message.payload, GetCommentListCombinRsp.class);
								int result = Wire.get(rsp.result, GetCommentListCombinRsp.DEFAULT_RESULT);
								if (result == 0) {
									// The cache entry is chosen by the reply's topic id; a reply
									// without one is filed under the empty string.
									String topid = Wire.get(rsp.topic_id, "");
									TopicCommentCache cache = topicCache.get(topid);
									if (cache == null) {
										cache = new TopicCommentCache(topid);
										topicCache.put(topid, cache);
									}

									// Fills the parent map first, so reply lookups in
									// insertComment and getCommentById can find parents that are
									// not in either list.
									cacheParentComments(cache, rsp.parent_comment_list);
									// isMerge false clears each destination list, so a combined
									// fetch replaces the cached first page instead of appending to
									// it.
									mergeComments(finalUid, topid, cache.timeComments, rsp.time_comment_list, false);
									mergeComments(finalUid, topid, cache.hotComments, rsp.hot_comment_list, false);

									long end_sec = Wire.get(rsp.end_sec, GetCommentListCombinRsp.DEFAULT_END_SEC);
									long end_usec = Wire.get(rsp.end_usec, GetCommentListCombinRsp.DEFAULT_END_USEC);
									long time_total_num = Wire.get(rsp.time_total_num, GetCommentListCombinRsp.DEFAULT_TIME_TOTAL_NUM);
									final int hot_total_num = Wire.get(rsp.hot_total_num, GetCommentListCombinRsp.DEFAULT_HOT_TOTAL_NUM);
									int next_start = Wire.get(rsp.next_start, GetCommentListCombinRsp.DEFAULT_NEXT_START);

									// A zero from the server becomes the -1 sentinel. For example,
									// end_sec 0 sets endSec to -1, and hasMoreComments then
									// reports false.
									if (next_start == 0)
										cache.nextStart = -1;
									else
										cache.nextStart = next_start;
									if (end_sec == 0)
										cache.endSec = -1;
									else
										cache.endSec = end_sec;
									if (end_usec == 0)
										cache.endUsec = -1;
									else
										cache.endUsec = end_usec;

									// Server totals overwrite any local adjustments made by
									// insertComment or deleteComment since the last fetch.
									cache.timeTotalNum = time_total_num;
									cache.hotTotalNum = hot_total_num;
									// Only the combined fetch stamps this time; time-page fetches
									// leave it unchanged.
									cache.lastUpdateTime = System.currentTimeMillis();

									if (callback != null)
										callback.onOperationResult(0, true);
								}
							} catch (Exception e) {
								// Any exception from parsing or merging is logged with the topic
								// id and reported as -3.
								Logger.logException("CommentManager", "" + topicId, e);
								if (callback != null)
									callback.onOperationResult(-3, false);
							}
						}

						@Override
						public boolean match(int cmd, int subcmd, int seq) {
							return false;
						}

					});

			if (ret == -1) {
				if (callback != null)
					callback.showNetworkErrorToast();
			}
		}
	}

	/**
	 * Requests the next time-ordered page from the cursor left by the previous reply. When the
	 * topic has no cache entry yet, nothing is sent and the callback is not called.
	 */
	public void fetchTimeComments(Context context, final int appId, final String topicId, final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();
		final String deviceId = getDeviceId();

		final TopicCommentCache cache = topicCache.get(topicId);
		if (cache != null) {

			GetCommentListTimeReq.Builder builder = new GetCommentListTimeReq.Builder();
			builder.app_id(appId);
			builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
			builder.op_uuid(uid);
			builder.op_device_id(deviceId);
			builder.topic_id(topicId);
			// The stored long cursor values are narrowed to int for the request fields.
			builder.begin_sec((int) cache.endSec);
			builder.begin_usec((int) cache.endUsec);
			builder.order_flag(1);

			int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_GET_COMMENT_LIST_TIME.getValue(), builder.build().toByteArray(), new MessageHandler() {

				@Override
				public boolean match(int cmd, int subcmd, int seq) {
					return false;
				}

				@Override
				public void onTimeout(Request request) {
				}

				@Override
				public void onMessage(Request request, Message message) {
					try {
						GetCommentListTimeRsp rsp = WireProvider.getWire().parseFrom(message.payload, GetCommentListTimeRsp.class);
						int result = Wire.get(rsp.result, GetCommentListTimeRsp.DEFAULT_RESULT);
						if (result == 0) {
							String topid = Wire.get(rsp.topic_id, "");
							TopicCommentCache cache = topicCache.get(topid);
							if (cache == null) {
								cache = new TopicCommentCache(topid);
								topicCache.put(topid, cache);
							}

							long end_sec = Wire.get(rsp.end_sec, GetCommentListTimeRsp.DEFAULT_END_SEC);
							long end_usec = Wire.get(rsp.end_usec, GetCommentListTimeRsp.DEFAULT_END_USEC);
							long total_num = Wire.get(rsp.total_num, GetCommentListTimeRsp.DEFAULT_TOTAL_NUM);

							// Same zero-to-minus-one mapping as the combined fetch, so the cursor
							// stops advancing once the server reports no further page.
							if (end_sec == 0)
								cache.endSec = -1;
							else
								cache.endSec = end_sec;

							if (end_usec == 0)
								cache.endUsec = -1;
							else
								cache.endUsec = end_usec;

							cache.timeTotalNum = total_num;

							cacheParentComments(cache, rsp.parent_comment_list);
							// isMerge true appends the new page after the cached time comments;
							// the hot list is left as it was.
							mergeComments(uid, topid, cache.timeComments, rsp.time_comment_list, true);

							if (callback != null)
								callback.onOperationResult(0, true);
						}
					} catch (Exception e) {
					}
				}
			});
			if (ret == -1) {
				if (callback != null)
					callback.showNetworkErrorToast();
			}
		}
	}

	/**
	 * Posts a new top-level comment. A missing session id is reported as -3 without sending
	 * anything.
	 */
	public void addComment(Context context, int appId, final String topicId, final String comment, final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();
		final String deviceId = getDeviceId();

		if (TextUtils.isEmpty(uid)) {
			if (callback != null)
				callback.onOperationResult(-3, false);
			return;
		}

		// serialize content
		AddCommentReq.Builder builder = new AddCommentReq.Builder();
		builder.app_id(appId);
		builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
		builder.op_uuid(uid);
		builder.op_device_id(deviceId);
		builder.topic_id(topicId);
		// The text travels as UTF-8 bytes in the content field.
		builder.content(ByteString.encodeUtf8(comment));

		int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_ADD_COMMENT.getValue(), builder.build().toByteArray(), new MessageHandler() {

			@Override
			public boolean match(int cmd, int subcmd, int seq) {
				return false;
			}

			@Override
			public void onMessage(Request request, Message message) {
				try {
					AddCommentRsp rsp = WireProvider.getWire().parseFrom(message.payload, AddCommentRsp.class);
					int result = Wire.get(rsp.result, AddCommentRsp.DEFAULT_RESULT);
					Logger.log("CommentManager", "AddCommentRsp result = " + result);
					if (result == 0) {
						String commentId = rsp.comment_id;
						int timestamp = Wire.get(rsp.timestamp, AddCommentRsp.DEFAULT_TIMESTAMP);
						// Adds the comment locally using the server-assigned id and timestamp; a
						// null parent id means no parent lookup takes place.
						insertComment(uid, topicId, commentId, comment, timestamp, null);
						if (callback != null)
							callback.onOperationResult(0, true);
					} else {
						// Server rejections reach onFailure with the server's code and message, or
						// with an empty message when none is given.
						String errorMsg = Wire.get(rsp.error_msg, "");
						Logger.log("CommentManager", "AddCommentRsp errorMsg = " + errorMsg);
						if (callback != null)
							callback.onFailure(result, errorMsg);
					}
				} catch (IOException e) {
					if (callback != null)
						callback.onOperationResult(-3, false);
					Logger.printStackTrace(e);
				}

			}

			@Override
			public void onTimeout(Request request) {
				if (callback != null)
					callback.onOperationResult(-2, false);
			}
		});
		if (ret == -1) {
			if (callback != null)
				callback.showNetworkErrorToast();
		}
	}

	/**
	 * Returns the cached list itself, so changes made by the caller alter the cache. An unknown
	 * topic yields a fresh empty list that is not stored.
	 */
	public List<PageInfo> getHotComments(String topicId) {
		TopicCommentCache cache = topicCache.get(topicId);
		return cache != null ? cache.hotComments : new ArrayList<PageInfo>();
	}

	/**
	 * Same contract as getHotComments, but for the time-ordered list that fetchTimeComments
	 * extends.
	 */
	public List<PageInfo> getTimeComments(String topicId) {
		TopicCommentCache cache = topicCache.get(topicId);
		return cache != null ? cache.timeComments : new ArrayList<PageInfo>();
	}

	/**
	 * False for an unknown topic; otherwise true until a reply has set endSec to the -1 sentinel.
	 */
	public boolean hasMoreComments(String topicId) {
		TopicCommentCache cache = topicCache.get(topicId);
		return cache != null ? cache.endSec != -1 : false;
	}

	/**
	 * Sends a favour request and returns whether it was handed to the network engine. The favour
	 * mark is stored locally at send time, not when the reply arrives.
	 */
	public boolean favourComment(Context context, int appId, final String topicId, final String commentId, String shareTitle, String shareIntent, final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();
		final String deviceId = getDeviceId();

		FavourCommentReq.Builder builder = new FavourCommentReq.Builder();
		builder.app_id(appId);
		builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
		builder.op_uuid(uid);
		builder.op_device_id(deviceId);
		builder.topic_id(topicId);
		builder.comment_id(commentId);

		// Attaches the session's suid and area id together with a fixed game id to the request.
		GameData.Builder gameBuilder = new GameData.Builder();
		gameBuilder.suid(TApplication.getSession(context).getSuid());
		gameBuilder.area_id(TApplication.getSession(context).getAreaId());
		gameBuilder.game_id(mtgp_game_id.MTGP_GAME_ID_WZRY.getValue());
		builder.game_data(gameBuilder.build());

		TopicData.Builder topicBuilder = new TopicData.Builder();
		// A null share title is sent as an empty title rather than left unset.
		topicBuilder.title(ByteString.encodeUtf8(shareTitle == null ? "" : shareTitle));
		JSONObject jsonObj = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null intent yields
			// jump_info "{}".
			jsonObj.put("intent", shareIntent);
		} catch (Exception e) {
			Logger.error("comment", e.toString());
		}
		topicBuilder.jump_info(ByteString.encodeUtf8(jsonObj.toString()));
		builder.topic_data(topicBuilder.build());

		int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_FAVOUR_COMMENT.getValue(), builder.build().toByteArray(),
				new MessageHandler() {

					@Override
					public boolean match(int cmd, int subcmd, int seq) {
						return false;
					}

					@Override
					public void onMessage(Request request, Message message) {
						try {
							FavourCommentRsp rsp = WireProvider.getWire().parseFrom(message.payload, FavourCommentRsp.class);
							int result = Wire.get(rsp.result, FavourCommentRsp.DEFAULT_RESULT);
							if (result == 0) {
								if (callback != null)
									callback.onOperationResult(0, true);
							}
						} catch (Exception e) {
							Logger.logException("CommentManager", "", e);
						}
					}

					@Override
					public void onTimeout(Request request) {
						Logger.error("CommentManager", "upComment timeout");
					}
				});
		// Stores the favour mark only when the send succeeded; mergeComments reads it to set isTop
		// on later fetches.
		if (ret != -1) {
			// 记录点赞
			KeyedCache<Serializable> cache = CacheManager.getPool();
			String key = favourKey(uid, topicId, commentId);
			Logger.log("CommentManager", "点赞key = " + key);
			cache.put(key, new EmptySerializable());
		}
		return ret != -1;
	}

	/**
	 * Reports a comment and returns whether the request was sent; the comment id is read from
	 * commentInfo.title, where mergeComments stores it.
	 */
	public boolean reportComment(Context context, int appId, final String topicId, final PageInfo commentInfo, int reason, final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();
		final String deviceId = getDeviceId();

		ReportCommentReq.Builder builder = new ReportCommentReq.Builder();
		builder.app_id(appId);
		builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
		builder.op_uuid(uid);
		builder.op_device_id(deviceId);
		builder.topic_id(topicId);
		builder.comment_id(commentInfo.title);
		builder.reason(reason);

		int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_REPORT_COMMENT.getValue(), builder.build().toByteArray(),
				new MessageHandler() {

					@Override
					public boolean match(int cmd, int subcmd, int seq) {
						return false;
					}

					@Override
					public void onMessage(Request request, Message message) {
						try {
							ReportCommentRsp rsp = WireProvider.getWire().parseFrom(message.payload, ReportCommentRsp.class);
							int result = Wire.get(rsp.result, FavourCommentRsp.DEFAULT_RESULT);
							if (result == 0) {
								if (callback != null)
									callback.onOperationResult(0, true);
							}
						} catch (Exception e) {
							Logger.logException("CommentManager", "", e);
						}
					}

					@Override
					public void onTimeout(Request request) {
						Logger.error("CommentManager", "timout");
					}
				});
		// After a successful send, the report mark hides the comment from future merges. The
		// removals below take it out of the lists currently shown, under the manager lock.
		if (ret != -1) {
			KeyedCache<Serializable> cache = CacheManager.getPool();
			String key = reportKey(uid, topicId, commentInfo.title);
			cache.put(key, new EmptySerializable());

			TopicCommentCache topicCache = this.topicCache.get(topicId);
			if (topicCache != null) {
				synchronized (this) {
					// List.remove matches by equals, so the comment vanishes from whichever of the
					// two lists contains it.
					topicCache.timeComments.remove(commentInfo);
					topicCache.hotComments.remove(commentInfo);
				}
			}
		}
		return ret != -1;
	}

	/**
	 * Posts a reply to parentCommentId. Like addComment, it reports -3 without sending when there
	 * is no session id.
	 */
	public void addCommentToComment(Context context, int appId, final String topicId, final String content, final String parentCommentId, String shareTitle, String shareIntent,
			final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();

		if (TextUtils.isEmpty(uid)) {
			if (callback != null)
				callback.onOperationResult(-3, false);
			return;
		}

		final String deviceId = getDeviceId();

		// serialize content
		AddCommentToCommentReq.Builder builder = new AddCommentToCommentReq.Builder();
		builder.app_id(appId);
		builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
		builder.op_uuid(uid);
		builder.op_device_id(deviceId);
		builder.topic_id(topicId);
		builder.parent_comment_id(parentCommentId);
		builder.content(ByteString.encodeUtf8(content));

		GameData.Builder gameBuilder = new GameData.Builder();
		gameBuilder.suid(TApplication.getSession(context).getSuid());
		gameBuilder.area_id(TApplication.getSession(context).getAreaId());
		gameBuilder.game_id(mtgp_game_id.MTGP_GAME_ID_WZRY.getValue());
		builder.game_data(gameBuilder.build());

		// Share topic data is attached only when a title is given; favourComment, by contrast,
		// always attaches it.
		if (!TextUtils.isEmpty(shareTitle)) {
			TopicData.Builder topicBuilder = new TopicData.Builder();
			topicBuilder.title(ByteString.encodeUtf8(shareTitle));
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("intent", shareIntent);
			} catch (Exception e) {
				Logger.error("comment", e.toString());
			}
			topicBuilder.jump_info(ByteString.encodeUtf8(jsonObj.toString()));
			builder.topic_data(topicBuilder.build());
		}

		int ret = NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_ADD_COMMENT_TO_COMMENT.getValue(),
				builder.build().toByteArray(), new MessageHandler() {

					@Override
					public boolean match(int cmd, int subcmd, int seq) {
						return false;
					}

					@Override
					public void onMessage(Request request, Message message) {
						try {
							AddCommentToCommentRsp rsp = WireProvider.getWire().parseFrom(message.payload, AddCommentToCommentRsp.class);
							int result = Wire.get(rsp.result, AddCommentRsp.DEFAULT_RESULT);
							if (result == 0) {
								String commentId = rsp.comment_id;
								int timestamp = Wire.get(rsp.timestamp, AddCommentRsp.DEFAULT_TIMESTAMP);
								// Passing the parent id makes insertComment tag the reply and try
								// to cache its parent.
								insertComment(uid, topicId, commentId, content, timestamp, parentCommentId);
								if (callback != null)
									callback.onOperationResult(0, true);
							} else {
								String errorMsg = Wire.get(rsp.error_msg, "");
								if (callback != null)
									callback.onFailure(result, errorMsg);
							}
						} catch (IOException e) {
							if (callback != null)
								callback.onOperationResult(-3, false);
							Logger.printStackTrace(e);
						}

					}

					@Override
					public void onTimeout(Request request) {
						if (callback != null)
							callback.onOperationResult(-2, false);
					}
				});

		if (ret == -1) {
			if (callback != null)
				callback.showNetworkErrorToast();
		}
	}

	/**
	 * Looks only in the parent map, not the time or hot lists; returns null for an unknown topic
	 * or id.
	 */
	public PageInfo getCommentById(String topicId, String commentId) {
		TopicCommentCache topicCache = this.topicCache.get(topicId);
		return topicCache != null ? topicCache.parentComments.get(commentId) : null;
	}

	/**
	 * Deletes a comment identified by commentInfo.title plus the caller-supplied comment uuid; the
	 * cache is changed only after the server confirms.
	 */
	public void deleteComment(Context context, int appId, final String topicId, final PageInfo commentInfo, String commentUuid, final OperationCallback<Boolean> callback) {
		final String uid = TApplication.getSession(context).getSessionId();
		final String deviceId = getDeviceId();

		DelCommentReq.Builder builder = new DelCommentReq.Builder();
		builder.app_id(appId);
		builder.client_type(ClientTerminalType.MWZRY_Android.getValue());
		builder.op_uuid(uid);
		builder.op_device_id(deviceId);
		builder.topic_id(topicId);
		builder.comment_id(commentInfo.title);
		builder.comment_uuid(commentUuid);

		NetworkEngine.shareEngine().sendRequest(4, commentsvr_cmd.CMD_COMMENT_SVR.getValue(), commentsvr_subcmd.SUBCMD_DEL_COMMENT.getValue(), builder.build().toByteArray(),
				new MessageHandler() {

					@Override
					public boolean match(int cmd, int subcmd, int seq) {
						return false;
					}

					@Override
					public void onMessage(Request request, Message message) {
						try {
							DelCommentRsp rsp = WireProvider.getWire().parseFrom(message.payload, DelCommentRsp.class);
							int result = Wire.get(rsp.result, DelCommentRsp.DEFAULT_RESULT);
							if (result == 0) {
								TopicCommentCache cache = topicCache.get(topicId);
								if (cache != null) {
									// Locks on the outer instance because inside the handler, this
									// is the anonymous class. Each total drops only when its list
									// actually held the comment, so the counts do not go below
									// what was shown.
									synchronized (CommentManager.this) {
										if (cache.timeComments.remove(commentInfo))
											cache.timeTotalNum--;
										if (cache.hotComments.remove(commentInfo))
											cache.hotTotalNum--;
									}
								}

								if (callback != null)
									callback.onOperationResult(0, true);
							} else {
								String errorMsg = Wire.get(rsp.error_msg, "");
								if (callback != null)
									callback.onFailure(result, errorMsg);
							}
						} catch (IOException e) {
							if (callback != null)
								callback.onOperationResult(-3, false);
							Logger.printStackTrace(e);
						}

					}

					@Override
					public void onTimeout(Request request) {
						if (callback != null)
							callback.onOperationResult(-2, false);
					}
				});
	}

	/**
	 * Converts server items to PageInfo: title holds the comment id, url the uuid, summary the
	 * text, type the floor, id the time in milliseconds, timestamp the time difference, count the
	 * favour number, and tags the parent ids.
	 */
	private void mergeComments(String uid, String topicId, List<PageInfo> dest, List<CommentItem> src, boolean isMerge) {
		synchronized (this) {
			// Locking the manager keeps clear-and-fill from interleaving with insertComment,
			// reportComment or deleteComment changing the same lists.
			KeyedCache<Serializable> cache = CacheManager.getPool();
			if (!isMerge)
				dest.clear();
			for (CommentItem item : src) {
				PageInfo info = new PageInfo();
				info.title = item.comment_id;
				info.url = item.comment_uuid;
				if (item.content != null)
					info.summary = item.content.utf8();
				info.type = Wire.get(item.floor, CommentItem.DEFAULT_FLOOR);
				// Server seconds become milliseconds; for example, 1,000 becomes 1,000,000. The
				// multiplication by a long literal keeps it from overflowing int.
				info.id = Wire.get(item.timestamp, CommentItem.DEFAULT_TIMESTAMP) * 1000L;
				info.timestamp = Wire.get(item.time_difference, CommentItem.DEFAULT_TIME_DIFFERENCE);
				info.count = Wire.get(item.favour_num, CommentItem.DEFAULT_FAVOUR_NUM);
				if (!ListUtils.isEmpty(item.parent_comment_id_list))
					info.tags.addAll(item.parent_comment_id_list);
				String key = favourKey(uid, topicId, info.title);
				// A non-null fetch means the mark exists; the stored value itself is an empty
				// placeholder and carries no data.
				boolean isFavour = cache.fetch(key) != null;
				key = reportKey(uid, topicId, info.title);
				boolean isReport = cache.fetch(key) != null;

				info.isTop = isFavour;
				// Reported comments are skipped entirely, while favoured ones are kept with isTop
				// set.
				if (!isReport)
					dest.add(info);
			}
		}
	}

	/**
	 * Puts a just-posted comment at the head of the time list. Nothing happens when the topic has
	 * no cache entry, for example before any fetch has succeeded.
	 */
	private void insertComment(String uid, String topicId, String commentId, String message, int timestamp, String parentCommentId) {
		TopicCommentCache cache = topicCache.get(topicId);
		if (cache != null) {
			PageInfo info = new PageInfo();
			info.title = commentId;
			// For local inserts, url holds the poster's session id rather than a uuid from the
			// server.
			info.url = uid;
			info.summary = message;
			// A zero timestamp from the server falls back to the device clock, which is already in
			// milliseconds.
			if (timestamp == 0)
				info.id = System.currentTimeMillis();
			else
				info.id = timestamp * 1000L;
			synchronized (this) {
				if (!TextUtils.isEmpty(parentCommentId)) {
					info.tags.add(parentCommentId);
					// The parent is looked up in the parent map first, then in the time list, then
					// in the hot list. A parent found in a list is copied into the map so
					// getCommentById can resolve it later.
					PageInfo parentComment = cache.parentComments.get(parentCommentId);
					if (parentComment == null) {
						for (PageInfo pi : cache.timeComments) {
							if (pi.title.equals(parentCommentId)) {
								parentComment = pi;
								break;
							}
						}
						if (parentComment == null) {
							for (PageInfo pi : cache.hotComments) {
								if (pi.title.equals(parentCommentId)) {
									parentComment = pi;
									break;
								}
							}
						}
						if (parentComment != null) {
							cache.parentComments.put(parentCommentId, parentComment);
						}
					}
				}

				// Index 0 keeps the newest comment first; the local total rises by one until the
				// next combined fetch overwrites it.
				cache.timeComments.add(0, info);
				cache.timeTotalNum++;
			}
		}
	}

	/**
	 * Applies the same field mapping as mergeComments but without favour or report marks, keyed by
	 * comment id, so a repeated id replaces the earlier entry.
	 */
	private void cacheParentComments(TopicCommentCache cache, List<CommentItem> src) {
		for (CommentItem item : src) {
			PageInfo info = new PageInfo();
			info.title = item.comment_id;
			info.url = item.comment_uuid;
			if (item.content != null)
				info.summary = item.content.utf8();
			info.type = Wire.get(item.floor, CommentItem.DEFAULT_FLOOR);
			info.id = Wire.get(item.timestamp, CommentItem.DEFAULT_TIMESTAMP) * 1000L;
			info.timestamp = Wire.get(item.time_difference, CommentItem.DEFAULT_TIME_DIFFERENCE);
			info.count = Wire.get(item.favour_num, CommentItem.DEFAULT_FAVOUR_NUM);
			if (!ListUtils.isEmpty(item.parent_comment_id_list))
				info.tags.addAll(item.parent_comment_id_list);
			cache.parentComments.put(info.title, info);
		}
	}

	/**
	 * Builds the KeyedCache key for a favour mark; uid "u", topic "t" and comment "c" give
	 * "info_comment_up_u_t_c".
	 */
	private String favourKey(String uid, String topicId, String commentId) {
		return String.format("info_comment_up_%s_%s_%s", uid, topicId, commentId);
	}

	/**
	 * Uses a separate prefix from favourKey, so one comment can carry both marks without the keys
	 * colliding.
	 */
	private String reportKey(String uid, String topicId, String commentId) {
		return String.format("info_comment_report_%s_%s_%s", uid, topicId, commentId);
	}

	/**
	 * Per-topic state shared by the fetch handlers and the local add, report and delete paths.
	 */
	public static class TopicCommentCache {
		public String topicId;
		/**
		 * Set only by the combined fetch, with -1 standing for a zero from the server.
		 */
		public int nextStart;
		/**
		 * Comes from the server on each fetch and is adjusted locally by insertComment and
		 * deleteComment in between.
		 */
		public long timeTotalNum;
		public long hotTotalNum;
		public List<PageInfo> hotComments = new ArrayList<PageInfo>();
		public List<PageInfo> timeComments = new ArrayList<PageInfo>();
		/**
		 * Comment id to PageInfo for comments that replies point to; filled from fetch replies and
		 * from insertComment's fallback search.
		 */
		public Map<String, PageInfo> parentComments = new HashMap<String, PageInfo>();

		/**
		 * Paging cursor passed back as begin_sec and begin_usec by fetchTimeComments; -1 means the
		 * server reported no further page.
		 */
		public long endSec = 0;
		public long endUsec = 0;

		/**
		 * 上次更新Cache的时间
		 */
		public long lastUpdateTime;

		public TopicCommentCache(String topicId) {
			this.topicId = topicId;
		}
	}
}
