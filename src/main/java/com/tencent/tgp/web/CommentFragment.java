/*
 * Shows the comments of one article in a pull-to-refresh list with sticky headers, split into a
 * hot section and a newest section. The thread id comes from the fragment arguments or from an
 * InfoDetailActivity.ArticleEvent whose seq matches. loadComments, refreshComments and pull-up
 * paging fetch through CommentManager and read both lists back from it. They hand the lists to
 * CommentAdapter, then fetch missing game info and stale user profiles and redraw when those
 * arrive. Rows offer reply, copy, delete or report, plus praise, and changes post a
 * CommentRefreshEvent with the new total. The listeners registered in onCreate are removed in
 * onDestroy.
 */
package com.tencent.tgp.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.title.BaseNavigationBarActivity;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.KeyedReceiver;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.NetUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.ImageScaleType;
import com.tencent.protocol.commentsvr_protos.commentsvr_app_id;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.usercentersvr.SOURCE_TYPE;
import com.tencent.qt.alg.util.ClipboardUtil;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.common.Pull2RefreshStickyListView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.user.BatchCallback;
import com.tencent.tgp.user.BatchLoader;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.uicomponent.RoundedImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 资讯评论Fragment
 */
public class CommentFragment extends FragmentEx {
    /**
     * Menu labels for the user's own comments; the index order must match the switch in
     * onItemSelected, where 0 is reply, 1 is copy and 2 is delete.
     */
    public static final String[] REPLY_COPY_DELETE_ITEMS = {"回复", "复制", "删除"};
    /**
     * Menu for other users' comments; index 2 becomes report instead of delete, and the other
     * indices keep their meaning.
     */
    public static final String[] REPLY_COPY_REPORT_ITEMS = {"回复", "复制", "举报"};
    /**
     * An empty string means no thread is known yet; refreshCommentsIfNeeded, onCreateView and the
     * row menus all work with this value.
     */
    String commentId = "";
    /**
     * Sequence number from the arguments. An article event is applied only when this is nonzero
     * and equals the event's seq, so fragments for other articles ignore the event.
     */
    private long commentSeq;
    GameInfoManager gameInfoCache;
    CommentAdapter adapter;
    ListEmptyView emptyView;
    String title;
    /**
     * Comment service app id; a zero from the arguments is replaced in onCreate by a fixed
     * default.
     */
    int appId;
    /**
     * Passed unchanged to the praise and reply calls; onCreate turns a missing value into "".
     */
    String sourceIntent;
    /**
     * Overlay image that positionPraiseIcon moves above a tapped praise icon and
     * playPraiseAnimation animates.
     */
    private ImageView zanIcon;
    protected Pull2RefreshStickyListView listView;
    CommentManager commentManager;
    /**
     * Runs on the "topic_refresh_comment" notification, which onActivityResult posts after a
     * successful result.
     */
    private KeyedReceiver topicRefreshListener = this::refreshCommentsIfNeeded;

    private Receiver<InfoDetailActivity.ArticleEvent> infoDetailListener = new Receiver<InfoDetailActivity.ArticleEvent>() {
        @Override
        public void onEvent(InfoDetailActivity.ArticleEvent event) {
            // An event with no comment id shows the comments-closed text and clears the retry
            // listener; nothing is loaded.
            if (TextUtils.isEmpty(event.commentId)) {
                emptyView.setContent("评论功能暂不开放，别的地方逛逛呗！");
                emptyView.setListener(null);
                emptyView.setViewMode(1);
                return;
            }
            // A commentSeq of 0 never matches, so a fragment created without a seq argument never
            // takes an id from events.
            if (commentSeq != 0 && commentSeq == event.seq)
            {
                showCommentById(event.commentId);
                setTitle(event.title);
            }
        }
    };

    /**
     * The notification payload is passed to loadComments, where the string
     * "Param_Refresh_Scroll_To_New" makes the list jump to the newest section after loading.
     */
    private void refreshCommentsIfNeeded(String message, Object obj) {
        if (!TextUtils.isEmpty(commentId))
            loadComments(obj);
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * onCreateView posts this ten seconds ahead when no comment id is known, and showCommentById
     * cancels it. The empty view therefore only switches to mode 1 if no id arrived in time.
     */
    private Runnable refreshRunnable = this::showEmptyState;

    /**
     * Reloads only when the id differs from the current one, so a repeated event for the same id
     * just cancels the pending timeout. A null id is stored as "".
     */
    private void showCommentById(String commentId) {
        if (null == this.commentId || (!this.commentId.equals(commentId))) {
            this.commentId = commentId;
            if (null == this.commentId) {
                this.commentId = "";
            }
            emptyView.setContent("抢沙发，快来评论一下呗！");
            loadComments(null);
        }
        // Runs even when the id is unchanged, so any delivery of an id stops the ten-second
        // fallback.
        MainHandler.getInstance().removeCallbacks(refreshRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMtaMode(MtaMode.PI);
        // Arguments may be absent; the fields then keep their defaults, and appId falls back
        // below.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.commentSeq = bundle.getLong("seq", 0);
            this.sourceIntent = bundle.getString("intent");
            if (null == this.sourceIntent) {
                this.sourceIntent = "";
            }

            this.title = bundle.getString("title");
            if (null == this.title) {
                this.title = "";
            }

            // A missing key yields "", which keeps the not-loaded state.
            String command = bundle.getString("commentId", "");
            this.commentId = command;

            this.appId = bundle.getInt("appId", 0);
        }

        if (this.appId == 0) {
            this.appId = commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue();
        }

        // Both managers are shared singletons; after each fetch the comment lists are read back
        // from CommentManager by commentId.
        this.commentManager = CommentManager.getInstance();
        this.gameInfoCache = GameInfoManager.getInstance();

        // Both registrations are undone in onDestroy using the same listener objects.
        NotificationCenter.getInstance().register(InfoDetailActivity.ArticleEvent.class, infoDetailListener);
        NotificationCenter.getInstance().register("topic_refresh_comment", topicRefreshListener);
    }

    /**
     * Supplies the layout resource that onCreateView inflates.
     */
    protected int clearChildFragmentManager() {
        return R.layout.fragment_info_comment;
    }

    /**
     * Called at the end of every fetch callback, on success or failure, to end the pull indicator
     * and put the empty view into mode 1.
     */
    private void stopMtaStat() {
        listView.onRefreshComplete();
        emptyView.setViewMode(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(clearChildFragmentManager(), container, false);
        adapter = new CommentAdapter();
        emptyView = (ListEmptyView) view.findViewById(R.id.empty);

        // The initial empty text depends on connectivity at creation time: the comments-closed
        // text when online, the network-broken text when offline.
        boolean connected = NetworkUtil.isNetworkAvailable(getContext());
        final String value = connected ? "评论功能暂不开放，别的地方逛逛呗！" : "你的网络断了耶，快去检查下啦！";
        emptyView.setContent(value);

        zanIcon = (ImageView) view.findViewById(R.id.user_zanicon_addone);

        listView = (Pull2RefreshStickyListView) view.findViewById(R.id.lv_comment);

        ((StickyListHeadersListView) listView.getRefreshableView()).setAdapter(adapter);
        ((StickyListHeadersListView) listView.getRefreshableView()).setEmptyView(emptyView);

        // Pulling starts disabled. Fetch callbacks switch it to BOTH when more pages exist and to
        // PULL_FROM_START otherwise, and back to DISABLED when the adapter is empty.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<StickyListHeadersListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
                // Pulling down reloads the first page of hot and new comments through
                // refreshComments.
                refreshComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
                // The fetch call needs the activity; a detached fragment ignores the pull.
                FragmentActivity owner = getActivity();
                if (null == owner)
                    return;

                // Pull-up fetches only when CommentManager reports more pages for this id. The
                // callback then rereads both full lists from the manager and does not append pages
                // itself.
                if (commentManager.hasMoreComments(commentId)) {
                    commentManager.fetchTimeComments(owner, appId, commentId, new OperationCallback<Boolean>() {
                        @Override
                        public void onOperationResult(int errCode, Boolean hasNext) {
                            List<PageInfo> newComments = commentManager.getTimeComments(commentId);
                            adapter.setNewComments(newComments);

                            List<PageInfo> hotComments = commentManager.getHotComments(commentId);
                            adapter.setHotComments(hotComments);

                            // Authors from both sections are merged, and those whose game info is
                            // already cached are dropped, so loadGameInfo only asks for the rest.
                            // For example, ids {a, b, c} with b cached fetch {a, c}.
                            HashSet<String> clients = collectUserIds(newComments);
                            clients.addAll(collectUserIds(hotComments));

                            Iterator<String> iterator = clients.iterator();
                            while (iterator.hasNext()) {
                                String s = iterator.next();
                                GameInfo info = gameInfoCache.getGameInfo(s);
                                if (info != null)
                                    iterator.remove();
                            }

                            loadGameInfo(clients);

                            if (commentManager.hasMoreComments(commentId)) {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            } else
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            // An empty adapter overrides the mode just set, so an empty list
                            // cannot be pulled.
                            if (adapter.getCount() == 0) {
                                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                            }
                            stopMtaStat();
                        }

                        @Override
                        public void showNetworkErrorToast() {
                            stopMtaStat();
                            ToastUtil.showNetworkError(getActivity());
                        }
                    });
                }
            }
        });

        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            emptyView.setViewMode(1);
        }

        // With an id from the arguments, showCommentById finds it unchanged and only cancels the
        // timeout, so loadComments is called explicitly here.
        if (!TextUtils.isEmpty(commentId)) {
            showCommentById(commentId);
            emptyView.setContent("抢沙发，快来评论一下呗！");
            loadComments(null);
        } else {
            // No id yet: wait ten seconds for an article event before switching the empty view to
            // mode 1.
            MainHandler.getInstance().postDelayed(refreshRunnable, 10 * 1000L);
        }

        return view;
    }

    /**
     * A comment's url field holds its author's user id, which getView uses the same way. The set
     * drops duplicates when one user wrote several comments.
     */
    private HashSet<String> collectUserIds(List<PageInfo> comments) {
        HashSet<String> clients = new HashSet<>();
        for (PageInfo c : comments) {
            clients.add(c.url);
        }
        return clients;
    }

    /**
     * When the infos arrive, the whole list redraws so rank icons can appear; the map is not read
     * here because getView reads the cache.
     */
    private void loadGameInfo(Set<String> clients) {
        gameInfoCache.fetchGameInfos(clients, new GameInfoManager.GameInfoListener() {
            @Override
            public void onGameInfosLoaded(Map<String, GameInfo> infos) {
                Logger.i(className, "getGameinfo notify");
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void refreshComments() {
        commentManager.fetchCombinedComments(getActivity(), appId, commentId, new OperationCallback<Boolean>() {
            @Override
            public void onOperationResult(int errCode, Boolean hasNext) {
                // Success needs both a zero code and a true flag; a false flag takes the failure
                // branch and shows the fetch-failed toast.
                if (errCode == 0 && hasNext) {
                    List<PageInfo> newComments = commentManager.getTimeComments(commentId);
                    adapter.setNewComments(newComments);

                    List<PageInfo> hotComments = commentManager.getHotComments(commentId);
                    adapter.setHotComments(hotComments);

                    HashSet<String> clients = collectUserIds(newComments);
                    clients.addAll(collectUserIds(hotComments));

                    Iterator<String> iterator = clients.iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        GameInfo info = gameInfoCache.getGameInfo(s);
                        if (info != null)
                            iterator.remove();
                    }

                    loadGameInfo(clients);
                    if (commentManager.hasMoreComments(commentId))
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    else
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if (adapter.getCount() == 0) {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }

                    // Only the success path publishes a new total through notifyCommentChanged.
                    notifyCommentChanged();
                } else {
                    ToastUtil.show(getActivity(), "拉取失败", false);
                }
                stopMtaStat();
            }

            @Override
            public void showNetworkErrorToast() {

                // Once the fragment is destroyed this path does nothing, so neither the toast nor
                // the refresh completion runs.
                if (!isDestroyed()) {
                    ToastUtil.show(getActivity(), "拉取失败", false);
                    stopMtaStat();
                }
            }
        });
    }

    void showEmptyState() {
        emptyView.setViewMode(1);
    }

    /**
     * Asks the manager for the thread total and posts a CommentRefreshEvent with the id, the seq
     * and the Long passed to the callback; a destroyed fragment posts nothing.
     */
    void notifyCommentChanged() {
        commentManager.getCommentTotal(getActivity(), commentId, new UserCallback<Long>() {
            @Override
            public void onResult(Long userId, boolean isMyFriend) {
                if (isDestroyed())
                    return;

                CommentRefreshEvent event = new CommentRefreshEvent();
                event.commentId = commentId;
                event.seq = commentSeq;
                event.userId = userId;
                NotificationCenter.getInstance().post(event);
            }
        });
    }

    /**
     * Same flow as refreshComments, with three differences: the empty view goes into mode 0 first,
     * an optional scroll jumps to the newest section, and failures are logged with the code and
     * flag.
     */
    private void loadComments(final Object obj) {
        emptyView.setViewMode(0);

        commentManager.fetchCombinedComments(getActivity(), appId, commentId, new OperationCallback<Boolean>() {
            @Override
            public void onOperationResult(int errCode, Boolean hasNext) {
                if (errCode == 0 && hasNext) {
                    List<PageInfo> newComments = commentManager.getTimeComments(commentId);
                    adapter.setNewComments(newComments);

                    List<PageInfo> hotComments = commentManager.getHotComments(commentId);
                    adapter.setHotComments(hotComments);

                    HashSet<String> clients = collectUserIds(newComments);
                    clients.addAll(collectUserIds(hotComments));

                    Iterator<String> iterator = clients.iterator();
                    while (iterator.hasNext()) {
                        String s = iterator.next();
                        GameInfo info = gameInfoCache.getGameInfo(s);
                        if (info != null)
                            iterator.remove();
                    }

                    loadGameInfo(clients);

                    StickyListHeadersListView refreshableView = (StickyListHeadersListView) listView.getRefreshableView();
                    // The selected index is the hot row count plus the list's header views, which
                    // is the first new comment. With 3 hot rows and 1 header view, position 4 is
                    // selected.
                    if (obj != null && obj.equals("Param_Refresh_Scroll_To_New")) {
                        refreshableView.setSelection(adapter.getHotCommentCount() + refreshableView.getHeaderViewsCount());
                    }

                    notifyCommentChanged();
                    if (commentManager.hasMoreComments(commentId))
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    else
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if (adapter.getCount() == 0) {
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    Logger.e(className, "refresh comment result:" + errCode + ", aBoolean:" + hasNext);
                    ToastUtil.show(getActivity(), "拉取失败", false);
                }
                stopMtaStat();
            }

            @Override
            public void showNetworkErrorToast() {
                // A network error is only logged and ends the refresh; this path shows no toast.
                Logger.e(className, "refresh comment network error:");
                stopMtaStat();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().unregister(InfoDetailActivity.ArticleEvent.class, infoDetailListener);
        NotificationCenter.getInstance().unregister("topic_refresh_comment", topicRefreshListener);
    }

    /**
     * Returns the top of the window's visible frame, which positionPraiseIcon uses as the status
     * bar height.
     */
    public int startMtaStat() {
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Places the overlay at the tapped icon's window position, minus the title bar, the status bar
     * and 30 dp. For example, y=800 with a title of 120, a top of 60 and 30 dp at 90 px gives a
     * topMargin of 530. Only InfoDetailActivity hosts get the animation.
     */
    private void positionPraiseIcon(ImageView view) {
        int[] pos = new int[2];
        view.getLocationInWindow(pos);

        FragmentActivity activity = getActivity();
        if (activity instanceof BaseNavigationBarActivity) {
            BaseNavigationBarActivity barActivity = (BaseNavigationBarActivity) activity;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) zanIcon.getLayoutParams();

            if (activity instanceof InfoDetailActivity) {
                int titleHeight = barActivity.getTitleHeight();
                int statusBarHeight = startMtaStat();

                params.leftMargin = pos[0];
                params.topMargin = pos[1] - titleHeight - statusBarHeight - DeviceUtil.dip2px(getActivity(), 30);

                zanIcon.setLayoutParams(params);

                playPraiseAnimation(zanIcon);
            }
        }
    }

    /**
     * The overlay becomes visible when the animation starts and INVISIBLE, keeping its layout
     * space, when it ends.
     */
    private void playPraiseAnimation(final ImageView view) {
        Animation animApplaud = AnimationUtils.loadAnimation(getActivity(),
                R.anim.applaud_animation);
        animApplaud.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        view.startAnimation(animApplaud);
    }

    /**
     * Sends a praise for postId through the manager and returns its result. It returns false
     * without a call when either id is empty or the fragment is detached.
     */
    private boolean postComment(String commentId, String postId) {
        if (!TextUtils.isEmpty(postId) && !TextUtils.isEmpty(commentId)) {
            FragmentActivity activity = getActivity();
            if (null != activity) {
                return commentManager.favourComment(activity, appId, this.commentId, postId, title, sourceIntent, null);
            }
        }
        return false;
    }

    /**
     * Walks the ids from last to first and collects those that need a fetch, at most 50. The final
     * ten entries are also refetched when their profile is older than 300,000 ms (five minutes);
     * earlier entries are refetched only if uncached. For size 30, indices 29..20 use the age
     * check and 19..0 the cache check.
     */
    private void preloadUserInfo(List<String> clients) {
        if (clients == null || getActivity() == null)
            return;

        List<String> reloadClients = new ArrayList<>();
        int size = clients.size();
        //倒序查询
        for (int i = size - 1; i >= 0; --i) {
            String uuid = clients.get(i);
            // Empty ids are skipped; getView also gives "" no profile.
            if (uuid.equals(""))
                continue;

            TGPUserProfile profile = UserProfileManager.getInstance().getCachedProfile(uuid);
            long curTick = System.currentTimeMillis();
            if (i < size - 10) {
                // 最后10个之外的评论，获取不到profile的加到refresh列表中
                if (profile == null) {
                    reloadClients.add(uuid);
                    // Reaching the cap stops the walk, so when many ids are missing the earliest
                    // list entries are left out.
                    if (reloadClients.size() >= 50)
                        break;
                }
            } else if (profile == null || profile.profile == null || curTick - profile.profile.lastModifyTimestamp > 300*1000) {
                // 最后10个评论，获取不到profile或profile超过5分钟的加到refresh列表中
                reloadClients.add(uuid);
                if (reloadClients.size() >= 50) {
                    break;
                }
            }
        }

        // getView reads profiles through getCachedProfile, so a redraw posted with postTask is
        // what shows the fetched results.
        if (reloadClients.size() > 0) {
            UserProfileManager.getInstance().fetchUserProfiles(reloadClients, SOURCE_TYPE.SOURCE_TYPE_USER_DATA_LIST_COMMENT.getValue(), new BatchLoader<String, TGPUserProfile>() {

                @Override
                public void onLoaded(List<TGPUserProfile> fetchedObjects, boolean canLoadMore, BatchCallback<String, TGPUserProfile> cb) {
                    postTask(() -> adapter.notifyDataSetChanged());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 2 with RESULT_OK is rebroadcast as "topic_refresh_comment". This
        // fragment's own topicRefreshListener receives it too and turns it into
        // loadComments(null).
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            NotificationCenter.getInstance().post("topic_refresh_comment", null);
        }
    }

    /**
     * Prefixes the base page name with the host activity's simple class name, or with "" when
     * detached; for example "InfoDetailActivity_" plus the base name.
     */
    @Override
    public String getPageName() {
        FragmentActivity activity = getActivity();
        String page = activity != null ? activity.getClass().getSimpleName() : "";

        return page + "_" + super.getPageName();
    }

    /**
     * Posted by notifyCommentChanged so listeners learn the current count for the thread
     * identified by commentId and seq.
     */
    public static class CommentRefreshEvent {
        public String commentId;
        public long seq;
        public long userId;
    }

    /**
     * Adapter over two sections: hotComments first, then newComments. Positions below the hot
     * count get header id 0 and the rest get header id 1, so the sticky list shows one header per
     * section.
     */
    public class CommentAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        List<PageInfo> newComments = new ArrayList<>();
        List<PageInfo> hotComments = new ArrayList<>();
        /**
         * The full hot list; hotComments holds its first three entries until the "all hot" row is
         * tapped.
         */
        List<PageInfo> allHotComments = new ArrayList<>();

        public CommentAdapter() {

        }

        @Override
        public Object getItem(int position) {
            return getComment(position);
        }

        /**
         * Removes the comment from all three lists, since one comment may sit in several of them,
         * and disables pulling when nothing is left.
         */
        public void removeComment(PageInfo comment)
        {
            newComments.remove(comment);
            hotComments.remove(comment);
            allHotComments.remove(comment);
            notifyDataSetChanged();

            if (adapter.getCount() == 0) {
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        public int getHotCommentCount() {
            return hotComments != null ? hotComments.size() : 0;
        }

        /**
         * Copies the list and shows at most three entries; five hot comments give three rows and
         * an "all hot" button on row 2. Profiles are prefetched when missing or older than 300,000
         * ms, for shown authors and for authors of the comments they reply to.
         */
        public void setHotComments(List<PageInfo> hotComments) {
            this.allHotComments.clear();
            this.allHotComments.addAll(hotComments);

            this.hotComments.clear();
            if (this.allHotComments.size() > 3)
                this.hotComments.addAll(this.allHotComments.subList(0, 3));
            else
                this.hotComments.addAll(allHotComments);

            if (!ListUtils.isEmpty(this.hotComments)) {
                List<String> clients = new ArrayList<>();
                for (PageInfo c : this.hotComments) {
                    TGPUserProfile profile = UserProfileManager.getInstance().getCachedProfile(c.url);
                    long curTick = System.currentTimeMillis();
                    if (profile == null || profile.profile == null || curTick - profile.profile.lastModifyTimestamp > 300*1000) {
                        clients.add(c.url);
                    }

                    // The first tag is the id of the comment being replied to; getView needs its
                    // author's profile for the quoted nickname.
                    if (!ListUtils.isEmpty(c.tags)) {
                        PageInfo curComment = commentManager.getCommentById(commentId, c.tags.get(0));
                        if (curComment != null) {
                            profile = UserProfileManager.getInstance().getCachedProfile(curComment.url);
                            if (profile == null || profile.profile == null || curTick - profile.profile.lastModifyTimestamp > 300*1000) {
                                clients.add(curComment.url);
                            }
                        }
                    }
                }
                preloadUserInfo(clients);
            }

            notifyDataSetChanged();
        }

        /**
         * Replaces the new-comment list and prefetches missing or stale author profiles as
         * setHotComments does, including authors of replied-to comments.
         */
        public void setNewComments(List<PageInfo> newComments) {
            this.newComments.clear();
            this.newComments.addAll(newComments);
            if (!ListUtils.isEmpty(this.newComments)) {
                List<String> clients = new ArrayList<>();
                for (PageInfo c : this.newComments) {
                    TGPUserProfile profile = UserProfileManager.getInstance().getCachedProfile(c.url);
                    long curTick = System.currentTimeMillis();
                    if (profile == null || profile.profile == null || curTick - profile.profile.lastModifyTimestamp > 300 * 1000) {
                        clients.add(c.url);
                    }

                    if (!ListUtils.isEmpty(c.tags)) {
                        PageInfo curComment = commentManager.getCommentById(commentId, c.tags.get(0));
                        if (curComment != null) {
                            profile = UserProfileManager.getInstance().getCachedProfile(curComment.url);
                            if (profile == null || profile.profile == null || curTick - profile.profile.lastModifyTimestamp > 300 * 1000) {
                                clients.add(curComment.url);
                            }
                        }
                    }
                }
                preloadUserInfo(clients);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return newComments.size() + hotComments.size();
        }

        /**
         * Maps a flat position onto the two sections; with 3 hot and 10 new comments, position 4
         * returns newComments.get(1).
         */
        public PageInfo getComment(int position) {
            int hotCommentCount = hotComments.size();
            return position < hotCommentCount ? hotComments.get(position) : newComments
                    .get(position - hotCommentCount);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Decodes rank icons as RGB_565 at density 320 with exact scaling and caches them in
         * memory and on disk. A new builder is made on each getView call.
         */
        private DisplayImageOptions.Builder buildImageOptions() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDensity = 320;

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().decodingOptions(options)
                    .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true);
            return builder;
        }

        /**
         * Returns null when the game info lacks an area or a token, and the avatar click then does
         * nothing.
         */
        private UserId toUserId(GameInfo info) {
            // 异常处理
            if (null == info || null == info.area_info || null == info.area_info.area_id
                    || null == info.game_token)
                return null;
            return BattleProxyUtil.buildUserIdWithArea(info.area_info.area_id, info.game_token.utf8());
        }

        /**
         * Binds one row. Rows are recycled, so each view that a branch may change is first reset
         * to its default.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PageInfo comment = getComment(position);
            final ViewHolder holder;

            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_info_comment, parent, false);
                holder.nameLine = (ViewGroup) convertView.findViewById(R.id.name_line);
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.img);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_gender);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.iv_duanwei);
                holder.zanIconView = (ImageView) convertView.findViewById(R.id.zan_icon);
                holder.contentView = (TextView) convertView.findViewById(R.id.trend_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.praiseCountView = (TextView) convertView.findViewById(R.id.praise_count);
                holder.expandAllView = (TextView) convertView.findViewById(R.id.expand_all);
                holder.zanArea = (LinearLayout) convertView.findViewById(R.id.ll_zan_area);
                holder.allHotView = (TextView) convertView.findViewById(R.id.tv_all_hot);
                holder.hotIcon = (ImageView) convertView.findViewById(R.id.img_hot_icon);
                holder.hotTagView = (TextView) convertView.findViewById(R.id.tv_hot_tag);
                holder.divider = (ImageView) convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String userId = comment.url;
            holder.nameView.setTag(userId);

            //set default
            holder.avatar.setImageResource(R.drawable.sns_default);
            holder.nameView.setText("");
            holder.genderIcon.setVisibility(View.GONE);

            String nick = null;

            holder.divider.setVisibility(View.VISIBLE);
            // The "all hot" button appears only on the last visible hot row, and only while some
            // hot comments are hidden. After expansion the sizes are equal, so it disappears on
            // the next bind.
            if (allHotComments.size() > 0 && allHotComments.size() > hotComments.size() && position == hotComments.size() - 1) {
                holder.allHotView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.INVISIBLE);
                holder.allHotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (allHotComments.size() > 0) {
                            hotComments.clear();
                            hotComments.addAll(allHotComments);
                            notifyDataSetChanged();
                        }
                    }
                });
            } else {
                holder.allHotView.setVisibility(View.GONE);
                holder.allHotView.setOnClickListener(null);
            }

            // 默认隐藏热点标签
            holder.hotIcon.setVisibility(View.GONE);
            convertView.setBackgroundDrawable(null);
            holder.avatar.setBorderWidth(0.0f);
            holder.nameView.setTextColor(getResources().getColor(R.color.common_color_c505));
            holder.hotTagView.setVisibility(View.GONE);
            convertView.setPadding(DeviceUtil.dip2px(CommentFragment.this.getContext(), 12), 0, 0, 0);

            // Without a cached profile, the avatar and name keep the defaults set above.
            if (!userId.equals("")) {
                final TGPUserProfile userProfile = UserProfileManager.getInstance().getCachedProfile(userId);
                if (userProfile != null && userProfile.profile != null) {
                    View.OnClickListener clickListener =
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Game info is looked up at click time, so info fetched after
                                    // the row was bound is still used.
                                    UserId id = toUserId(gameInfoCache.getGameInfo(userId));
                                    if (null != id)
                                    {
                                        BattleUserActivity.launch(CommentFragment.this.getActivity(),
                                                id, userProfile.profile.headUrl);
                                    }
                                }
                            };

                    if (!TextUtils.isEmpty(userProfile.profile.headUrl))
                        ImageLoader.getInstance().displayImage(userProfile.profile.headUrl, holder.avatar);
                    nick = userProfile.profile.nickName;
                    holder.nameView.setText(userProfile.profile.nickName);

                    if (userProfile.isFemale()) {
                        holder.genderIcon.setImageResource(R.drawable.person_center_female);
                        holder.genderIcon.setVisibility(View.VISIBLE);
                    } else
                        holder.genderIcon.setVisibility(View.GONE);

                    holder.avatar.setOnClickListener(clickListener);
                    holder.nameLine.setOnClickListener(clickListener);
                }

            }
            GameInfo gameInfo = gameInfoCache.getGameInfo(userId);
            // Missing game info or a level of -1 hides the rank icon as INVISIBLE, which keeps its
            // space.
            final int duanwei = BattleProxyUtil.getAreaLevel(gameInfo);
            if (DebugConfig.DEBUG_MODE) {
                Logger.i(className, "duanwei:" + duanwei + ", uuid:" + userId);
            }
            if (gameInfo != null && duanwei != -1) {
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage(UrlBuilder.getCommentLevelIconUrl(duanwei),
                        holder.rankIcon, buildImageOptions().build());
                holder.rankIcon.setVisibility(View.VISIBLE);
            } else
                holder.rankIcon.setVisibility(View.INVISIBLE);

            // A reply, whose first tag is found in the manager, is shown as its own summary + "
            // ||" + nickname + ": " + the quoted summary, with spans coloring the two added parts.
            String summary = comment.summary;
            PageInfo ref = null;
            if (!ListUtils.isEmpty(comment.tags)) {
                ref = commentManager.getCommentById(commentId, comment.tags.get(0));
            }

            boolean hasMore = false;
            String replyAccount = "";
            String replyContent = "";
            if (ref != null) {
                // oldSize marks where the reply part starts, middleSize where the quoted text
                // starts and newSize the total length; the spans are laid over these offsets.
                int oldSize = summary.length();
                summary = summary + " ||";
                TGPUserProfile rpProfile = UserProfileManager.getInstance().getCachedProfile(ref.url);
                if (rpProfile != null && rpProfile.profile != null) {
                    summary += rpProfile.profile.nickName;
                    replyAccount = rpProfile.profile.nickName;
                } else {
                    summary += "掌上王者荣耀用户";
                    replyAccount = "掌上王者荣耀用户";
                }

                summary += ": ";
                int middleSize = summary.length();

                summary += ref.summary;
                replyContent = ref.summary;
                int newSize = summary.length();

                int oldTextSize = oldSize;
                int maxLength = 97;
                String displayText = summary;
                // Text longer than 97 chars is cut to 97 plus "...". With a 2-char summary,
                // nickname "Bob" and a 100-char quote: oldSize 2, middleSize 10, newSize 110. The
                // result shows 97 chars + "...", with the nickname span over 2..10 and the quote
                // span over 10..97.
                if (newSize > maxLength) {
                    displayText = summary.substring(0, maxLength) + "...";
                    hasMore = true;
                }

                SpannableStringBuilder style = new SpannableStringBuilder(displayText);
                if (hasMore) {
                    // Spans are clamped to 97 so they never extend past the kept text; a nickname
                    // part starting at or beyond 97 gets no span.
                    if (oldTextSize < maxLength) {
                        middleSize = middleSize > maxLength ? maxLength : middleSize;
                        ForegroundColorSpan nickSpan = new ForegroundColorSpan(Color.rgb(57, 70, 124));
                        style.setSpan(nickSpan, oldSize, middleSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // 被回复文案，超出97个字符的部分不显示
                    if (middleSize < maxLength && newSize > maxLength) {
                        ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.rgb(139, 139, 139));
                        style.setSpan(textSpan, middleSize, maxLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    // Untruncated text colors the nickname part from oldSize to middleSize and the
                    // quote from middleSize to the end.
                    ForegroundColorSpan nickSpan = new ForegroundColorSpan(Color.rgb(57, 70, 124));
                    style.setSpan(nickSpan, oldSize, middleSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.rgb(139, 139, 139));
                    style.setSpan(textSpan, middleSize, newSize, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.contentView.setText(style);
            } else {
                int newSize = summary.length();
                int maxLength = 97;
                String displayText = summary;
                if (newSize > maxLength) {
                    displayText = summary.substring(0, maxLength) + "...";
                    hasMore = true;
                }
                holder.contentView.setText(displayText);
            }

            // Expanding opens the full-content screen with the comment's own summary and the
            // quoted nickname and text.
            if (hasMore) {
                holder.expandAllView.setVisibility(View.VISIBLE);
                final String fullAccount = replyAccount;
                final String fullContent = replyContent;
                View.OnClickListener expandListener = v -> launchFullComment(comment, fullAccount, fullContent, v);
                holder.expandAllView.setOnClickListener(expandListener);
            } else
                holder.expandAllView.setVisibility(View.GONE);

            // A row is the user's own when the session id equals the comment's author id; this
            // selects the delete menu instead of report.
            final String currentUserId = TApplication.getSession(getActivity()).getSessionId();
            final boolean isSelf = currentUserId.equals(comment.url);

            final String clickNick = nick;
            // Copy uses this full string, untruncated and including any quoted reply, not the
            // displayed text.
            final String clickContent = summary;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdapterView.OnItemClickListener listener = (adapterView, itemView, which, itemId) ->
                            onItemSelected(comment, clickNick, holder, clickContent, isSelf, currentUserId, adapterView, itemView, which, itemId);
                    if (isSelf) {
                        ConfirmDialogHelper.show(getActivity(), "请选择", REPLY_COPY_DELETE_ITEMS, listener);
                    } else {
                        ConfirmDialogHelper.show(getActivity(), "请选择", REPLY_COPY_REPORT_ITEMS, listener);
                    }
                }

                // Acts on the chosen menu index; taps on disabled dialog rows are ignored.
                final void onItemSelected(PageInfo comment, String nick, ViewHolder holder, String summary, boolean isSelf, String currentUserId, AdapterView<?> adapterView, View view, final int which, long itemId) {
                    if (!view.isEnabled())
                        return;
                    switch (which) {
                        case 0: {
                            // Reply opens the input screen with the thread, the comment's title
                            // field and the author nickname, which is null when no profile was
                            // cached.
                            if (null != getActivity()) {
                                CommentInputActivity.launchActivity(CommentFragment.this,
                                        appId, commentId, comment.title, nick, title, sourceIntent);
                            }
                        }
                        break;
                        case 1: //复制
                        {
                            // Copy runs only when the row shows some text.
                            if (holder.contentView.getText().length() > 0) {
                                ClipboardUtil.setText(getActivity(), summary);
                                ToastUtil.show(getActivity(), "已成功复制到粘贴板！", false);
                            }
                        }
                        break;
                        case 2: //删除/举报
                        {
                            if (isSelf) {
                                // The delete result is handled through postTask. The row is
                                // removed and a new total published only when the code is zero and
                                // the flag is true.
                                final OperationCallback<Boolean> cb = new OperationCallback<Boolean>() {
                                    @Override
                                    public void onOperationResult(final int errCode, final Boolean value) {
                                        postTask(() -> handleDeleteResult(errCode, value, comment));
                                    }

                                    final void handleDeleteResult(final int errCode, final Boolean value, PageInfo notifyItem) {
                                        if (errCode == 0 && value) {
                                            adapter.removeComment(notifyItem);

                                            ToastUtil.show(getActivity(), "删除成功", true);
                                            notifyCommentChanged();
                                        }
                                    }
                                };

                                commentManager.deleteComment(getActivity(), appId, commentId, comment, currentUserId, cb);
                            } else {
                                // A comment already flagged isRead opens no dialog, so each
                                // comment is reported at most once from this screen.
                                boolean isRead = comment.isRead;
                                if (!isRead) {
                                    ReportReasonDialog.show(getActivity(), new ReportReasonDialog.ReasonSelectListener() {
                                        @Override
                                        public void onReasonSelected(int reason) {
                                            reportComment(comment, reason);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }

                // The report call returns a boolean at once. On true the comment is flagged and
                // removed from the list; otherwise a network error toast shows.
                final void reportComment(PageInfo comment, int reason) {
                    boolean isSuccess = commentManager.reportComment(getActivity(), appId, commentId, comment, reason, null);
                    if (isSuccess) {
                        ToastUtil.show(getActivity(), "举报已提交\n感谢你的支持！", false);
                        comment.isRead = true;
                        adapter.removeComment(comment);
                    } else {
                        ToastUtil.showNetworkError(getActivity());
                    }
                }
            });

            // The comment's id field is formatted as a relative time, the praise count is hidden
            // at zero, and isTop picks the red or gray praise icon.
            holder.timeView.setText(DateUtil.formatRelativeTime(comment.id));
            String ct = NumberFormatUtil.formatCountWithSuffix(comment.count, "");
            holder.praiseCountView.setVisibility(comment.count > 0 ? View.VISIBLE : View.GONE);
            holder.praiseCountView.setText(ct);
            if (comment.isTop)
                holder.zanIconView.setImageResource(R.drawable.praise_red_checked);
            else
                holder.zanIconView.setImageResource(R.drawable.praise_gray);

            holder.zanArea.setOnClickListener(v -> onPraiseClicked(comment, holder, position, v));

            return convertView;
        }

        private void launchFullComment(PageInfo comment, String nick, String summary, View v) {
            InfoCommentFullContentActivity.launchActivity(CommentFragment.this.getActivity(), comment.summary, nick, summary, 97);
        }

        /**
         * Offline, and while not destroyed, this shows a network error. Otherwise a comment not
         * yet praised is praised through postComment. On success the row updates at once, the
         * overlay animation plays, and the list redraws on a later main-thread pass.
         */
        private void onPraiseClicked(PageInfo comment, ViewHolder holder, int position, View view) {
            NetUtil.NetInfo info = NetUtil.getNetInfo(CommentFragment.this.getContext());
            if (info == NetUtil.NetInfo.UNAVAILABLE && !isDestroyed()) {
                ToastUtil.showNetworkError(CommentFragment.this.getContext());
            } else {
                if (!comment.isTop) {
                    Properties prop = new Properties();
                    prop.put("comment_id", comment.title == null ? "" : comment.title);
                    MtaHelper.trackEvent("INFO_COMMENT_PRAISE_CLICK");
                    boolean ok = postComment(CommentFragment.this.commentId, comment.title);
                    if (ok) {
                        comment.isTop = true;
                        updatePraiseView(comment, holder, true);
                        // Equal entries in the other section's list are also marked as praised and
                        // their counts raised.
                        if (position >= hotComments.size()) {
                            for (PageInfo c : hotComments) {
                                if (c.equals(comment)) {
                                    c.isTop = true;
                                    c.count++;
                                }
                            }
                        } else {
                            for (PageInfo c : newComments) {
                                if (c.equals(comment)) {
                                    c.isTop = true;
                                    c.count++;
                                }
                            }
                        }
                        MainHandler.getInstance().post(this::refreshView);
                    }
                }
            }
        }

        /**
         * Redraws all rows; onPraiseClicked posts this to the main handler.
         */
        final void refreshView() {
            notifyDataSetChanged();
        }

        /**
         * Header view for each section: the hot label for positions in the hot range, the new
         * label otherwise.
         */
        @Override
        public View getHeaderView(int headerViewPosition, View convertView, ViewGroup parent) {
            SectionHolder holder;
            if (null == convertView) {
                holder = new SectionHolder();
                convertView = LayoutInflater.from(CommentFragment.this.getActivity()).inflate(
                        R.layout.layout_info_comment_section, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_section_title);
                convertView.setTag(holder);
            } else {
                holder = (SectionHolder) convertView.getTag();
            }

            int hotCommentCount = hotComments.size();

            if (headerViewPosition < hotCommentCount) {
                holder.titleView.setText("最热评论");
                holder.titleView.setBackgroundResource(R.drawable.info_comment_hot_label);
            } else {
                holder.titleView.setText("最新评论");
                holder.titleView.setBackgroundResource(R.drawable.info_comment_new_label);
            }
            return convertView;
        }

        @Override
        public long getHeaderId(int i) {
            // Consecutive positions sharing an id form one section, so only two headers ever
            // appear.
            int hotCommentCount = hotComments.size();
            return i < hotCommentCount ? 0 : 1;
        }

        /**
         * Praising raises the count, forcing it to at least 1, shows it and plays the overlay.
         * Unpraising lowers it and hides the count at zero or below.
         */
        private void updatePraiseView(PageInfo comment, ViewHolder holder, boolean isPraise) {
            if (isPraise) {
                holder.zanIconView.setImageResource(R.drawable.praise_red_checked);
                comment.count++;
                if (comment.count <= 0) {
                    comment.count = 1;
                }
                holder.praiseCountView.setText(NumberFormatUtil.formatCountWithSuffix(comment.count, ""));
                holder.praiseCountView.setVisibility(View.VISIBLE);
                positionPraiseIcon(holder.zanIconView);
            } else {
                holder.zanIconView.setImageResource(R.drawable.praise_gray);
                comment.count--;
                holder.praiseCountView.setText(NumberFormatUtil.formatCountWithSuffix(comment.count, ""));
                if (comment.count <= 0) {
                    holder.praiseCountView.setVisibility(View.GONE);
                }
            }
        }

        class SectionHolder {
            TextView titleView;
        }
    }

    /**
     * Holds a row's child views in the row's tag so getView skips findViewById on recycled rows.
     */
    public static class ViewHolder {
        RoundedImageView avatar;
        ImageView genderIcon;
        TextView nameView;
        ImageView rankIcon;
        TextView contentView;
        TextView timeView;
        TextView praiseCountView;
        TextView expandAllView;
        ImageView zanIconView;
        LinearLayout zanArea;
        TextView allHotView;
        ImageView hotIcon;
        TextView hotTagView;

        /**
         * Clickable area holding the name; it shares the avatar's click listener.
         */
        ViewGroup nameLine;
        /* 线 */
        ImageView divider;
    }
}
