/*
 * Lists a user's heroes as groups with skin thumbnails, and shows owned/total counts for skins and
 * heroes. setUserId must be called first, then a refresh goes through setRefreshing. That starts a
 * HeroAndSkipManager skin load, whose pages arrive in dataListener and are appended to the list.
 * It also starts a separate GameAssetsProto request whose result fills the two count views. The
 * inner SkinListAdapter draws each HeroGroup as a head image, a name, a count text and a
 * horizontal strip of skin views that open a gallery.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.ImageUtil;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.qt.alg.io.ImageFilter;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.image_gallery.SkinGalleryActivity;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.find.Hero.HeroDataLoader;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity;
import com.tencent.tgp.wzry.find.Hero.SkinInfo;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.GameAssetsProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySkinListFragment extends BaseListFragment<HeroAndSkipManager.HeroGroup> {

    @ViewId(R.id.tv_skin_count)
    private TextView skinCountView;
    @ViewId(R.id.tv_hero_count)
    private TextView heroCountView;
    /**
     * The last counts shown. While it is non-null, later results served from cache are ignored.
     */
    private GameAssetsProto.GameAssetsResult skinInfo = null;
    /**
     * Created lazily in createAdapter and reused, so repeated calls return the same instance.
     */
    SkinListAdapter skinListAdapter;
    private UserId userId;

    public MySkinListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hero_skin_list;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    @Override
    public ListDataAdapter<HeroAndSkipManager.HeroGroup> createAdapter() {
        if (skinListAdapter == null) {
            skinListAdapter = new SkinListAdapter(getActivity());
        }
        return skinListAdapter;
    }

    /**
     * Created in onInitViews, and setRefreshing calls ensureLoaded on it, so views must be
     * initialised before the first refresh.
     */
    HeroDataLoader skinObserver;

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        ViewInjector.inject(this, rootView);
        listView.setDivider(null);

        // Tapping this area moves the host's pager to page 0, but only when the host is a
        // HeroAndSkipActivity. Other hosts ignore the tap.
        View myHerolayout = rootView.findViewById(R.id.my_hero_layout);
        myHerolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed()) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity instanceof HeroAndSkipActivity) {
                    HeroAndSkipActivity act = (HeroAndSkipActivity) activity;
                    act.pager.setCurrentItem(0);
                }
            }
        });
        // Success and failure both just redraw the current rows; nothing is reloaded here.
        skinObserver = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
            @Override
            public void onLoaded() {
                skinListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailed() {
                skinListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setRefreshing(boolean isRefresh) {
        super.setRefreshing(isRefresh);
        emptyView.setViewMode(0);
        // Without a user id, no request is made. Error code -1 is reported through postTask and
        // the method returns.
        if (userId == null) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    showError(-1);
                }
            });
            return;
        }
        // A new manager is built on each refresh, and its skin pages are delivered to
        // dataListener.
        HeroAndSkipManager m = new HeroAndSkipManager(userId);
        skinObserver.ensureLoaded();

        GameAssetsProto gameAssetsProto = new GameAssetsProto();
        gameAssetsProto.request(new GameAssetsProto.GameAssetsRequest(userId, true), new CachedRequest.Callback<GameAssetsProto.GameAssetsResult>() {
            @Override
            public void onResult(boolean fromCache, GameAssetsProto.GameAssetsResult result) {
                if (isDestroyed()) {
                    return;
                }
                // Once counts have been shown, a cached reply is dropped so it cannot replace
                // them. A first cached reply, when skinInfo is still null, is displayed.
                if (fromCache && skinInfo != null) {
                    return;
                }
                if (result == null) {
                    return;
                }
                updateCounts(result);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.d(logTag, "onFail : " + errCode);
            }
        });
        m.loadSkins(dataListener);
    }

    /**
     * Only skin pages add rows. Hero pages are received and ignored.
     */
    protected HeroAndSkipManager.HeroCallback dataListener = new HeroAndSkipManager.HeroCallback() {
        @Override
        public void onHeroPage(boolean isSucc, HeroAndSkipManager.HeroPage page) {
            if (isDestroyed()) {
                return;
            }

        }

        @Override
        public void onSkinPage(boolean isSucc, HeroAndSkipManager.SkinResult result) {
            // Rows are appended whether or not the page succeeded. On failure,
            // setForceBothMode(false) follows.
            List<HeroAndSkipManager.HeroGroup> hlist = result.heroGroups;
            appendData(hlist);
            if (!isSucc) {
                setForceBothMode(false);
            }
        }

        @Override
        public void onError(int errCode) {
            if (isDestroyed()) {
                return;
            }
            setForceBothMode(false);

            // Reports -5 when the device has no network, and the server's code otherwise.
            if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                showError(-5);
            } else
                showError(errCode);
        }
    };

    /**
     * Stores the result and formats each count as owned/total with the unit suffix. For example,
     * skinNum 12 and totalSkinNum 80 give "12/80个".
     */
    private void updateCounts(GameAssetsProto.GameAssetsResult result) {
        skinInfo = result;
        if (skinCountView != null) {
            if (skinInfo != null) {
                skinCountView.setText(String.format("%d/%d个", skinInfo.skinNum, skinInfo.totalSkinNum));
                heroCountView.setText(String.format("%d/%d个", skinInfo.heroNum, skinInfo.totalHeroNum));
            }
        }
    }

    /**
     * Starts empty and receives rows through the ListDataAdapter setItems, which replaces the
     * whole list. Item ids are simply positions.
     */
    public class SkinListAdapter extends LayoutListAdapter<HeroAndSkipManager.HeroGroup> implements ListDataAdapter<HeroAndSkipManager.HeroGroup> {
        public SkinListAdapter(Context context) {
            super(context, new ArrayList<HeroAndSkipManager.HeroGroup>(), R.layout.listitem_skin_list_for_mine);
        }


        @Override
        public void setItems(List<HeroAndSkipManager.HeroGroup> itemlist) {

            setItemList(itemlist);
        }

        @Override
        public List<HeroAndSkipManager.HeroGroup> getItems() {
            return getItemList();
        }

        @Override
        public void setItemList(List<HeroAndSkipManager.HeroGroup> list) {
            super.setItemList(list);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void bindView(ViewHolder vh, final HeroAndSkipManager.HeroGroup item, int position) {
            // Returns early without touching the row, so a recycled view keeps whatever it showed
            // before.
            if (item == null || item.hero == null) {
                return;
            }
            // The head image and its click, which opens HeroDetailActivity for heroId, are bound
            // only when the hero has a non-empty name.
            if (!TextUtils.isEmpty(item.hero.name)) {
                final int heroId = item.hero.id;
                ImageView head = (ImageView) vh.findView(R.id.hero_head);
                ImageLoaderHelper.displayImage(BattleProxyUtil.toDisplayText(heroId, null), head,
                        R.drawable.battle_hero_default_icon);
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDestroyed()) {
                            return;
                        }
                        HeroDetailActivity.launch(getActivity(), heroId);
                    }
                });
            }

            if (!TextUtils.isEmpty(item.hero.name))
                ((TextView) vh.findView(R.id.tv_item_name)).setText(item.hero.name);

            // countSkin bounds the loop over ownedSkins below, and countUnt decides whether the
            // strip is shown at all.
            int countSkin = item.ownedSkins.size();
            int countUnt = item.unownedSkins.size();
            ((TextView) vh.findView(R.id.tv_item_desc)).setText(String.format("拥有%d/%d款皮肤", item.countUnowned(), item.countOwned()));

            ViewGroup scview = (ViewGroup) vh.findView(R.id.scrvw_hero_skin);
            // The strip is rebuilt from scratch on every bind because the row view may be
            // recycled. When unownedSkins is empty, the strip is cleared and hidden.
            if (countUnt > 0) {
                scview.setVisibility(View.VISIBLE);
                scview.removeAllViews();

                LinearLayout hl = new LinearLayout(context);
                hl.setOrientation(LinearLayout.HORIZONTAL);
                // Adds 10dp of right padding after the last thumbnail.
                hl.setPadding(0, 0, DeviceUtil.dip2px(TApplication.getInstance(), 10), 0);
                hl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Builds one view per ownedSkins entry. isOwned becomes true when the same skinId
                // also appears in unownedSkins. The ids are compared with intValue because they
                // are boxed, and == on Integer compares references outside the small cached range.
                for (int i = 0; i < countSkin; i++) {
                    SkinInfo skin = item.ownedSkins.get(i);
                    boolean isOwned = false;
                    for (SkinInfo si : item.unownedSkins) {
                        if (si.skinId.intValue() == skin.skinId.intValue()) {
                            isOwned = true;
                            break;
                        }
                    }
                    View v = createSkinView(hl, skin, isOwned);
                    // Gallery data is built for index i and captured as final so each click opens
                    // its own data.
                    final ImgGalleryData gallery = item.toImageGallery(i);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isDestroyed()) {
                                return;
                            }
                            SkinGalleryActivity.launch(getActivity(), gallery, item.hero.name);
                        }
                    });
                    hl.addView(v);
                }
                scview.addView(hl);
            } else {
                scview.setVisibility(View.GONE);
                scview.removeAllViews();
            }
        }

        /**
         * The tip label is hidden only for a non-default skin with isOwned set. Default skins are
         * labelled "经典" and others "未拥有". The thumbnail is drawn in grayscale when isOwned is
         * false, and the default background replaces it on failure or a null bitmap.
         */
        private View createSkinView(ViewGroup hl, SkinInfo skin, boolean isOwned) {
            View v = LayoutInflater.from(context).inflate(R.layout.listitem_my_hero_skins_scrollview, hl, false);
            TextView tip = (TextView) v.findViewById(R.id.text_tip_empty);
            tip.setVisibility(isOwned && !skin.isDefaultSkin() ? View.GONE : View.VISIBLE);
            if (skin.isDefaultSkin()) {
                tip.setText("经典");
            } else {
                tip.setText("未拥有");
            }
            final ImageView skinImage = (ImageView) v.findViewById(R.id.img_skin);
            final boolean finalIsOwned = isOwned;
            loadSkinImage(UrlBuilder.getSkinThumbUrl(skin.heroId, skin.skinId), skinImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ImageUtil.setImageResource(skinImage, R.drawable.wzry_default_bg, R.color.white);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A successful load can still deliver no bitmap, so it falls back to the same
                    // placeholder as a failure.
                    if (loadedImage == null) {
                        ImageUtil.setImageResource(skinImage, R.drawable.wzry_default_bg, R.color.white);
                        return;
                    }
                    Drawable bmp = new BitmapDrawable(loadedImage);
                    if (!finalIsOwned) {
                        bmp = ImageFilter.toGrayscale(bmp);
                    }
                    skinImage.setImageDrawable(bmp);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });

            return v;
        }

        /**
         * Delegates to the shared ImageLoader. The drawable the user finally sees is the one set
         * by the listener's callbacks.
         */
        public void loadSkinImage(String iconUrl, ImageView iv, ImageLoadingListener listener) {
            ImageLoader.getInstance().displayImage(iconUrl, iv, listener);
        }
    }
}
