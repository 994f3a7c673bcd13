/*
 * Shows a dialog listing game areas, highlights the chosen one and, on confirm, asks the server to
 * bind that area to the current login session. showAreas fills the list and the initial selection.
 * A row tap only moves the highlight, and also calls the listener at once when immediateCallback
 * is false. The confirm button runs submitSelection and dismisses the dialog straight away, so the
 * bind result reaches the listener later from the network callback. That callback is guarded by
 * the owning fragment's isDestroyed check rather than by the dialog's own state.
 */
package com.tencent.tgp.wzry.battle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.SetBindAreaProto;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class AreaSelectDialog extends Dialog {

    /**
     * Kept for the adapter and for the network-error toast shown when a bind request cannot be
     * sent.
     */
    private Activity activity;

    private AreaAdapter adapter;

    public static interface OnAreaSelectedListener {
        void onAreaSelected(boolean requested, AreaInfo areaInfo);
    }

    private OnAreaSelectedListener listener;

    /**
     * Boxed so it can be null before showAreas; it is compared with equals against area_id both
     * when binding rows and when choosing which area to submit.
     */
    private Integer selectedAreaId;
    private List<AreaInfo> areas;

    /**
     * Becomes true in submitSelection once a session id exists, and is passed as the first
     * listener argument in both the success and error callbacks.
     */
    private boolean requested = false;
    /**
     * Each constructor overwrites this default. The fragment constructor goes through the
     * three-argument one, which supplies false, so row taps there notify the listener immediately
     * with requested=true.
     */
    private boolean immediateCallback = true;

    private BattleBaseFragment fragment;

    /**
     * Fixed borderless theme and area list layout. fragment is assigned after initViews, which
     * works because only submitSelection and its callbacks read it; with the other constructors it
     * stays null and submitSelection sends nothing.
     */
    public AreaSelectDialog(BattleBaseFragment fragment, Activity context) {
        this(context, R.style.WZFYNoBorderDialogTheme, R.layout.dialog_game_area_list);
        this.fragment = fragment;
    }

    public AreaSelectDialog(Activity context, int theme, int viewLayout) {
        this(context, theme, viewLayout, false);
    }

    public AreaSelectDialog(Activity context, int theme, int viewLayout, boolean immediate) {
        super(context, theme);
        this.immediateCallback = immediate;
        initViews(context, viewLayout);
    }

    /**
     * type is a layout resource id, and the list, cancel and confirm view ids looked up below must
     * exist in it, since their results are used without null checks.
     */
    private void initViews(Activity context, int type) {

        activity = context;

        adapter = new AreaAdapter(activity);

        setContentView(type);
        ListView areaListView = (ListView) findViewById(R.id.gamecard_area_listview);
        areaListView.setAdapter(adapter);
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaInfo area = adapter.getItem(position);
                selectedAreaId = area.area_id;
                // Re-binds every row so bindView moves the larger, darker text style onto the
                // tapped area.
                adapter.notifyDataSetChanged();

                if (!immediateCallback && listener != null) {
                    listener.onAreaSelected(true, area);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind request is asynchronous; dismissing right after does not cancel it.
                submitSelection();
                dismiss();
            }
        });
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    private void setAreas(List<AreaInfo> areas) {
        this.areas = areas;
        adapter.setItemList(areas);
    }

    /**
     * A null list is ignored entirely, leaving the previous selection and rows unchanged.
     * Otherwise the list is kept for submitSelection and handed to the adapter.
     */
    public void showAreas(int selectedId, List<AreaInfo> areas) {
        if (areas != null) {
            this.selectedAreaId = selectedId;
            setAreas(areas);
        }
    }

    /**
     * Null when the application has no session; submitSelection treats a null or empty id as not
     * logged in and sends nothing.
     */
    public String getSessionId() {
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        return loginSession == null ? null : loginSession.getSessionId();
    }

    /**
     * Sends nothing when there is no live fragment, no session id, no list or no selection. One
     * SetBindAreaProto request is sent for each area whose area_id equals the selection. If send
     * returns false, only a network-error toast is shown and the listener is not called.
     */
    private void submitSelection() {
        if (fragment != null && !fragment.isDestroyed()) {
            String sessionId = getSessionId();
            if (StringUtils.isEmpty(sessionId)) {
                return;
            }

            requested = true;
            if (areas != null && selectedAreaId != null) {
                for (final AreaInfo area : areas) {
                    if (selectedAreaId.equals(area.area_id)) {
                        SetBindAreaProto.SetBindAreaParam param = new SetBindAreaProto.SetBindAreaParam(sessionId, area);
                        if (!new SetBindAreaProto().send(param, new ResultCallback<ProtocolResult>() {
                                    @Override
                                    public void onSuccess(ProtocolResult result) {
                                        // Callbacks can arrive after the dialog is gone, so the
                                        // fragment's state decides whether any UI work is still
                                        // wanted.
                                        if (!fragment.isDestroyed()) {
                                            if (result.result == 0) {
                                                if (listener != null) {
                                                    // The chosen area is written into the login session
                                                    // only when stopMtaStat returns true; the listener
                                                    // is told in either case.
                                                    if (fragment.stopMtaStat()) {
                                                        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
                                                        if (loginSession != null) {
                                                            loginSession.setAreaInfo(area);
                                                        }
                                                    }

                                                    if (listener != null) {
                                                        listener.onAreaSelected(requested, area);
                                                    }
                                                }
                                            } else {
                                                // A non-zero server result is handled like a
                                                // transport error: the listener gets a null area and
                                                // a failure toast is shown.
                                                onError(0, null);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(int errCode, String errMsg) {
                                        if (!fragment.isDestroyed()) {
                                            if (listener != null) {
                                                listener.onAreaSelected(requested, null);
                                            }
                                            ToastUtil.show(fragment.getActivity(), "设置大区失败", false);
                                        }
                                    }
                                })) {
                            ToastUtil.showNetworkError(activity);
                        }
                    }
                }
            }
        }
    }

    /**
     * 大区列表适配器
     */
    private class AreaAdapter extends LayoutListAdapter<AreaInfo> {
        public AreaAdapter(Context context) {
            super(context, new ArrayList<AreaInfo>(), R.layout.popup_game_area_list_item);
        }

        @Override
        public void bindView(ViewHolder holder, AreaInfo area, int position) {
            TextView areaNameTxt = (TextView) holder.findView(R.id.tv_gamecard_area);



            // Example: with selectedAreaId 5, the row whose area_id is 5 gets black_soft at 17sp
            // and every other row gets black_softer at 15sp. Before any selection, all rows use
            // the smaller style.
            if (selectedAreaId != null && selectedAreaId.equals(area.area_id)) {
                areaNameTxt.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_soft));
                areaNameTxt.setTextSize(17.0f);
            } else {
                areaNameTxt.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_softer));
                areaNameTxt.setTextSize(15.0f);
            }

            // area_os_type 0 gives the IOS prefix and 1 the Android label; null or any other value
            // gives no prefix.
            String area_os_type="";
            if(area.area_os_type!=null){
                if(area.area_os_type==0){
                    area_os_type="IOS";
                }else if(area.area_os_type==1){
                    area_os_type="安卓";
                }
            }

            // Missing ByteString fields read as empty, so the label always has the shape
            // prefix-area-nick after the OS text. For example, os type 0 with every name field
            // absent yields IOS--.
            String txt =String.format("%s%s-%s",area_os_type
                    ,Wire.get(area.prefix_name, ByteString.EMPTY).utf8()+ "-" + Wire.get(area.area_name, ByteString.EMPTY).utf8()
                    , Wire.get(area.nick_name, ByteString.EMPTY).utf8());

            areaNameTxt.setText(txt);
        }
    }
}
