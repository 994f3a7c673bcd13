/*
 * Shows this week's free heroes in a grid and opens a hero's detail page on tap. Loading runs in
 * two stages: first it waits on HeroListManager for the hero list, then it asks a HeroDataLoader
 * for the week-free ids and shows the matching HeroSummary entries. A loading dialog covers both
 * stages. A failure in either stage switches to the error view, whose retry button reruns the
 * stage that failed. Hero-list callbacks are posted to the main thread before they touch views.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.common.TGPPullToRefreshGridView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄列表
 */
public class WeekHeroGridFragment extends LazyLoadFragment {

    @ViewId(value = R.id.gv_hero_items)
    TGPPullToRefreshGridView heroGridView;

    @ViewId(value = R.id.error_layout)
    ListEmptyView errorView;


    HeroGridAdapter heroAdapter;

    /**
     * Created lazily by stopMtaStat and dropped in onDestroyView; bindView also reads it for each
     * hero's badge.
     */
    HeroDataLoader heroFilter;

    StyledDialog loadingDialog;

    EmptyView.EmptyViewListener retryListener;

    CompletionNotifier.CompletionListener heroListListener;

    /**
     * Set once the hero list has arrived; the retry button uses it to pick which stage to rerun.
     */
    boolean heroListReady;

    @Override
    protected void initContent(View containerView) {
        // clearChildFragmentManager only supplies the layout id for the stub.
        View contentView = inflateViewStub(clearChildFragmentManager());
        initViews(contentView);

    }

    int clearChildFragmentManager() {
        return R.layout.fragment_hero_week_grid;
    }





    private void initViews(View contentView) {
        ViewInjector.inject(this, contentView);
        heroAdapter = new HeroGridAdapter();
        heroGridView.setAdapter(heroAdapter);
        loadingDialog = new StyledDialog(getActivity());
        // Retry puts errorView back to mode 0. Once the hero list is ready it calls addListener
        // with null and requests the week-free ids again through stopMtaStat; otherwise it waits
        // for the hero list through heroListListener.
        retryListener = new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                errorView.setViewMode(0);
                if (heroListReady) {
                    HeroListManager.getInstance().addListener(null);
                    stopMtaStat();
                } else {
                    HeroListManager.getInstance().addListener(heroListListener);
                }
            }
        };
        // Shown here and dismissed by startMtaStat on each success and failure path below.
        showLoading("加载中");
        heroListListener = new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set before stopMtaStat, so a later retry goes straight to
                        // the week-free request.
                        heroListReady = true;
                        showContent(false);
                        stopMtaStat();
                    }
                });
            }

            @Override
            public void onFailure() {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // startMtaStat only dismisses the loading dialog; a retry from this state
                        // reruns the hero-list stage because heroListReady is still false.
                        startMtaStat();
                        errorView.setViewMode(1);
                        errorView.setListener(retryListener);
                        showContent(true);
                    }
                });
            }
        };
        HeroListManager.getInstance().addListener(heroListListener);

        heroGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks after the fragment has left its activity are ignored; only HeroSummary
                // items open the detail page, keyed by hero id.
                if (getActivity() == null) {
                    return;
                }
                Object object = adapterView.getAdapter().getItem(i);
                if (object instanceof HeroSummary) {
                    HeroSummary heroInfo = (HeroSummary) object;
                    HeroDetailActivity.launch(getActivity(), heroInfo.id);
                }
            }
        });

    }

    private void showLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.show(msg);
        }
    }

    private void startMtaStat() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Requests the week-free hero ids. The HeroDataLoader and its callbacks are created only on
     * first use, so retries reuse them. The dialog is dismissed at once when ensureLoaded returns
     * false; otherwise it stays up until onLoaded or onLoadFailed.
     */
    private void stopMtaStat() {
        if (heroFilter == null) {
            heroFilter = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
                @Override public void onLoaded() {
                    // Null or empty ids count as no content and show the error view. Otherwise the
                    // ids are turned into heroes through HeroListManager, which drops ids it does
                    // not know.
                    List<Integer> ids = heroFilter.getWeekFreeHeroIds();
                    if(ids == null || ids.size() == 0){
                        errorView.setViewMode(1);
                        errorView.setListener(retryListener);
                        showContent(true);
                    }else {
                        showContent(false);
                        heroAdapter.setItemList(HeroListManager.getInstance().getHeroesByIds(ids));
                    }
                    startMtaStat();
                }

                @Override public void onLoadFailed() {
                    startMtaStat();
                    // With an empty grid the error view takes over; if heroes are already shown,
                    // they stay and only a toast reports the failure. The network-error toast is
                    // added whenever the device is offline.
                    if (heroAdapter.getCount() == 0) {
                        errorView.setViewMode(1);
                        errorView.setListener(retryListener);
                        showContent(true);
                    } else {
                        ToastUtil.show(getActivity(), "拉取失败", false);
                    }
                    if(getContext() != null && ! LoginUtil.isNetworkAvailable(getContext())){
                        ToastUtil.showNetworkError(getActivity());
                    }
                }
            });
        }
        if (!heroFilter.ensureLoaded()) {
            startMtaStat();
        }
    }

    private void showContent(boolean error) {
        if (error) {
            // The error text depends on network state at the moment it is shown: offline gives the
            // network message, online gives the no-content message.
            if (LoginUtil.isNetworkAvailable(TApplication.getInstance())) {
                errorView.setContent("暂无内容~");
            } else {
                errorView.setContent("网络异常,请稍后重试");
            }
            heroGridView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            heroGridView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is cleared and the loader dropped, so the next stopMtaStat builds a fresh
        // loader with new callbacks.
        if (heroFilter != null) {
            heroFilter.clearListener();
            heroFilter = null;
        }
    }
    /**
     * Starts with an empty list; items arrive only through setItemList.
     */
    private class HeroGridAdapter extends LayoutListAdapter<HeroSummary> {

        public HeroGridAdapter() {
            super(getActivity(), new ArrayList<HeroSummary>(), R.layout.listitem_hero_grid);
        }

        @Override
        public void bindView(ViewHolder holder, HeroSummary bean, int position) {
            // The avatar and the name are set only when the name is non-empty.
            if (!TextUtils.isEmpty(bean.name)) {
                ImageLoaderHelper.displayImage(UrlBuilder.getHeroAvatarUrl(bean), (ImageView) holder.findView(R.id.iv_hero_icon),
                        R.drawable.battle_hero_default_icon);
            }


            if (!TextUtils.isEmpty(bean.name)) {
                ((TextView)holder.findView(R.id.tv_hero_epithet)).setText(bean.name);
            }

            ImageView tagImage = ((ImageView)holder.findView(R.id.tag));
            // Hidden on every bind and shown only when getHeroIconRes returns something other than
            // -1, so a row never keeps a badge from an earlier bind.
            tagImage.setVisibility(View.INVISIBLE);

            if(heroFilter != null){
                int drawableRes = heroFilter.getHeroIconRes(bean.id);
                if(drawableRes != -1) {
                    tagImage.setVisibility(View.VISIBLE);
                    tagImage.setImageResource(drawableRes);
                }
            }


            // Collects the non-empty tags in the order tag1, tag2, extag1, extag2, keeps the first
            // two and joins them with a slash. For tag1 empty, tag2 A and extag1 B, the text is
            // A/B; one tag gives no slash, and none gives an empty string.
            List<String> tagList = new ArrayList<>();
            if (!TextUtils.isEmpty(bean.tag1)) {
                tagList.add(bean.tag1);
            }
            if (!TextUtils.isEmpty(bean.tag2)) {
                tagList.add(bean.tag2);
            }
            if (!TextUtils.isEmpty(bean.extag1)) {
                tagList.add(bean.extag1);
            }
            if (!TextUtils.isEmpty(bean.extag2)) {
                tagList.add(bean.extag2);
            }

            tagList = tagList.subList(0, Math.min(2, tagList.size()));
            StringBuffer tagString = new StringBuffer();
            if (tagList.size() > 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    String tag = tagList.get(i);
                    tagString.append(tag);
                    if (i != tagList.size() - 1) {
                        tagString.append("/");
                    }
                }
            }

            ((TextView)holder.findView(R.id.tv_hero_tags)).setText(tagString.toString());
        }
    }
}
