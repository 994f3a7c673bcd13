/*
 * Abstract base for feed entries whose fields all live in a map built from JSON. createItem and
 * fromJson choose the concrete class by matching the map's "type" value against FeedItemType,
 * create it by reflection and call setData, which also caches the type. The adapter calls bind,
 * which fills the title, tags, click handler and count in that order. countText and timestampText
 * are filled only by formatCount and formatTimestamp, so those must run before binding. Parceling
 * writes the map as a JSON string, and CREATOR rebuilds the item through fromJson.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.DateUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.FeedItemType;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.tgp.util.BaseListAdapter;
import com.tencent.tgp.util.JsonMapUtil;
import com.tencent.tgp.util.JsonUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.CacheHelper;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFeedItem implements Parcelable, BaseListAdapter.ListItem {

    public interface ItemListener {
        void onItemClick(View v, BaseFeedItem item);
        void onItemAction(String name, int id);
    }

    /**
     * The only place data and type are set. getViewType, getLayoutRes and toString all dereference
     * type, so an item needs setData before adapter use.
     */
    public final void setData(Map<String, Object> data) {
        this.data = data;
        this.type = findType(data);
    }

    public void formatCount() {
        this.countText = NumberFormatUtil.formatCount(getClickNum());
    }

    public void formatTimestamp() {
        this.timestampText = formatDate(getPublishTime());
    }

    public int getClickNum() {
        return JsonUtil.getInteger(data, "click_num", 0);
    }

    public abstract String getId();

    public abstract String getTitle();

    public abstract long getPublishTime();

    /**
     * Forces the lazy label cache to fill ahead of binding.
     */
    public void loadLabels() {
        getLabels();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    protected Map<String, Object> data;
    protected FeedItemType type;
    protected String countText; // 缓存计算好的字串
    public String timestampText;

    protected ItemListener listener;
    private List<String> labels;
    protected boolean isNew; // 是否显示为新资讯

    protected void notifyClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, this);
        }
    }

    /**
     * Returns null on malformed JSON, on an unknown type, or when the class cannot be
     * instantiated.
     */
    public static BaseFeedItem fromJson(String json) {
        BaseFeedItem ret = null;

        try {
            Map<String, Object> map = JsonMapUtil.toMap(new JSONObject(json));
            ret = createItem(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * The class from FeedItemType is created with newInstance, so each concrete item needs an
     * accessible no-argument constructor. The result is null if the type is unknown, has no class,
     * or instantiation fails.
     */
    public static BaseFeedItem createItem(Map<String, Object> map) {
        BaseFeedItem ret = null;

        FeedItemType type = findType(map);
        if (type == null) {
            return ret;
        }
        Class<?> clazz = type.getClazz();
        if (clazz == null) {
            return ret;
        }

        try {
            ret = (BaseFeedItem) clazz.newInstance();
            ret.setData(map);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Does a linear scan of the enum and returns the first constant whose description equals the
     * map's "type" string. A missing type never equals a description, so the result is null.
     */
    public static FeedItemType findType(Map<String, Object> map) {
        FeedItemType ret = null;
        try {
            String type = JsonUtil.getString(map, "type");
            for (FeedItemType t : FeedItemType.class.getEnumConstants()) {
                if (t.getTypeDesc().equals(type)) {
                    ret = t;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public final FeedItemType getType() {
        return type;
    }

    // 以下几个从 data 里获取
    protected String getSrc() {
        return JsonUtil.getString(data, "src", "");
    }

    public String getCommentInfo() {
        return JsonUtil.getString(data, "comment_info", "");
    }

    public String getUrl() {
        return JsonUtil.getString(data, "url", "");
    }

    public String getIntentUri() {
        return JsonUtil.getString(data, "intent");
    }

    /**
     * Returns the stored value unscaled, unlike AlbumFeedItem.getPublishTime, which converts
     * seconds to milliseconds.
     */
    public long getPublicationDate() {
        return JsonUtil.getInteger(data, "publication_date", 0);
    }

    /**
     * Keeps only the text before the first space of the relative time string. A string with no
     * space is returned whole.
     */
    public static String formatDate(long timeInMs) {
        String t = DateUtil.formatRelativeTime(timeInMs * 1);
        int i = t.indexOf(" ");
        return i >= 0 ? t.substring(0, i) : t;
    }

    /**
     * The comment info is put into the click-count URL template with String.format, so the
     * template needs a placeholder for it. The request runs without waiting, and its outcome is
     * only logged.
     */
    public static void reportUrl(String str) {
        String url = UrlBuilder.getClickNumUrl();
        Downloader jsonDownloader = Downloader.DownloaderFactory.create(String.format(url, str), false, false);
        jsonDownloader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String s) {
            }

            @Override
            public void onFinish(String s, Downloader.ResultCode code, String result) {
                Logger.info("BaseFeedItem", "code:" + code + ", result:" + result);
            }
        });
    }

    public static String normalizeUrl(String intent) {

        // type=1 的 tkv 链接转为 chat_room 链接
        if (intent.startsWith("mwzry://tkv")) {
            Uri uri = Uri.parse(intent);
            if ("1".equals(uri.getQueryParameter("type"))) {
                String vid = uri.getQueryParameter("vid");
                String match_name = uri.getQueryParameter("match_name");
                if (match_name == null) {
                    match_name = "";
                }
                String match_pk = uri.getQueryParameter("match_pk");
                if (match_pk == null) {
                    match_pk = "";
                }
                String icon_url = uri.getQueryParameter("icon_url");
                if (icon_url == null) {
                    icon_url = "";
                }
                intent = String.format("mwzry://chat_room?vid=%s&qtvid=%s&match_name=%s&match_pk=%s&icon_url=%s",
                        vid, "", match_name, match_pk, icon_url);
            }
        }

        return intent;
    }


    /**
     * Tracks the click, records the view time, updates the highlight, reports the comment info,
     * then tries to open the intent URI. Returns true only when an activity resolved and was
     * started. Any exception, including a null type, is logged and gives false, which lets
     * subclasses fall back to their own handling.
     */
    public boolean handleClick(Context context, View itemView, String category) {
        boolean success = false;
        try {
            // 上报埋点
            Properties props = new Properties();
            props.setProperty("type", getType().getTypeDesc() + "");
            props.setProperty("name", getClass().getSimpleName());
            final String name = category == null ? "" : category;
            props.setProperty("channel", name);
            MtaHelper.trackEvent("INFO_CLICK_DETAIL", props, true);

            // 缓存时间戳
            CacheHelper.putCache("feed_" + getId(), (int) (System.currentTimeMillis() / 1000));
            // Repaints a new item with the normal background at once, so it stops looking new
            // without waiting for a rebind.
            if (isNew) {
                View v = itemView.findViewById(R.id.container_view);
                if (v != null) {
                    v.setBackgroundColor(itemView.getResources().getColor(R.color.common_color_c21));
                }
            }

            // 上报 commentinfo
            reportUrl(getCommentInfo());

            if (!TextUtils.isEmpty(getIntentUri())) {

                String intent = BaseFeedItem.normalizeUrl(getIntentUri());

                // 跳转
                Intent mIntent = new Intent("android.intent.action.VIEW");

                mIntent.setData(appendOpenId(Uri.parse(intent)));
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // No matching activity means the link cannot be handled here, so false is returned
                // and a caller such as AlbumFeedItem can open its own page.
                if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(mIntent);
                    success = true;
                } else {
                    success = false;
                }

            }

        } catch (Exception e) {
            Logger.error("BaseFeedItem", "", e);
        }

        return success;
    }

    /**
     * Adds the logged-in user's openId as a query parameter. If the session cannot be read or the
     * cast fails, the URI is returned unchanged.
     */
    private Uri appendOpenId(Uri data) {
        try {
            final LoginSession s = (LoginSession)TApplication.getInstance().getSession();
            final String openId = s.getPlatOpenId();
            data = data.buildUpon().appendQueryParameter("openId", openId).build();
        } catch (Throwable e) {
            // ignore
        }
        return data;
    }

    public void setNewItem(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public final int getViewType() {
        return getType().getTypeCode();
    }

    // 要在 type 初始化之后调用
    @Override
    public final int getLayoutRes() {
        return getType().getLayoutResId();
    }

    /**
     * Built once and cached. Later changes to data do not refresh it. It keeps at most two
     * non-empty label_name values, each prefixed with "#", and skips empty names without counting
     * them; for example, names "", "a", "b", "c" give ["#a", "#b"]. A missing list or an exception
     * leaves a list that is never null: empty if nothing was added, or whatever was added before
     * the failure.
     */
    public List<String> getLabels() {
        if (labels == null) {
            try {
                List<Map<String, Object>> list;
                list = JsonUtil.getList(data, "label_info");
                if (list != null) {
                    labels = new ArrayList<>();
                    int validTagsCnt = 0;
                    for (Map<String, Object> label : list) {
                        String tag = getLabelName(label);
                        if(validTagsCnt >= 2){
                            // 目前最多只显示两个标签，取前两个
                            break;
                        }
                        if(!TextUtils.isEmpty(tag)) {
                            labels.add("#" + tag);
                            validTagsCnt++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (labels == null) {
                labels = new ArrayList<>();
            }
        }
        return labels;
    }

    private String getLabelName(Map<String, Object> labelInfo) {
        return JsonUtil.getString(labelInfo, "label_name");
    }

    public boolean isTop() {
        return JsonUtil.getBoolean(data, "is_top", false);
    }

    /**
     * labelColors and labelBackgrounds are parallel tables indexed by the same label id, so an id
     * picks both a text color and a matching background.
     */
    private static int[] labelColors = new int[]{R.color.common_color_c30, R.color.common_color_c601, R.color.common_color_c902,
            R.color.common_color_c3, R.color.common_color_c26, R.color.common_color_c502};
    private static int[] labelBackgrounds = new int[]{R.drawable.bg_top_label, R.drawable.bg_announcement_label, R.drawable.bg_activity_label,
            R.drawable.bg_match_label, R.drawable.bg_version_label, R.drawable.bg_live_label};

    @Override
    public void bind(ViewHolder holder, int position, int state) {
        bindItem(holder, position);
    }

    /**
     * Subclasses extend this by overriding the steps or by adding work after calling super, as
     * AlbumFeedItem does with its pictures.
     */
    public void bindItem(ViewHolder holder, int position) {
        bindTitle(holder, position);
        bindTags(holder, position);
        bindClick(holder, position);
        bindCount(holder, position);
    }

    /**
     * The text "0" hides the count. Any other value, including one that has not been formatted
     * yet, makes the view visible.
     */
    protected void bindCount(ViewHolder holder, int position) {
        TextView countView = holder.findView(R.id.count_view);
        if (countView != null) {
            if ("0".equals(countText)) {
                countView.setVisibility(View.GONE);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText(countText);
            }
        }

        TextView timestampView = holder.findView(R.id.timestamp_view);
        if (timestampView != null) {
            timestampView.setText(timestampText);
        }
    }

    /**
     * Not part of bindItem; subclasses call it to paint new items with the highlight background
     * and others with the normal one.
     */
    protected void bindContainer(ViewHolder holder) {
        final View mContainer = holder.findView(R.id.container_view);
        if (mContainer != null) {
            Resources res = mContainer.getResources();
            if(isNew){
                mContainer.setBackgroundColor(res.getColor(R.color.new_item_bg));
            }else{
                mContainer.setBackgroundColor(res.getColor(R.color.common_color_c21));
            }
        }
    }

    /**
     * Unlike the other bind steps this one has no null check, so each layout bound through
     * bindItem needs a title_view.
     */
    private void bindTitle(ViewHolder holder, int position) {
        TextView title = (TextView) holder.findView(R.id.title_view);
        title.setText(getTitle());
    }

    /**
     * The debounced listener only forwards the click to the ItemListener. Subclasses can register
     * more views the same way.
     */
    protected void bindClick(final ViewHolder holder, int position) {
        final View view = holder.findView(R.id.container_view);
        if (view != null) {
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    notifyClick(v);
                }
            });
        }
    }

    /**
     * Ids 0 to 5 index the table; any other id falls back to the first background.
     */
    public static int getLabelBackground(int id){
        if(id >= labelBackgrounds.length || id < 0){
            return R.drawable.bg_top_label;
        }
        return labelBackgrounds[id];
    }

    /**
     * Ids 0 to 5 index the table; any other id falls back to the first color.
     */
    public static int getLabelTextColor(int id){
        if(id >= labelColors.length || id < 0){
            return R.color.common_color_c30;
        }
        return labelColors[id];
    }
    /**
     * Replaced on every bindTags call, so it holds the tag views of the holder bound most
     * recently.
     */
    List<TextView> tagViews = new ArrayList<TextView>(){{

    }};

    /**
     * A parsed privilege_label_list takes priority. Each entry is styled by its label_id through
     * the color and background tables, so id 7 gets the first table entries. When that list is
     * present but empty, both tags are hidden and the plain labels are not shown. Otherwise the
     * cached "#" labels are shown in the plain tag color. Slots left unused are set to GONE.
     */
    private void bindTags(final ViewHolder holder, int position) {

        tagViews = new ArrayList<TextView>() {{
            add((TextView) holder.findView(R.id.tag_1_view));
            add((TextView) holder.findView(R.id.tag_2_view));
        }};
		if(data != null && data.containsKey("privilege_label_list")){
			List<Map<String, Object>> info;
			info = JsonUtil.getList(data, "privilege_label_list");
			if(info != null){
				int i = 0;
				for (; i < info.size() && i < tagViews.size(); ++i) {
					Map<String, Object> label = info.get(i);
					int label_id = JsonUtil.getInteger(label, "label_id");
					String tag = JsonUtil.getString(label, "label_name");
					TextView textView = tagViews.get(i);
					textView.setText(tag);
					textView.setVisibility(View.VISIBLE);
					textView.setBackgroundResource(getLabelBackground(label_id));
					textView.setTextColor(textView.getResources().getColor(getLabelTextColor(label_id)));
				}

				for (; i < tagViews.size(); ++i) {
					tagViews.get(i).setVisibility(View.GONE);
				}
				return;
			}
		}
        List<String> tags = getLabels();
        int i = 0;
        for (; i < tags.size() && i < tagViews.size(); ++i) {
            String tag = tags.get(i);
            TextView textView = tagViews.get(i);
            textView.setVisibility(View.VISIBLE);
            Resources res = TApplication.getInstance().getResources();
            textView.setText(tag);
            textView.setTextColor(res.getColor(R.color.tag_color));
            // Clears any privilege background that a recycled view may still carry from an earlier
            // binding.
            textView.setBackgroundDrawable(null);
            textView.setEnabled(false);
        }

        for (; i < tagViews.size(); ++i) {
            tagViews.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Uses the default flat placeholder while the image loads.
     */
    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.wzry_flat_bg);
    }

    public static void loadImage(String url, ImageView imageView, int resId) {
        ImageLoaderHelper.displayImage(url, imageView, resId);
    }

    @Override
    public String toString() {
        return String.format("%s{type=%s&id=%s}", getClass().getSimpleName(), getType().getTypeDesc(), getId());
    }

///////////////////////////// CREATOR 部分
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the data map is written. type is worked out again by fromJson, but isNew, the formatted
     * texts, labels and the listener start fresh after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            JSONObject obj = (JSONObject) JsonMapUtil.toJson(data);
            dest.writeString(obj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<BaseFeedItem> CREATOR = new Parcelable.Creator<BaseFeedItem>() {
        @Override
        public BaseFeedItem createFromParcel(Parcel src) {
            // Goes through fromJson, so the rebuilt object is the subclass that matches the stored
            // type.
            return BaseFeedItem.fromJson(src.readString());
        }

        @Override
        public BaseFeedItem[] newArray(int q) { return new BaseFeedItem[q]; }
    };
}
