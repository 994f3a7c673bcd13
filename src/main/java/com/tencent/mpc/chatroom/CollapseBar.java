/*
 * A BaseView for the chat video collapse layout; initView repeats the base steps, and runs from
 * BaseView's constructor by dispatch to this override and again from this constructor.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;

import com.tencent.common.util.inject.ViewInjector;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.wzry.R;

/**
 * 视频收缩条
 */
@ViewLayout(layout = R.layout.chat_video_collapse)
public class CollapseBar extends BaseView {
    public CollapseBar(Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void initView(Context context) {
        Object object = this;
        int layoutId = ViewInjector.getLayoutId(object);
        if (layoutId != 0) {
            inflate(context, layoutId, this);
        }
        ViewInjector.inject(object , this);
    }
}
