/*
 * Shows the moment tab of the 666 feed, with a horizontal strip of label tabs above the inherited
 * pull-to-refresh list, and retags the feed when the current label tab changes. initLabelViews
 * wires the strip, its adapter and a plus button, then asks the server for the user's labels. Both
 * the server reply and the label set panel pass new lists into the same adapter through setLabels,
 * dropping the first entry each time. A tap only asks the adapter to select a label; the feed tag
 * changes in the adapter's change listener, or directly in updateLabels when the panel picks a
 * label.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.common.ui.BaseOnClickListener;
import com.tencent.tgp.games.lol.video.LOLVideoLabelSetFragementEx;
import com.tencent.tgp.games.lol.video.MyLabelsProtocol;
import com.tencent.tgp.games.lol.video.VideoLabelInfo;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.FeedItemTag;
import com.tencent.tgp.network.ProtocolCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.HorizontalListView;

import java.util.ArrayList;

/**
 * Adds label tabs to LOL666TabFragment; labelAdapter is created in initLabelViews and is shared by
 * the click listener, the panel callbacks and the request callback.
 */
public class LOL666MomentTabFragment extends LOL666TabFragment {

    private HorizontalListView labelListView;
    private LabelTabAdapter labelAdapter;

    private View labelManagementView;

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Label setup runs only when both the view and the hosting activity exist, because
        // initLabelViews needs a context.
        if (view != null && getActivity() != null) {
            // hide divider, make list items compact
            if (pullToRefreshListView != null) {
                ((ListView) pullToRefreshListView.getRefreshableView())
                        .setDivider(null);
            }

            initLabelViews(getActivity(), view);
        }
    }

    private void initLabelViews(Context context, View root) {
        if (context == null || root == null) {
            return;
        }

        // The label set container is made visible here so that openLabelSetPanel can later place
        // its fragment into it.
        root.findViewById(R.id.moment_label_set_fragment_container).setVisibility(View.VISIBLE);

        View parent = root.findViewById(R.id.moment_tab_content_header_container_view);
        parent.setVisibility(View.VISIBLE);

        labelListView = (HorizontalListView) parent.findViewById(R.id.label_list_view);
        labelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions outside the adapter's current items.
                if (position >= 0 && position < labelAdapter.getCount()) {
                    LabelTabAdapter.LabelTab tab = (LabelTabAdapter.LabelTab) labelAdapter.getItem(position);
                    if (tab != null) {
                        logInfo(String.format("[onLabelTabClicked] label=%s. Warning: CurLabelTab may not be changed, whatever just listening for the event[onCurLabelTabChanged]",
                                tab.getLabelName()));
                        // This is only a selection request: the feed is retagged in
                        // onCurLabelTabChanged if the adapter reports a change, which is why the
                        // log warns that the tab may stay the same.
                        labelAdapter.selectLabel(tab.getLabelName());
                    }
                }
            }
        });

        labelAdapter = new LabelTabAdapter(context);
        labelAdapter.setLabelTabChangeListener(new LabelTabAdapter.LabelTabChangeListener() {
            @Override
            public void onCurLabelTabChanged(LabelTabAdapter.LabelTab labelTab) {
                if (labelTab != null) {
                    logInfo(String.format("[onCurLabelTabChanged] label=%s", labelTab));
                    FeedItemTag specialTag = labelTab.getFeedItemTag();
                    // A tab without its own FeedItemTag falls back to the fragment's inherited
                    // specialTag; the qualified this is needed because the local variable shadows
                    // that field.
                    changeTag(specialTag == null ? LOL666MomentTabFragment.this.specialTag : specialTag);
                }
            }
        });
        labelListView.setAdapter(labelAdapter);

        labelManagementView = parent.findViewById(R.id.label_management_view);
        labelManagementView.setOnClickListener(new BaseOnClickListener() {
            @Override
            protected void onClicked(View v) {
                logInfo("[onPlusClicked]");
                openLabelSetPanel();
            }
        });

        // The label list is loaded once during view setup, and the strip shows the adapter's
        // initial contents until the reply arrives.
        requestMyLabels();
    }

    /**
     * Replaces the child fragment in the label set container with a new panel; picking a label, or
     * closing it with a list, routes back through updateLabels. commitAllowingStateLoss lets this
     * run after state is saved, and any exception is printed and swallowed.
     */
    private void openLabelSetPanel() {
        try {
            LOLVideoLabelSetFragementEx fragment = new LOLVideoLabelSetFragementEx();
            fragment.setOnLabelSelectListener(new LOLVideoLabelSetFragementEx.OnLabelSelectListener() {

                @Override
                public void onLabelSelected(VideoLabelInfo videoLabelInfo, ArrayList<VideoLabelInfo> videoLabelInfos) {
                    if (videoLabelInfo != null && !TextUtils.isEmpty(videoLabelInfo.labelName)) {
                        logInfo(String.format("[onLabelPanelItemClicked] label=%s", videoLabelInfo.labelName));
                        updateLabels(videoLabelInfos, videoLabelInfo);
                    }
                }

                @Override
                public void onLabelsChanged(ArrayList<VideoLabelInfo> videoLabelInfos) {
                    if (videoLabelInfos != null && !videoLabelInfos.isEmpty()) {
                        logInfo(String.format("[onLabelPanelClosed] #label=%s (including guess-like)", videoLabelInfos.size()));
                        // A null current label only refreshes the tabs and leaves the feed tag
                        // unchanged.
                        updateLabels(videoLabelInfos, null);
                    }
                }
            });
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.moment_label_set_fragment_container, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the adapter every label except the first; for example, four labels give three tabs
     * (indexes 1 to 3), and one label gives an empty list. The list is replaced before selecting
     * so that selectLabel works on the new tabs.
     */
    private void updateLabels(ArrayList<VideoLabelInfo> allLabels, VideoLabelInfo curLabel) {
        if (allLabels != null && !allLabels.isEmpty()) {
            labelAdapter.setLabels(allLabels.subList(1, allLabels.size()));
        }

        if (curLabel != null && !TextUtils.isEmpty(curLabel.labelName)) {
            String curLabelName = curLabel.labelName;
            // The feed is retagged, with a FeedItemTag built from the label's id, type and name,
            // only when the name differs from the current one and selectLabel returns true.
            if (!curLabelName.equals(labelAdapter.getCurLabelName()) && labelAdapter.selectLabel(curLabelName)) {
                changeTag(new FeedItemTag(curLabel.labelId, curLabel.labelType, curLabel.labelName));
            }
        }
    }

    /**
     * Posts the session's uuid and area id; success gives the adapter all labels but the first,
     * while a timeout or failure is only logged and leaves the tabs as they were.
     */
    private void requestMyLabels() {
        if (getActivity() != null) {
            MyLabelsProtocol.Param request = new MyLabelsProtocol.Param();
            request.setUuid(TApplication.getSession(getActivity()).getUuid());
            request.setAreaId(TApplication.getSession(getActivity()).getAreaId());
            logInfo(String.format("[requestMyLabel] post req with param=%s", request));
            new MyLabelsProtocol().postRequest(request, new ProtocolCallback<MyLabelsProtocol.Result>() {
                @Override
                public void onSuccess(MyLabelsProtocol.Result result) {
                    logInfo(String.format("[requestMyLabel] [onSuccess] result=%s", result));
                    if (result != null && result.labels != null && !result.labels.isEmpty()) {
                        labelAdapter.setLabels(result.labels.subList(1, result.labels.size()));
                    }
                }

                @Override
                public void onTimeout() {
                    logError("[requestMyLabel] [onTimeout]");
                }

                @Override
                public void onFail(int code, String msg) {
                    logError(String.format("[requestMyLabel] [onFail] %s(%s)", code, msg));
                }
            });
        }
    }

}
