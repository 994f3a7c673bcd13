/*
 * Shows a hero's chosen equipment build as an image: up to six equipment slots, the summed
 * attribute totals in a grid, and the passive-effect text. About 300 ms after onCreate, the
 * laid-out image root is captured on the UI thread and written as a JPEG to the DCIM folder on a
 * background thread. On success, the UI thread shows a preview dialog and the file is registered
 * with the media store. On failure, a toast appears. Sharing, from the toolbar or from the
 * preview, hands the live drawing cache to EquipImageShareHelper.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.pagedata.PageDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EquipSaveActivity extends Activity {
    private FrameLayout saveRoot;
    private FrameLayout imageRoot;
    private StyledDialog loadingDialog;
    private Dialog previewDialog;
    /**
     * This comes straight from the launching intent and can be null, so every reader guards
     * against null.
     */
    private ArrayList<Integer> equipIds;
    /**
     * These are the view ids of the six slots, matched by index with equipItemLayouts. The bind
     * loop in onCreate assumes both arrays hold exactly six entries.
     */
    int[] equipItemIds = new int[]{R.id.equip_item_1,
            R.id.equip_item_2,
            R.id.equip_item_3,
            R.id.equip_item_4,
            R.id.equip_item_5,
            R.id.equip_item_6};
    private FrameLayout[] equipItemLayouts = new FrameLayout[6];
    /**
     * It stays -1 when the intent carries no "heroId" extra, and then the hero lookup in onCreate
     * finds nothing to show.
     */
    private int heroId = -1;
    /**
     * Posted to the UI thread by refreshGallery after a successful save, so the preview opens only
     * once the file is written.
     */
    private Runnable refreshGalleryRunnable = this::showPreviewDialog;
    /**
     * Copy of imageRoot's drawing cache taken on the UI thread for saveToGallery.
     */
    private volatile Bitmap saveBitmap;

    /**
     * When the context is null, the call does nothing and no screen is started.
     */
    public static void launch(Context context, ArrayList<Integer> equipIds, int heroId) {
        if (context != null) {
            Intent intent = new Intent(context, EquipSaveActivity.class);
            intent.putIntegerArrayListExtra("equipIds", equipIds);
            intent.putExtra("heroId", heroId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_save);

        Intent intent = getIntent();
        equipIds = intent.getIntegerArrayListExtra("equipIds");
        heroId = intent.getIntExtra("heroId", heroId);

        saveRoot = (FrameLayout) findViewById(R.id.save_root);
        View backView = saveRoot.findViewById(R.id.back);
        backView.setOnClickListener(new DebouncedClickListener(300) {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        View shareView = saveRoot.findViewById(R.id.share);
        shareView.setOnClickListener(new DebouncedClickListener(300) {
            @Override
            protected void onSafeClick(View v) {
                shareImage();
            }
        });

        imageRoot = (FrameLayout) saveRoot.findViewById(R.id.image_root);
        // 设置 英雄头像 英雄名字
        ImageView heroIcon = (ImageView) imageRoot.findViewById(R.id.hero_icon);
        TextView heroNameView = (TextView) imageRoot.findViewById(R.id.hero_name);
        // If the hero is unknown, the icon and name keep whatever the layout defines.
        HeroSummary heroSummary = HeroListManager.getInstance().getHero(heroId);
        if (heroSummary != null) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getHeroAvatarUrl(heroSummary), heroIcon);
            heroNameView.setText(heroSummary.name);
        }
        // 设置装备图标
        int equipCount = equipIds == null ? 0 : equipIds.size();
        for (int i = 0; i < 6; i++) {
            equipItemLayouts[i] = (FrameLayout) imageRoot.findViewById(equipItemIds[i]);
            if (i < equipCount) {
                bindEquipItem(equipIds.get(i), equipItemLayouts[i]);
            } else {
                equipItemLayouts[i].setVisibility(View.GONE);
            }
        }

        // 设置属性列表
        GridView gridView = (GridView) imageRoot.findViewById(R.id.gridview);
        gridView.setAdapter(new AttrAdapter(this, equipIds));
        // The capture is delayed so it runs after the views have had a layout pass. Inside
        // onCreate, imageRoot would not yet have a size to draw into a cache.
        gridView.postDelayed(this::showSaveDialog, 300);

        // 设置文字描述
        TextView otherAttrView = (TextView) findViewById(R.id.other_attr);
        // Any failure while building the passive text is only printed, so it cannot stop the
        // screen from opening.
        try {
            bindOtherAttrs(otherAttrView, equipIds);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the loading dialog that showPreviewDialog, or the save-failure path, later
     * dismisses, then starts the capture and save.
     */
    final void showSaveDialog() {
        loadingDialog = new StyledDialog(this);
        loadingDialog.setMessage("保存图片中");
        saveImage();
    }

    /**
     * An id with no EquipInfo hides its slot instead of leaving an empty frame.
     */
    private void bindEquipItem(int equipId, FrameLayout itemLayout) {
        ImageView iconView = (ImageView) itemLayout.findViewById(R.id.equip_icon);
        TextView nameView = (TextView) itemLayout.findViewById(R.id.equip_name);
        EquipInfo equipInfo = EquipInfoManager.getInstance().getEquipById(equipId);
        if (equipInfo != null) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getEquipIconUrl(equipInfo.id), iconView);
            nameView.setText(equipInfo.name);
            nameView.setTextColor(getResources().getColor(R.color.common_color_c500));
        } else {
            itemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void saveImage() {
        Logger.debug("EquipSaveActivity", "save");
        // The cache is built and copied here, on the UI thread, and saveToGallery writes the copy
        // on the background thread.
        imageRoot.setDrawingCacheEnabled(true);
        Bitmap cache = imageRoot.getDrawingCache();
        // The copy is made immutable (false), so later redraws of the view's cache do not change
        // the bitmap the background thread is compressing.
        saveBitmap = cache == null ? null : cache.copy(cache.getConfig(), false);
        BackgroundExecutor.getInstance().execute(this::saveToGallery);
    }

    /**
     * Runs on the BackgroundExecutor thread, so anything touching the UI is sent through
     * runOnUiThread. The file name is the current time in milliseconds plus ".jpg". Any throwable
     * is only logged, and the loading dialog then gets no dismissal from this path.
     */
    final void saveToGallery() {
        try {
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            String saveName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            Logger.debug("EquipSaveActivity", "path:" + savePath);
            java.io.File file = new java.io.File(savePath, saveName);
            boolean saveImgSuccess = ImageSaver.save(saveBitmap, file, Bitmap.CompressFormat.JPEG, 100);
            Logger.debug("EquipSaveActivity", "saveImgSuccess:" + saveImgSuccess);
            if (saveImgSuccess) {
                // The preview is posted first, and the media-store insert and scanner broadcast
                // then run on this thread while it shows.
                refreshGallery();
                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), saveName, null);
                getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.show(EquipSaveActivity.this, "保存图片失败", false);
                    }
                });
            }
        } catch (Throwable throwable) {
            Logger.error(throwable);
        }
    }

    /**
     * Shares the view's current drawing cache, not the saveBitmap copy, so the shared image
     * reflects the view as it is now.
     */
    private void shareImage() {
        imageRoot.setDrawingCacheEnabled(true);
        EquipImageShareHelper shareHelper = new EquipImageShareHelper(this, imageRoot.getDrawingCache());
        shareHelper.share();
    }

    /**
     * saveToGallery calls this from a background thread, so the dialog work has to be sent to the
     * UI thread.
     */
    private void refreshGallery() {
        runOnUiThread(refreshGalleryRunnable);
    }

    /**
     * The dialog is built on the first call and reused afterwards. Its image and click listeners
     * are set again on each call. If anything throws, the error is logged and a showing dialog is
     * closed, leaving the screen usable.
     */
    final void showPreviewDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            if (previewDialog == null) {
                previewDialog = new Dialog(this);
                previewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                previewDialog.setCanceledOnTouchOutside(false);
                previewDialog.setContentView(R.layout.layout_equip_image);
                previewDialog.setCanceledOnTouchOutside(false);
            }
            imageRoot.setDrawingCacheEnabled(true);
            ((ImageView) previewDialog.findViewById(R.id.image)).setImageBitmap(imageRoot.getDrawingCache());
            previewDialog.findViewById(R.id.share).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    previewDialog.dismiss();
                    shareImage();
                }
            });
            previewDialog.findViewById(R.id.close).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    previewDialog.dismiss();
                }
            });
            previewDialog.setOnDismissListener(EquipSaveActivity::onPreviewDismissed);
            previewDialog.show();
        } catch (Throwable throwable) {
            Logger.error("EquipSaveActivity", throwable.getLocalizedMessage());
            if (previewDialog != null && previewDialog.isShowing()) {
                previewDialog.dismiss();
            }
        }
    }

    static void onPreviewDismissed(DialogInterface dialog) {
    }

    /**
     * Collects, for each equipment in order, the part of its description from the marker "唯一被动" to
     * the end, joined by newlines. For example, if two equipments contain the marker, the text is
     * "唯一被动…A" + "\n" + "唯一被动…B". If none contains it, the view keeps its layout text.
     */
    private void bindOtherAttrs(TextView otherAttrView, ArrayList<Integer> equipIds) {
        if (otherAttrView != null
                && equipIds != null
                && equipIds.size() > 0) {
            String otherAttrStr = null;
            for (Integer equipId : equipIds) {
                EquipInfo equipInfo = EquipInfoManager.getInstance().getEquipById(equipId);
                if (equipInfo != null && equipInfo.description != null) {
                    int startIndex = equipInfo.description.indexOf("唯一被动");
                    if (startIndex >= 0) {
                        // The first match starts from an empty string, so the text never begins
                        // with a newline.
                        if (otherAttrStr != null) {
                            otherAttrStr += "\n";
                        } else {
                            otherAttrStr = "";
                        }
                        otherAttrStr += equipInfo.description.substring(startIndex);
                    }
                }
            }
            if (otherAttrStr != null && otherAttrStr.length() > 0) {
                otherAttrView.setText(otherAttrStr);
            }
        }
    }

    /**
     * A grid adapter whose items are EquipAttrInfo totals, one per attribute id, summed over all
     * equipments.
     */
    public static class AttrAdapter extends PageDataAdapter {

        public AttrAdapter(Context context, ArrayList<Integer> equipIds) {
            super(context);
            if (equipIds != null && equipIds.size() > 0) {
                Map<String, EquipAttrInfo> map = buildAttrMap(equipIds);
                if (map != null && map.size() > 0) {
                    // The items come from HashMap values, so the grid order follows the map's
                    // internal order, not the equipment or id order.
                    setItems(new ArrayList(map.values()));
                }
            }
        }

        /**
         * Sums values by id across every equipment's descList. For example, one equipment with
         * {"1", 40} and another with {"1", 60} give a single entry {"1", 100}. It returns null
         * only when equipIds is null or empty; otherwise it returns a map, possibly empty.
         */
        private Map<String, EquipAttrInfo> buildAttrMap(ArrayList<Integer> equipIds) {
            Map<String, EquipAttrInfo> map = null;
            if (equipIds != null && equipIds.size() > 0) {
                map = new HashMap<>();
                for (Integer equipId : equipIds) {
                    EquipInfo equipInfo = EquipInfoManager.getInstance().getEquipById(equipId);
                    if (equipInfo != null && equipInfo.descList != null && equipInfo.descList.size() > 0) {
                        for (EquipAttrInfo attrInfo : equipInfo.descList) {
                            if (map.containsKey(attrInfo.id)) {
                                EquipAttrInfo equipAttrInfo = map.get(attrInfo.id);
                                if (equipAttrInfo != null) {
                                    equipAttrInfo.value += attrInfo.value;
                                }
                            } else {
                                // A new object is stored so the += above changes only this total,
                                // never the EquipAttrInfo held in an EquipInfo's descList.
                                map.put(attrInfo.id, new EquipAttrInfo(attrInfo.id, attrInfo.value));
                            }
                        }
                    }
                }
            }
            return map;
        }

        @Override
        public void bindView(ViewHolder viewHolder, Object obj, int position) {
            EquipAttrInfo attrInfo = (EquipAttrInfo) obj;
            TextView nameView = (TextView) viewHolder.findView(R.id.attribute_name);
            nameView.setText(AttrNames.getAttrName(attrInfo.id));
            nameView.setTextColor(nameView.getResources().getColor(R.color.common_color_c500));

            TextView valueView = (TextView) viewHolder.findView(R.id.attribute_value);
            // Percent values are stored times 100 and cut down by integer division. For example,
            // 1050 shows as "+10%", and the fraction is dropped.
            if (AttrNames.isPercentAttr(attrInfo.id)) {
                valueView.setText("+" + (attrInfo.value / 100) + "%");
            } else {
                valueView.setText("+" + attrInfo.value);
            }
            valueView.setTextColor(valueView.getResources().getColor(R.color.common_color_c601));
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.layout_item_equip_attribute;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        }
    }
}
