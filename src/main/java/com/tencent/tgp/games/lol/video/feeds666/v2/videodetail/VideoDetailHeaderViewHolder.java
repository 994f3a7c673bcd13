/*
 * Holds the header area of a video detail screen: author avatar, author name, publish time, up to
 * three tags, and whether an extra-info block and a recommend bar are shown. Each setter stores
 * its value and then calls a matching refresh method. A refresh method touches views only after
 * bind has looked them up and set attached. Values set before bind are kept and applied together
 * by refreshAll, so setters and bind may be called in either order.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailHeaderViewHolder {
    private View extraInfoContainer;
    private View recommendBar;

    private ImageView authorHeadView;
    private TextView authorNameView;
    private TextView timestampView;
    /**
     * Filled by findViews in the slot order tag_1, tag_2, tag_3. refreshTags maps tags to these
     * slots by index, so the size of this list caps how many tags can be shown.
     */
    private List<TextView> tagViews = new ArrayList<>();

    private String authorHeadUrl;
    private String authorName;

    private long timestampInMs;

    private List<String> tags;

    private boolean onlyPlayer;

    /**
     * False until bind runs. Every refresh method checks it, so a setter called earlier only
     * stores its value and does not touch view fields that are still null.
     */
    private boolean attached;

    public void bind(View hostView) {
        findViews(hostView);
        // attached must be set before refreshAll, otherwise each refresh would skip and the stored
        // values would not appear.
        attached = true;
        refreshAll();
    }

    private void findViews(View hostView) {
        extraInfoContainer = hostView.findViewById(R.id.video_extra_info_container_view);
        recommendBar = hostView.findViewById(R.id.recommend_bar_view);

        authorHeadView = (ImageView) hostView.findViewById(R.id.author_head_view);
        authorNameView = (TextView) hostView.findViewById(R.id.author_name_view);
        timestampView = (TextView) hostView.findViewById(R.id.timestamp_view);

        // Cleared first so that binding again to another host view replaces the three tag views
        // instead of adding to them, which would leave refreshTags indexing the old views.
        tagViews.clear();
        tagViews.add((TextView) hostView.findViewById(R.id.tag_1_view));
        tagViews.add((TextView) hostView.findViewById(R.id.tag_2_view));
        tagViews.add((TextView) hostView.findViewById(R.id.tag_3_view));
    }

    ////////////////////////////
    //  AUTHOR HEAD
    ////////////////////////////
    public void setAuthorHeadUrl(String authorHeadUrl) {
        Logger.debug("lanternfox|VideoDetailHeaderViewHolder", String.format("[setAuthorHeadUrl] authorHeadUrl=%s", authorHeadUrl));
        this.authorHeadUrl = authorHeadUrl;
        refreshAuthorHead();
    }

    private void refreshAuthorHead() {
        if (attached) {
            BaseFeedItem.loadImage(authorHeadUrl, authorHeadView, R.drawable.sns_default);
        }
    }

    ////////////////////////////
    //  AUTHOR NAME
    ////////////////////////////
    public void setAuthorName(String authorName) {
        Logger.debug("lanternfox|VideoDetailHeaderViewHolder", String.format("[setAuthorName] authorName=%s", authorName));

        this.authorName = authorName;
        refreshAuthorName();
    }

    private void refreshAuthorName() {
        if (attached) {
            // A null name and an empty name both show the "--" placeholder.
            if (TextUtils.isEmpty(authorName)) {
                authorNameView.setText("--");
            } else {
                authorNameView.setText(authorName);
            }
        }
    }

    ////////////////////////////
    //  TIMESTAMP
    ////////////////////////////
    public void setTimestampInMs(long timestampInMs) {
        Logger.debug("lanternfox|VideoDetailHeaderViewHolder", String.format("[setTimestampInMS] timestampInMS=%s", timestampInMs));
        this.timestampInMs = timestampInMs;
        refreshTimestamp();
    }

    private void refreshTimestamp() {
        if (attached) {
            // A timestamp of zero or less counts as unknown and shows a fixed text instead of a
            // formatted date.
            if (timestampInMs <= 0) {
                timestampView.setText("发布时间未知");
            } else {
                timestampView.setText(BaseFeedItem.formatDate(timestampInMs));
            }
        }
    }

    ////////////////////////////
    //  TAGS
    ////////////////////////////
    public void setTags(List<String> tags) {
        Logger.debug("lanternfox|VideoDetailHeaderViewHolder", String.format("[setTags] tags=%s", tags));
        this.tags = tags;
        refreshTags();
    }

    private void refreshTags() {
        // A null list leaves the tag views exactly as they were, while an empty list hides all
        // three slots in the second loop.
        if (attached && tags != null) {
            int i = 0;
            // Fills the first min(tags, views) slots. With two tags, slots 0 and 1 get text and
            // become visible, and the loop below hides slot 2. With five tags only the first three
            // are shown.
            while (i < tags.size() && i < tagViews.size()) {
                final String tagName = tags.get(i);
                final TextView tagView = tagViews.get(i);
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tagName);
                tagView.setEnabled(true);

                ++i;
            }

            // Continues from where the first loop stopped, so slots left over from an earlier,
            // longer tag list are hidden.
            while (i < tagViews.size()) {
                final TextView tagView = tagViews.get(i);
                tagView.setVisibility(View.GONE);
                ++i;
            }
        }
    }

    ////////////////////////////
    //  BUSINESS DATA
    ////////////////////////////
    public void setHeaderData(String authorHeadUrl, String authorName, long timestampInMS, List<String> tags) {
        setAuthorHeadUrl(authorHeadUrl);
        setAuthorName(authorName);
        setTimestampInMs(timestampInMS);
        setTags(tags);
    }

    public void setHeader(VideoDetailHeader header) {
        // A null header is ignored and leaves the previous values on screen.
        if (header != null) {
            setHeaderData(header.getAuthorHeadUrl(), header.getAuthorName(), header.getTimestampInMs(), header.getTags());
        }
    }

    private void refreshAll() {
        refreshAuthorHead();
        refreshAuthorName();
        refreshTimestamp();
        refreshTags();
        // Visibility is part of the full refresh so that an onlyPlayer flag set before bind also
        // takes effect.
        refreshVisibility();
    }

    ////////////////////////////
    //  VISIBLE
    ////////////////////////////
    public void setOnlyPlayer(boolean onlyPlayer) {
        Logger.debug("lanternfox|VideoDetailHeaderViewHolder", String.format("[setOnlyPlayer] onlyPlayer=%s", onlyPlayer));
        this.onlyPlayer = onlyPlayer;
        refreshVisibility();
    }

    private void refreshVisibility() {
        if (attached) {
            // onlyPlayer hides the extra info block and the recommend bar together, and false
            // shows both.
            extraInfoContainer.setVisibility(onlyPlayer ? View.GONE : View.VISIBLE);
            recommendBar.setVisibility(onlyPlayer ? View.GONE : View.VISIBLE);
        }
    }
}
