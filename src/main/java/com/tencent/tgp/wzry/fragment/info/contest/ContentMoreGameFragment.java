/*
 * Paged list of contest games that loads page by page through a timestamp cursor. Each refresh
 * builds a GameListRequest whose full URL comes from getCompetitionListUrl(lastTimestamp).
 * GameListCallback appends the returned GameBeans to GameAdapter, keeps the response's
 * last_timestamp as the next cursor and passes next_page to setForceBothMode. Tapping a game's
 * image opens ContestCenterActivity for that game's id.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.util.List;

public class ContentMoreGameFragment extends BaseListFragment<ContentMoreGameFragment.GameBean> {
    /**
     * Paging cursor put into the list URL; "0" asks for the first page, and each non-empty
     * response replaces it with its last_timestamp.
     */
    private String lastTimestamp = "0";
    /**
     * Created lazily and kept, so every createAdapter call returns the same instance.
     */
    private GameAdapter adapter;

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        // Bottom padding of 9dp, converted to pixels through DeviceUtil.dip2px, plus no divider
        // and a transparent cache color hint.
        listView.setPadding(0, 0, 0, DeviceUtil.dip2px(getContext(), 9f));
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
    }

    @Override
    protected void setRefreshing(boolean fromMTA) {
        super.setRefreshing(fromMTA);

        // start paging from the beginning again
        if(fromMTA){
            lastTimestamp = "0";
        }

        // When fromMTA is false the current cursor is kept, so the request asks for the page after
        // the last one loaded.
        GameListRequest request = new GameListRequest(UrlBuilder.getCompetitionListUrl(lastTimestamp));
        // GamePageParam has no fields; everything the server gets is in the URL.
        request.request(new GamePageParam(), new GameListCallback());
    }

    @Override
    public ListDataAdapter createAdapter() {
        if (adapter == null) {
            adapter = new GameAdapter(getActivity());
        }

        return adapter;
    }

    private class GameListCallback implements ResultCallback<ContestGameResult> {

        @Override
        public void onError(int code, String msg) {
            // A failed request reports its code through showError and leaves the cursor unchanged.
            showError(code);
        }

        @Override
        public void onSuccess(ContestGameResult result) {
            // The cursor advances only when a non-empty page arrives. A null or empty result
            // leaves it as is, passes false to setForceBothMode and ends the refresh.
            if(result != null && !ListUtils.isEmpty(result.gameBeanList)){
                GameBean lastGame = result.gameBeanList.get(result.gameBeanList.size() - 1);
                // The response's last_timestamp is taken as sent and becomes the cursor for the
                // next request.
                lastTimestamp = result.last_timestamp;
                appendData(result.gameBeanList);
                // next_page decides the value passed to setForceBothMode; if the field is missing
                // from the JSON, Gson leaves the boolean at false.
                setForceBothMode(result.hasNextPage);
            }else{
                setForceBothMode(false);
                // An empty page is reported through showError with code 0 rather than a code
                // supplied by the server.
                showError(0);
            }
        }
    }

    public static class GamePageParam {
    }

    /**
     * Inner, non-static class, so each request holds a reference to the fragment. buildUrl returns
     * the full list URL unchanged, and getBaseUrl derives the host from that same string with
     * extractHost.
     */
    public class GameListRequest extends JsonProtocol<ContentMoreGameFragment.GamePageParam, ContentMoreGameFragment.ContestGameResult> {
        private String pageKey;

        public GameListRequest(String pageKey){
            this.pageKey = pageKey;
        }

        @Override
        protected String buildUrl(ContentMoreGameFragment.GamePageParam param) {
            return pageKey;
        }

        @Override
        protected String getBaseUrl() {
            return extractHost(pageKey);
        }
    }

    /**
     * Gson body of the list response; SerializedName maps next_page to hasNextPage and list to
     * gameBeanList, so these keys must match the server JSON.
     */
    public static class ContestGameResult extends ProtocolResult implements NonProguard {
        @SerializedName("code")
        public int code; //请求结果
        @SerializedName("last_timestamp")
        public String last_timestamp;
        @SerializedName("next_page")
        public boolean hasNextPage; //是否有下一页
        @SerializedName("list")
        public List<ContentMoreGameFragment.GameBean> gameBeanList;
    }

    /**
     * One game row: image, name and begin date views injected by ViewId from
     * layout_content_game_item.
     */
    @ViewLayout(value = R.layout.layout_content_game_item)
    public static class GameItemHolder extends LayoutViewHolder {
        @ViewId(value = R.id.game_image)
        ImageView gameImage;

        @ViewId(value = R.id.game_name)
        TextView gameName;

        @ViewId(value = R.id.game_time)
        TextView gameTime;

        public GameItemHolder(ViewGroup parent) {
            super(parent);
        }
    }

    public static class GameAdapter extends ViewHolderAdapter<GameItemHolder, GameBean>
        implements ListDataAdapter<GameBean>{
        public GameAdapter(Activity context) {
            super(context);
        }

        @Override
        public void bindView(GameItemHolder holder, final GameBean item, int position) {
            if(getCount() < position || item == null){
                return;
            }

            ImageLoaderHelper.displayImage(item.imageUrl, holder.gameImage, R.drawable.wzry_default_bg);
            holder.gameName.setText(item.gameName);
            // beginDate is shown exactly as the server sent it, with no date formatting.
            holder.gameTime.setText(item.beginDate);
            holder.gameImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ContestCenterActivity.launch(context, "赛事中心", item.gameId);
                                                    }
                                                }
            );
        }

        @Override
        protected boolean shouldCreateWithParent() {
            return true;
        }
    }

    /**
     * One entry of the list response; every field, including id and begin_date, is kept as the
     * string sent by the server.
     */
    public static class GameBean {
        @SerializedName("id")
        public String gameId;

        @SerializedName("name")
        public String gameName;

        @SerializedName("begin_date")
        public String beginDate;

        @SerializedName("image_url")
        public String imageUrl;
    }
}
