/*
 * Base for paged hero lists. Subclasses send a request with the shared callback, which appends the
 * returned heroes and passes hasMore to setForceBothMode, or shows the error code. HeroListAdapter
 * binds each row with the hero's picture, tag, name and subscribe button. Tapping the button sends
 * a subscribe or unsubscribe request chosen from the hero's current flag, and SubscribeCallback
 * shows a progress dialog, toasts the outcome and flips the flag only after success. Tapping the
 * row opens that hero's news screen.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.SubscribleHeroActivity;
import com.tencent.tgp.wzry.proto.DelSubHeroProto;
import com.tencent.tgp.wzry.proto.GetMyHeroListProto;
import com.tencent.tgp.wzry.proto.SubHeroProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.RoundedImage.RoundedImageView;
import com.tencent.uicomponent.ViewHolderAdapter;

import java.lang.ref.WeakReference;

public abstract class FragmentHeroList extends BaseListFragment<FragmentStrategy.HeroInfo>
{
    protected ResultCallback<GetMyHeroListProto.GetMyHeroListResult> callback;

    public FragmentHeroList() {
        // The callback is created in the constructor, so it exists before any subclass sends a
        // request.
        callback = new ResultCallback<GetMyHeroListProto.GetMyHeroListResult>() {
            @Override
            public void onError(int errCode, String errMsg) {
                showError(errCode);
            }

            @Override
            public void onSuccess(GetMyHeroListProto.GetMyHeroListResult result) {
                appendData(result.heroes);
                setForceBothMode(result.hasMore);
            }
        };
    }

    @Override
    public ListDataAdapter createAdapter()
    {
        return new HeroListAdapter(getActivity());
    }

    @Override
    public void onInitViews(final View container)
    {
        super.onInitViews(container);

        listView.setDivider(null);
    }

    /**
     * The annotations bind this holder to its row layout and bind each field to the view with the
     * given id.
     */
    @ViewLayout(value = R.layout.layout_subscrible_hero_item)
    public static class HeroViewHolder extends LayoutViewHolder
    {

        @ViewId(value = R.id.container_layout)
        public ViewGroup containerLayout;

        @ViewId(value = R.id.header)
        public RoundedImageView heroHeader;

        @ViewId(value = R.id.tag)
        public ImageView tagImage;

        @ViewId(value = R.id.hero_name)
        public TextView heroNameText;

        @ViewId(value = R.id.subscribe_btn)
        public TextView subscribeButton;
    }

    public static class HeroListAdapter extends ViewHolderAdapter<HeroViewHolder, FragmentStrategy.HeroInfo>
            implements ListDataAdapter<FragmentStrategy.HeroInfo>
    {

        /**
         * One instance of each request protocol is shared by all rows of the adapter.
         */
        private DelSubHeroProto unsubscribeProto;
        private SubHeroProto subscribeProto;

        public HeroListAdapter(final Activity context)
        {
            super(context);

            unsubscribeProto = new DelSubHeroProto();

            subscribeProto = new SubHeroProto();
        }

        /**
         * Both branches set text, background and text colour, so a recycled view never keeps
         * styling from another hero.
         */
        private void updateSubscribeButton(final boolean isSubscrible, final TextView subscribeButton)
        {
            if (isSubscrible)
            {
                subscribeButton.setText("已订阅");
                subscribeButton.setBackgroundResource(R.drawable.btn_subscribled);
                subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.common_color_c504));
            } else
            {
                subscribeButton.setText("订阅");
                subscribeButton.setBackgroundResource(R.drawable.qq_login_btn_selector);
                subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.white));
            }
        }

        @Override
        public void bindView(final HeroViewHolder holder, final FragmentStrategy.HeroInfo data, final int position)
        {
            //英雄头像
            ImageLoaderHelper.displayImage(BattleProxyUtil.toDisplayText(data.heroId, data.heroPic), holder.heroHeader, R.drawable.battle_hero_default_icon);
            //标签
            FragmentStrategy.setTagIcon(data, holder.tagImage);

            //英雄名称
            holder.heroNameText.setText(data.name);

            //订阅状态
            updateSubscribeButton(data.isSubscribled, holder.subscribeButton);

            // The tag records which hero the button currently shows; SubscribeCallback reads it
            // later to detect a row reused for another hero.
            holder.subscribeButton.setTag(data);
            //监听订阅按钮点击
            holder.subscribeButton.setOnClickListener(v -> onSubscribeClick(data, holder, v));
            //点击英雄事件
            holder.containerLayout.setOnClickListener(v -> onHeroClick(data, v));
        }

        /**
         * Sets SubscribleHeroActivity's change flag when the adapter is hosted there, then builds
         * one SubHeroParam that both requests use. The request is chosen from the flag at click
         * time; for example, a subscribed hero sends DelSubHeroProto. The flag itself does not
         * change until the reply succeeds.
         */
        private void onSubscribeClick(final FragmentStrategy.HeroInfo data, final HeroViewHolder holder, final View view)
        {
            if (context instanceof SubscribleHeroActivity)
            {
                ((SubscribleHeroActivity) context).mSubscribleStatusChanged = true;
            }

            final SubHeroProto.SubHeroParam param;

            param = new SubHeroProto.SubHeroParam();
            param.heroId = data.heroId;

            if (data.isSubscribled)
            {
                unsubscribeProto.send(param, new SubscribeCallback(context, holder.subscribeButton, data));
            } else
            {
                subscribeProto.send(param, new SubscribeCallback(context, holder.subscribeButton, data));
            }
        }

        private void onHeroClick(final FragmentStrategy.HeroInfo data, final View view)
        {
            HeroNewsActivity.launch(context, data.name, data.heroId);
        }

        @Override
        protected boolean shouldCreateWithParent()
        {
            return true;
        }

        private class SubscribeCallback implements ResultCallback<SubHeroProto.SubHeroResult>
        {

            /**
             * Held weakly so a pending request does not keep the row's view alive after the list
             * is gone.
             */
            private WeakReference<TextView> viewRef;

            private FragmentStrategy.HeroInfo heroInfo;

            private StyledDialog progressHelper;

            public SubscribeCallback(final Context context, final TextView view, final FragmentStrategy.HeroInfo heroInfo)
            {
                viewRef = new WeakReference<TextView>(view);

                this.heroInfo = heroInfo;

                progressHelper = new StyledDialog(context);

                // The dialog text is chosen from the flag before it flips, so it names the action
                // in progress.
                progressHelper.show(heroInfo.isSubscribled ? "正在取消订阅..." : "正在订阅...");
            }

            @Override
            public void onSuccess(final SubHeroProto.SubHeroResult result)
            {

                final String actStr;

                // Read before the flip below, so the toast describes the action that just
                // completed.
                actStr = heroInfo.isSubscribled ? "取消订阅" : "订阅";

                progressHelper.dismiss();

                ToastUtil.showWithIcon(R.drawable.msg_ok, context, actStr + "成功!", false);

                final TextView view = viewRef.get();

                if (viewRef.get() != null)
                {
                    final FragmentStrategy.HeroInfo clickHeroInfo;

                    clickHeroInfo = (FragmentStrategy.HeroInfo) view.getTag();

                    // The view may have been recycled for another hero meanwhile
                    if (clickHeroInfo != null && clickHeroInfo.heroId == heroInfo.heroId)
                    {
                        // Flipping the stored flag makes the next click on this hero send the
                        // opposite request.
                        heroInfo.isSubscribled = !heroInfo.isSubscribled;
                        updateSubscribeButton(heroInfo.isSubscribled, view);
                    }
                }
            }

            @Override
            public void onError(final int errCode, final String errMsg)
            {
                final String actStr;

                actStr = heroInfo.isSubscribled ? "取消订阅" : "订阅";

                // An error leaves the flag and button as they were, so tapping again retries the
                // same action.
                progressHelper.dismiss();

                ToastUtil.showWithIcon(R.drawable.notice, context, actStr + "遇到点问题,请稍后重试", false);
            }
        }
    }
}
