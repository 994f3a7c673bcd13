/*
 * Draws a row of page-indicator dots, one bitmap per page, with the focus bitmap at the current
 * page. Bitmaps come from styleable attributes or default drawables; the 6 dp gap is shared by
 * every instance. setPageInfo requests a relayout when the page count changes, since the width
 * depends on it, and only redraws when just the current page moves. Nothing is drawn for fewer
 * than two pages.
 */
package com.tencent.tgp.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

/**
 * Description: 当前选中状态
 */
public class PageControlView extends View {

    private Bitmap normalBitmap;
    private Bitmap focusBitmap;
    /**
     * Static, so it is computed once from the first instance's context and reused by all later
     * ones.
     */
    private static int spacing = 0;

    private int pageCount;
    private int currentPage;

    public PageControlView(Context context) {
        super(context);
        init(context, null);
    }

    public PageControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int normalId = R.drawable.news_slideshow;
        int focusId = R.drawable.news_slideshow_focus;
        // Zero means the gap has not been computed yet.
        if (spacing == 0){
            spacing = DeviceUtil.dip2px(getContext(), 6.0F);
        }
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageControlView);
            // Attributes are read by index 0 and 1 of the styleable, so the declared attribute
            // order decides which is focus and which normal.
            focusId = a.getResourceId(0, R.drawable.news_slideshow_focus);
            normalId = a.getResourceId(1, R.drawable.news_slideshow);
            a.recycle();
        }
        Resources resources = getResources();
        normalBitmap = BitmapFactory.decodeResource(resources, normalId);
        focusBitmap = BitmapFactory.decodeResource(resources, focusId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is pages times dot width plus the gaps between them, e.g. 4 pages of 12-pixel dots
        // with an 18-pixel gap give 48 + 54 = 102; the measure specs are ignored, and the focus
        // bitmap sizes both dots.
        int spacingWidth = (pageCount - 1) * spacing;
        int w = pageCount * focusBitmap.getWidth() + spacingWidth;
        int h = focusBitmap.getHeight();
        setMeasuredDimension(w, h);
    }

    public void setPageInfo(int totalCount, int currentPage) {

        boolean needRequestLayout = false;

        if (totalCount != pageCount) {
            // A new count changes the measured width, so layout must be redone.
            needRequestLayout = true;
        }

        //当前页不能大于等于总的页数量，超出界限时，置为0
        if (currentPage >= totalCount) {
            // E.g. 3 pages with current page 5 becomes page 0.
            currentPage = 0;
        }

        if (!needRequestLayout) {
            // With the same count and page, nothing changes on screen, so the call returns early.
            if (this.currentPage == currentPage)
                return;
        }

        this.pageCount = totalCount;
        this.currentPage = currentPage;

        if (needRequestLayout) {
            requestLayout();
        } else {
            // Only the highlighted dot moved, so a redraw suffices.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // One page or none draws nothing, though one page still measures one dot wide.
        if (pageCount > 1) {
            int height = focusBitmap.getHeight();
            int width = focusBitmap.getWidth();
            int currentX = 0;
            // Dots are vertically centred and start at the left edge.
            int top = (getHeight() - height) / 2;
            for (int i = 0; i < pageCount; i++) {
                Bitmap bitmap = i == currentPage ? focusBitmap : normalBitmap;
                canvas.drawBitmap(bitmap, currentX, top, null);
                // Each dot advances by its width plus the shared gap.
                currentX += width + spacing;
            }
        }
    }
}
