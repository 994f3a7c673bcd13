/*
 * Runs a fragment panel for editing the user's video labels, with a "my labels" grid above an "all
 * labels" grid. On creation it slides the panel in, shows the list cached for the account, then
 * fetches both lists from the server and records a copy of the user's list as the baseline.
 * Tapping an all-labels entry moves it into my labels. An edit button hides the all-labels section
 * and lets taps move my labels back, while in normal mode a tap selects that label and closes the
 * panel. Closing submits and caches the list only when it differs from the baseline, then removes
 * the fragment, and onDestroy reports the final list to the listener.
 */
package com.tencent.tgp.games.lol.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.tgp.anim.AnimUtils;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.cache.FileCache;
import com.tencent.tgp.network.ProtocolCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.GridViewWithHeaderAndFooter;

import java.io.Serializable;
import java.util.ArrayList;

public class LOLVideoLabelSetFragementEx extends FragmentEx {

    private View rootView;

    private GridViewWithHeaderAndFooter myLabelGrid;
    private MyLabelAdapter myLabelAdapter;
    /**
     * The list that is shown, edited and submitted. It stays null until the cache or the server
     * fills it, and every helper and adapter handles null as empty.
     */
    private ArrayList<VideoLabelInfo> myLabels;

    private GridViewWithHeaderAndFooter allLabelGrid;
    private AllLabelAdapter allLabelAdapter;
    private ArrayList<VideoLabelInfo> allLabels;

    /**
     * A separate list holding the server's labels as fetched. Adds and removes on myLabels leave
     * it untouched, so it stays the baseline for hasChanged.
     */
    private ArrayList<VideoLabelInfo> originalLabels = new ArrayList<VideoLabelInfo>();

    /**
     * Edit mode shows delete icons on my labels and makes a tap move the label back to all labels
     * instead of selecting it.
     */
    private boolean editMode = false;

    private LinearLayout allTitleLayout;

    private OnLabelSelectListener labelSelectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (labelSelectListener != null) {
            // Runs on every destroy, including the removal done by close, and may pass null if no
            // labels were ever loaded.
            labelSelectListener.onLabelsChanged(myLabels);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fragment that reports itself destroyed reuses the earlier root view instead of
        // inflating again.
        if (isFragmentDestroyed()) {
            return rootView;
        }
        this.rootView = inflater.inflate(R.layout.fragment_lol_video_tag_setex, container, false);

        myLabelGrid = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gv_my_label);
        myLabelGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        myLabelAdapter = new MyLabelAdapter(getContext());
        myLabelGrid.setAdapter(myLabelAdapter);

        allTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_all_title);

        allLabelGrid = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.gv_all_label);
        allLabelAdapter = new AllLabelAdapter(getContext());
        allLabelGrid.setAdapter(allLabelAdapter);

        // Slides the whole panel down from one height above into place over 200 ms.
        slideContent(true);

        final Button editButton = (Button) rootView.findViewById(R.id.btn_tag_edit);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode refreshes both grids. The all-labels grid was hidden while
                // labels were moved back into it, and was not refreshed then.
                if (editMode == true) {
                    editMode = false;
                    editButton.setText("排序删除");
                    myLabelAdapter.notifyDataSetChanged();
                    allLabelAdapter.notifyDataSetChanged();
                    allTitleLayout.setVisibility(View.VISIBLE);
                    allLabelGrid.setVisibility(View.VISIBLE);

                } else {
                    editMode = true;
                    editButton.setText("完成");
                    myLabelAdapter.notifyDataSetChanged();
                    // INVISIBLE hides the all-labels section but keeps its space in the layout.
                    allTitleLayout.setVisibility(View.INVISIBLE);
                    allLabelGrid.setVisibility(View.INVISIBLE);
                }


            }
        });

        ImageView closeButton = (ImageView) rootView.findViewById(R.id.iv_tag_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // The cache fills the grid at once. The fetch then replaces the lists when the server
        // answers successfully.
        loadCache();
        fetchMyLabels();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        ImageView closeButton = (ImageView) rootView.findViewById(R.id.iv_tag_close);
        closeButton.startAnimation(AnimUtils.createAnimation(getContext()));
    }


    public void setOnLabelSelectListener(OnLabelSelectListener labelSelectListener) {
        this.labelSelectListener = labelSelectListener;
    }


    /**
     * Shared by both adapters, since both inflate the same item layout with a label text and a
     * delete icon.
     */
    public final class ViewHolder {
        public TextView labelText;
        public ImageView deleteIcon;
    }

    public class AllLabelAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public AllLabelAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return allLabels == null ? 0 : allLabels.size();
        }

        /**
         * Rows are never looked up through getItem or getItemId. Each adapter reads its backing
         * list directly by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.layout_lol_video_labe_tagitemex, null);
                holder.labelText = (TextView) convertView.findViewById(R.id.tv_tag_text);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_tag_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Entries in this grid never show a delete icon, in any mode.
            holder.labelText.setText(allLabels.get(position).labelName);
            holder.deleteIcon.setVisibility(View.INVISIBLE);

            // The listener sits on the text view rather than the row, and a new one is set on each
            // bind, so a recycled row acts on its current position.
            holder.labelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label leaves all labels and joins my labels. If my labels already hold
                    // that id, it is only removed from here.
                    VideoLabelInfo label = allLabels.get(position);
                    removeAllLabelById(label.labelId);
                    addMyLabel(label);
                    myLabelAdapter.notifyDataSetChanged();
                    allLabelAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    public class MyLabelAdapter extends BaseAdapter {
        private LayoutInflater mInflater;


        public MyLabelAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return myLabels == null ? 0 : myLabels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.layout_lol_video_labe_tagitemex, null);
                holder.labelText = (TextView) convertView.findViewById(R.id.tv_tag_text);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_tag_del);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final VideoLabelInfo label = myLabels.get(position);

            if (label != null) {
                // Position 0 gets no background, never shows a delete icon and takes no tap, so a
                // listener left on a recycled row is cleared.
                if (position == 0) {
                    holder.labelText.setText(label.labelName);
                    holder.labelText.setBackgroundDrawable(null);
                    holder.deleteIcon.setVisibility(View.INVISIBLE);
                    convertView.setOnClickListener(null);

                } else {
                    holder.labelText.setBackgroundResource(R.drawable.selector_lol_video_tag_bkg);
                    holder.labelText.setText(label.labelName);

                    // The icon is only a visual cue. In edit mode a tap anywhere on the row
                    // deletes the label.
                    if (editMode) holder.deleteIcon.setVisibility(View.VISIBLE);
                    else holder.deleteIcon.setVisibility(View.INVISIBLE);


                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (editMode) {
                                // Only the my-labels grid is refreshed here, because the
                                // all-labels grid stays hidden until edit mode ends.
                                removeMyLabelById(label.labelId);
                                addAllLabel(label);
                                myLabelAdapter.notifyDataSetChanged();
                            } else {
                                if (labelSelectListener != null) {
                                    // The whole current list is passed along with the chosen
                                    // label. Closing afterwards may submit it if it changed.
                                    labelSelectListener.onLabelSelected(label, myLabels);
                                }
                                close();
                            }
                        }
                    });
                }
            }

            return convertView;
        }
    }

    /**
     * Removes only the first entry with the given id. A null list or a missing id leaves the list
     * unchanged.
     */
    private void removeMyLabelById(int id) {
        if (myLabels != null) {
            for (int index = 0; index < myLabels.size(); index++) {
                if (myLabels.get(index).labelId == id) {
                    myLabels.remove(index);
                    break;
                }
            }
        }
    }

    /**
     * Appends only when no entry has the same id, so a label appears at most once, at the end of
     * the list.
     */
    private void addMyLabel(VideoLabelInfo label) {
        if (myLabels != null && label != null) {
            boolean find = false;
            for (int index = 0; index < myLabels.size(); index++) {
                if (myLabels.get(index).labelId == label.labelId) {
                    find = true;
                    break;
                }
            }
            if (find == false) myLabels.add(label);
        }
    }

    /**
     * Same rule as removeMyLabelById, applied to the all-labels list.
     */
    private void removeAllLabelById(int id) {
        if (allLabels != null) {
            for (int index = 0; index < allLabels.size(); index++) {
                if (allLabels.get(index).labelId == id) {
                    allLabels.remove(index);
                    break;
                }
            }
        }
    }

    /**
     * Same rule as addMyLabel: appends at the end only if the id is not already present.
     */
    private void addAllLabel(VideoLabelInfo label) {
        if (allLabels != null && label != null) {
            boolean find = false;
            for (int index = 0; index < allLabels.size(); index++) {
                if (allLabels.get(index).labelId == label.labelId) {
                    find = true;
                    break;
                }
            }
            if (find == false) allLabels.add(label);
        }
    }

    private void slideContent(boolean visible) {
        if (rootView != null) {
            if (visible) {
                // Offsets are fractions of the root view's own size. Showing moves it from -1 (one
                // full height above) to 0, and hiding below does the reverse.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(200);
                rootView.startAnimation(animation);
                rootView.setVisibility(View.VISIBLE);
            } else {
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                animation.setDuration(200);
                rootView.startAnimation(animation);
                rootView.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * If only the cache ever loaded, originalLabels is still empty, so any non-empty cached list
     * counts as changed.
     */
    private boolean hasChanged() {
        // ArrayList.equals compares element by element in order, so reordering counts as a change.
        // A null myLabels, with nothing loaded to submit, counts as unchanged.
        return myLabels != null && !originalLabels.equals(myLabels);
    }

    private void close() {
        slideContent(false);
        // Submitting runs before the removal transaction is committed, so the destroyed checks
        // inside submitLabels and saveCache have not yet tripped.
        if (hasChanged()) {
            submitLabels();
            saveCache();
        }
        // There is no fragment manager when the fragment is not attached, and then nothing is
        // removed.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }

    }

    private void saveCache() {
        if (isFragmentDestroyed()) {
            return;
        }
        // The cache key is the fixed prefix followed by the session's account id, so each account
        // keeps its own cached list.
        String fileName = "video_label_info_cache" + TApplication.getSession(getContext()).getAccountId();
        FileCache<Serializable> localFileAccessor = CacheManager.Local.getCache();
        if (localFileAccessor != null) {
            localFileAccessor.put(fileName, myLabels);
        }

    }

    @SuppressWarnings("unchecked")
    private void loadCache() {
        String fileName = "video_label_info_cache" + TApplication.getSession(getContext()).getAccountId();
        FileCache<Serializable> localFileAccessor = CacheManager.Local.getCache();
        if (localFileAccessor != null) {
            // Whatever is stored under the key is cast to a label list. A miss leaves myLabels as
            // it was, null on first open.
            ArrayList<VideoLabelInfo> labels = (ArrayList<VideoLabelInfo>) localFileAccessor.get(fileName);
            if (labels != null) {
                // No adapter refresh is needed, because this runs in onCreateView before the grids
                // lay out their rows.
                this.myLabels = labels;
            }

        }


    }

    private void fetchMyLabels() {
        if (isFragmentDestroyed()) {
            return;
        }
        GetUserLabelsProtocol.Param params = new GetUserLabelsProtocol.Param();
        params.setUserId(TApplication.getSession(getContext()).getUserId());
        params.setZoneId(TApplication.getSession(getContext()).getZoneId());

        GetUserLabelsProtocol protocol = new GetUserLabelsProtocol();
        protocol.send(params, new ProtocolCallback<GetUserLabelsProtocol.Result>() {
            @Override
            public void onSuccess(GetUserLabelsProtocol.Result result) {
                // A null user list is only logged, so the cached list, if any, stays on screen.
                if (result.userLabels == null) {
                    Logger.e("labeldev|LOLVideoLabelSetFragementEx", "user label list is null");
                } else {
                    if (isFragmentDestroyed()) {
                        return;
                    }
                    // The server lists are taken as they come. The baseline gets its own copy of
                    // the elements, and the new list is cached right away.
                    myLabels = result.userLabels;
                    originalLabels.addAll(result.userLabels);
                    allLabels = result.allLabels;
                    saveCache();

                    myLabelAdapter.notifyDataSetChanged();
                    allLabelAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (isFragmentDestroyed()) {
                    return;
                }
                Logger.e("labeldev|LOLVideoLabelSetFragementEx", "pull self label info error, code=" + errorCode + " msg=" + msg);
                // A failed or timed-out fetch leaves the current lists as they are and only logs
                // and toasts.
                ToastUtil.show(getContext(), "拉取个人标签失败", false);

            }

            @Override
            public void onTimeout() {
                if (isFragmentDestroyed()) {
                    return;
                }
                Logger.e("labeldev|LOLVideoLabelSetFragementEx", "pull self label info timeout");
                ToastUtil.show(getContext(), "拉取个人标签超时", false);

            }
        });
    }

    private void submitLabels() {
        if (isFragmentDestroyed()) {
            return;
        }
        SetUserLabelsProtocol.Param params = new SetUserLabelsProtocol.Param();
        params.setUserId(TApplication.getSession(getContext()).getUserId());
        // The whole current list is sent with the user id. The zone id used by the fetch is not
        // set here.
        params.labels = myLabels;

        SetUserLabelsProtocol protocol = new SetUserLabelsProtocol();
        protocol.send(params, new ProtocolCallback<SetUserLabelsProtocol.Result>() {
            @Override
            public void onTimeout() {
                if (isFragmentDestroyed()) {
                    return;
                }
                Logger.e("labeldev|LOLVideoLabelSetFragementEx", "set user label timeout");
                ToastUtil.show(getContext(), "设置标签超时", false);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (isFragmentDestroyed()) {
                    return;
                }
                Logger.e("labeldev|LOLVideoLabelSetFragementEx", "set user label fail, errorcode=" + errorCode + " msg=" + msg);
                ToastUtil.show(getContext(), "设置标签失败", false);
            }

            @Override
            public void onSuccess(SetUserLabelsProtocol.Result result) {
                // Each result is dropped without a toast once the fragment reports itself
                // destroyed, which is likely by the time a reply to a submit from close arrives.
                if (isFragmentDestroyed()) {
                    return;
                }
                Logger.e("labeldev|LOLVideoLabelSetFragementEx", "set user label success");
                ToastUtil.show(getContext(), "设置标签成功", false);
            }
        });

    }


    /**
     * onLabelSelected fires on a normal-mode tap on any my-labels row but the first, and
     * onLabelsChanged fires from onDestroy with the final list.
     */
    public interface OnLabelSelectListener {
        void onLabelSelected(VideoLabelInfo videoLabel, ArrayList<VideoLabelInfo> labels);

        void onLabelsChanged(ArrayList<VideoLabelInfo> labels);
    }

}
