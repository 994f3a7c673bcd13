/*
 * Pager over local images where a title-bar toggle marks the current picture as chosen, up to
 * maxSelectCount, starting from the paths the caller passed in. It reuses the parent's paging and
 * result hand-off but replaces its hooks. The start list comes from the intent, the right-hand
 * button becomes a selection toggle, and the footer returns the selection with
 * BACK_TO_PUBLISH_PAGE set to true. updateIndicator keeps the toggle state and the "完成选择" count on
 * R.id.chose_done in step with the visible page.
 */
package com.tencent.tgp.image_gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;

public class LocalSingleImgSelectActivity extends LocalImagePreviewActivity {
    //选择图片
    public static final String INIT_SELECTED_PICS = "init_selected_pics";
    /**
     * Read from "max_selected". It is 0 when the extra is missing, and then no new picture can be
     * selected.
     */
    private int maxSelectCount;

    /**
     * @param maxSelectCount   最大的选择图片数量
     */
    public static void launchForResult(Activity context, ImgGalleryData imgInfo, ArrayList<String> selectedPics, int requestId, int maxSelectCount) {
        // Passes the caller's current selection so that paths chosen earlier show as selected when
        // their page appears.
        Intent intent = new Intent(context, LocalSingleImgSelectActivity.class);
        intent.putExtra("ImgGalleryData", imgInfo);
        intent.putExtra("max_selected", maxSelectCount);
        intent.putExtra(INIT_SELECTED_PICS, selectedPics);
        context.startActivityForResult(intent, requestId);
    }

    @Override
    protected void adjustTitleHeight() {
        // Back keeps the choices made so far but returns with BACK_TO_PUBLISH_PAGE false.
        enableBackBarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection(false);
                finish();
            }
        });
        showStatusBar();
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // getInitSelectedPic is overridden, so both super.onCreate and this line take the list
        // from the intent.
        selectedPics = getInitSelectedPic();
        maxSelectCount = getIntent().getIntExtra("max_selected", 0);
        // Replaces the parent's footer listener, which would delete the current image, with one
        // that returns the selection and asks the caller to go on to the publish page.
        findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection(true);
                finish();
            }
        });
        // Sets the toggle and done text for the page shown on entry.
        updateIndicator(getCurrentPosition());
    }

    @Override
    protected void addDoneButton() {
        // Replaces the base done button with a selection toggle; addDoneButton runs inside
        // super.onCreate, so selectedView is set before updateIndicator reads it.
        selectedView = LayoutInflater.from(this).inflate(R.layout.layout_single_choise, titleView.getContainer(), false);
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrentSelection();
            }
        });
        addCustomViewInRight(selectedView);
    }

    /**
     * Unselecting always goes through. Selecting is refused with a toast once the list is full;
     * for example, with maxSelectCount 9 and 9 paths chosen, the next tap shows "最多选择9张图片" and
     * changes nothing.
     */
    private void toggleCurrentSelection() {
        if (selectedView != null) {
            String selectPic = getCurrentPicPath();
            boolean isSelected = selectedPics.contains(selectPic);
            if (!isSelected && selectedPics.size() >= maxSelectCount) {
                ToastUtil.show(LocalSingleImgSelectActivity.this, String.format("最多选择%d张图片", maxSelectCount), false);
                return;
            }

            selectedView.setSelected(!isSelected);
            if (isSelected) {
                selectedPics.remove(selectPic);
            } else {
                selectedPics.add(selectPic);
            }
            ((TextView) findViewById(R.id.chose_done)).setText(getDoneText());
        }
    }

    private View selectedView;

    @Override
    protected void updateIndicator(int position) {
        int current = position + 1;
        int totalCount = galleryData.images.size();
        if (totalCount <= position) {
            Logger.e("SingleImgSelectActivity", "totoal:" + totalCount + ", position:" + position);
            return;
        }

        setTitle(String.format("%d/%d", current, totalCount));
        // The path comes from getCurrentPosition rather than from position; the toggle shows
        // whether that path is in selectedPics.
        if (selectedView != null) {
            String selectPic = getCurrentPicPath();
            boolean isSelected = selectedPics.contains(selectPic);
            selectedView.setSelected(isSelected);
            ((TextView) findViewById(R.id.chose_done)).setText(getDoneText());
        }
    }

    /**
     * Shows the count only when something is chosen: 0 gives "完成选择" and 3 gives "完成选择(3)". The
     * extra format argument is ignored when the pattern has no %d.
     */
    private String getDoneText() {
        String doneText = selectedPics.size() > 0 ? "完成选择(%d)" : "完成选择";
        return String.format(doneText, selectedPics.size());
    }

    @Override
    public ArrayList<String> getInitSelectedPic() {
        // Unlike the parent, the start list is the caller's selection rather than every gallery
        // image; a missing extra yields an empty list.
        ArrayList<String> pics = getIntent().getStringArrayListExtra(INIT_SELECTED_PICS);
        if (pics == null) {
            return new ArrayList<>();
        }
        return pics;
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.gallery_img_single_select;
    }

    protected int getSelectMode() {
        return 1;
    }
}
