/*
 * Screen that shows a kick-off reason passed in the intent and closes when the OK button is
 * pressed. Each time it is destroyed, it relaunches LaunchActivity with logout.
 */
package com.tencent.tgp.wzry.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;

public class TGPKickOffDialog extends QTActivity {
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. A null or empty reason
     * is replaced by the default kicked-off message before it is put in the extra.
     */
    public static void show(Context context, String reason){
        Intent intent = new Intent(context, TGPKickOffDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(TextUtils.isEmpty(reason)){
            reason = "你的QQ在其它设备登录了掌上王者荣耀,请重新登录。";
        }
        intent.putExtra("reason",reason);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_kickoff_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String reason = getIntent().getStringExtra("reason");
        TextView reasonTv = (TextView) findViewById(R.id.reason);
        reasonTv.setText(reason);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * onDestroy runs however the screen closes, by OK or otherwise, so leaving it always goes
     * through launchWithLogout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LaunchActivity.launchWithLogout(activity);
    }
}
