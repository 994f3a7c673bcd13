/*
 * Shows the logged-in user's avatar, role name and area in a header, and lets the user switch
 * area. Tapping the change-area text fetches the area list, shows a loading dialog while the
 * request is out, and opens an area picker when more than one area exists. Picking an area rebinds
 * the header through updateRoleInfo, which stores the area id, and then posts that id through
 * NotificationCenter in an IntHolder. The context is cast to QTActivity and Activity in several
 * places, so it must be a QTActivity.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.AreaSelectDialog;
import com.tencent.tgp.wzry.battle.BattleBaseFragment;
import com.tencent.tgp.wzry.proto.battle.AreaListProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;

public class RoleInfoViewController {

    private Context context;
    private ViewGroup container;

    private View rootView;
    private TextView nameText, roleInfoText, changeAreaText;
    private AsyncRoundedImageView headIcon;

    private static String TAG = "GameRoleInfoViewController";

    private AreaSelectDialog areaDialog = null;
    /**
     * Stays -1 until updateRoleInfo receives a non-null role. It is passed to the picker as the
     * current area and posted on selection.
     */
    private int areaId = -1;

    public RoleInfoViewController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    private void initViews() {
        // inflate with a non-null root attaches the layout to container and returns container.
        // rootView is therefore the container, and later lookups search all of it.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_honor_role_info, container);
        headIcon = (AsyncRoundedImageView) rootView.findViewById(R.id.iv_head);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        roleInfoText = (TextView) rootView.findViewById(R.id.tv_role_info);
        changeAreaText = (TextView) rootView.findViewById(R.id.tv_change_area);

        changeAreaText.setOnClickListener(changeAreaClickListener);
    }

    public void setAreaSwitchVisible(boolean visible) {
        if (visible) {
            changeAreaText.setVisibility(View.GONE);
            rootView.findViewById(R.id.rightIcon).setVisibility(View.GONE);
        } else {
            changeAreaText.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rightIcon).setVisibility(View.VISIBLE);
        }
    }

    public void updateRoleInfo(AreaInfo roleInfo) {
        // The avatar is reloaded on every call, including for a null role. A null role changes
        // only the name text and keeps the previous areaId and area text.
        loadHeadIcon();
        if (roleInfo == null) {
            nameText.setText("尚未创建角色");
        } else {
            areaId = ByteStringUtil.toInt(roleInfo.area_id);
            nameText.setText(ByteStringUtil.toUtf8String(roleInfo.nick_name));
            roleInfoText.setText(ByteStringUtil.toUtf8String(roleInfo.area_name));
        }
    }

    public int getAreaId() {
        return areaId;
    }

    private void dismissAreaDialog()
    {
        if(areaDialog != null)
        {
            areaDialog.dismiss();
            areaDialog = null;
        }
    }

    private void requestAreaList()
    {
        // Any open picker is closed before a new request. Without a session id nothing is sent and
        // a not-logged-in toast is shown.
        dismissAreaDialog();

        String sessionId = TApplication.getSession(context).getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            ToastUtil.show(context, BattleBaseFragment.NOT_LOGIN_TIP, false);
            return;
        }

        AreaListProto.AreaListRequest request = new AreaListProto.AreaListRequest(sessionId);
        AreaListProto protocol = new AreaListProto();
        boolean isSending = protocol.send(request, new ResultCallback<AreaListProto.AreaListResult>() {
            @Override
            public void onSuccess(AreaListProto.AreaListResult result) {
                // Results that arrive after the activity is destroyed are dropped before any view
                // is touched.
                if(((QTActivity)context).isDestroyed_()){
                    return;
                }
                showLoading(false);

                if (result == null) {
                    return;
                }

                if (result.areas == null) {
                    return;
                }

                // Two or more areas open the picker, while zero or one shows a toast instead.
                if (result.areas.size() > 1) {
                    showAreaDialog(result.areas);
                } else {
                    ToastUtil.show(context, "你没有可切换的大区", false);
                }
            }

            @Override
            public void onError(int i, String s) {
                showLoading(false);
                // Error code 0 is reported as no game data and -5 as a network error; every other
                // code gets the generic failure toast.
                if (i == 0) {
                    ToastUtil.show(TApplication.getInstance(), "未有游戏资料", false);
                } else if (i == -5) {
                    ToastUtil.showNetworkError(context);
                } else {
                    ToastUtil.show(TApplication.getInstance(), "查询游戏角色信息失败", false);
                }
            }
        });
        // The loading dialog is shown only when send reports that the request went out, so a
        // request that fails to send leaves no spinner behind.
        if (isSending) {
            showLoading(true);
        }

    }

    private void showAreaDialog(ArrayList<AreaInfo> list) {
        areaDialog = new AreaSelectDialog((Activity) context, R.style.WZFYNoBorderDialogTheme,
                R.layout.dialog_game_area_list, false);

        areaDialog.setListener(new AreaSelectDialog.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(boolean multiSelect, AreaInfo areaInfo) {
                // updateRoleInfo sets areaId before the post, so listeners receive the newly
                // chosen id.
                updateRoleInfo(areaInfo);
                NotificationCenter.getInstance().post(new HonorStatUtils.IntHolder(areaId));
                dismissAreaDialog();
            }
        });
        areaDialog.showAreas(areaId, list);
        // The dialog window is sized to the full screen width and to the height below the visible
        // frame's top. For example, a 1920-pixel-high display whose frame starts at 72 gives a
        // height of 1848.
        WindowManager.LayoutParams para = areaDialog.getWindow().getAttributes();

        DisplayMetrics metrics = new DisplayMetrics();
        ((QTActivity) context).getWindowManager()
                .getDefaultDisplay().getMetrics(metrics);

        Rect rect = new Rect();
        View view = ((QTActivity) context).getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        para.height = metrics.heightPixels - rect.top;
        para.width = metrics.widthPixels;

        areaDialog.show();
    }

    // 显示区服选择界面
    private View.OnClickListener changeAreaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestAreaList();
        }
    };

    private StyledDialog loadingDialog = null;

    /**
     * 更新“加载中”状态
     *
     * @param isLoading 是否加载中
     */
    public void showLoading(boolean isLoading) {

        // Does nothing once the activity is destroyed. One dialog instance is reused while
        // loading; hiding it dismisses and drops it, so the next show creates a new one.
        if (((QTActivity) context).isDestroyed_()) {
            return;
        }

        if (isLoading) {
            if (loadingDialog == null) {
                loadingDialog = new StyledDialog(context);
            }

            loadingDialog.show("正在加载");
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            loadingDialog = null;
        }
    }

    public void loadHeadIcon() {
        // Does nothing without a session. The profile callback ignores results after the activity
        // is destroyed and keeps the current image when no profile comes back. sns_default is
        // given to the loader as the default image.
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        if (loginSession != null) {
            final UserCallback<TGPUserProfile> callback = new UserCallback<TGPUserProfile>() {
                @Override
                public void onResult(TGPUserProfile data, boolean isSuccess) {
                    if (((QTActivity) context).isDestroyed_()) {
                        return;
                    }
                    if (data != null) {
                        ImageLoaderHelper.displayImage(data.getHeadUrl(), headIcon, R.drawable.sns_default);
                    }
                }
            };
            UserProfileManager.getInstance().getUserProfile(loginSession.getSessionId(), false, callback);
        }
    }

}
