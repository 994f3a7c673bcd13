/*
 * Five fixed tab buttons are inflated from layout_common_tab_view, each with a label and a
 * selection marker, and are driven by index-based setters. After inflation ViewInjector fills the
 * annotated fields, so every setter assumes the inflate-then-inject step in initView has run.
 * setVisibleTabNum hides surplus buttons, setViewPager wires each button's click to the matching
 * pager page, and setSelectIndex marks one tab as chosen. The view never listens to the pager
 * itself, so callers keep setSelectIndex in step with page changes.
 */
package com.tencent.tgp.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

/***
 * 通用tab视图
 *
 */
public class CommonTabView extends LinearLayout {


    /**
     * Fields come in triples per tab index 0 to 4: the clickable button, its label and the marker
     * shown when selected. They stay null until ViewInjector.inject runs.
     */
    @ViewId(id = R.id.tab_button_0)
    private View tabButton0;
    @ViewId(id = R.id.tag_select_text_0)
    private TextView tagSelectText0;
    @ViewId(id = R.id.tag_select_0)
    private View tagSelect0;

    @ViewId(id = R.id.tab_button_1)
    private View tabButton1;
    @ViewId(id = R.id.tag_select_text_1)
    private TextView tagSelectText1;
    @ViewId(id = R.id.tag_select_1)
    private View tagSelect1;

    @ViewId(id = R.id.tab_button_2)
    private View tabButton2;
    @ViewId(id = R.id.tag_select_text_2)
    private TextView tagSelectText2;
    @ViewId(id = R.id.tag_select_2)
    private View tagSelect2;

    @ViewId(id = R.id.tab_button_3)
    private View tabButton3;
    @ViewId(id = R.id.tag_select_text_3)
    private TextView tagSelectText3;
    @ViewId(id = R.id.tag_select_3)
    private View tagSelect3;

    @ViewId(id = R.id.tab_button_4)
    private View tabButton4;
    @ViewId(id = R.id.tag_select_text_4)
    private TextView tagSelectText4;
    @ViewId(id = R.id.tag_select_4)
    private View tagSelect4;

    public CommonTabView(Context context) {
        super(context);
        // All constructors go through initView, so the injected fields are ready as soon as
        // construction ends.
        initView(context);
    }

    public CommonTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    /***
     * 设置tab被选中时的图标
     * @param resId
     */
    public void setSelectedIconResId(int resId) {
        // One drawable is shared by all five markers; visibility, not the background, decides
        // which marker shows.
        tagSelect0.setBackgroundResource(resId);
        tagSelect1.setBackgroundResource(resId);
        tagSelect2.setBackgroundResource(resId);
        tagSelect3.setBackgroundResource(resId);
        tagSelect4.setBackgroundResource(resId);
    }

    /***
     * 设置tab显示文字
     * @param index
     * @param text
     */
    public void setTabText(int index, String text) {
        // Indexes outside 0 to 4 fall through the switch and change nothing.
        switch (index) {
            case 0:
                tagSelectText0.setText(text);
                break;
            case 1:
                tagSelectText1.setText(text);
                break;
            case 2:
                tagSelectText2.setText(text);
                break;
            case 3:
                tagSelectText3.setText(text);
                break;
            case 4:
                tagSelectText4.setText(text);
                break;
        }
    }

    /***
     * 设置需要展示的tab个数
     * @param num
     */
    public void setVisibleTabNum(int num) {
        View toolBarIcons[] = new View[]{tabButton0, tabButton1, tabButton2, tabButton3, tabButton4};
        // The first num buttons become VISIBLE and the rest GONE, so the hidden ones take no
        // space. For example, num 3 shows tabs 0 to 2 and collapses 3 and 4. A num of 0 or below
        // hides all of them, and 5 or more shows all of them.
        for (int i = 0; i < toolBarIcons.length; i++) {
            if (i < num) {
                toolBarIcons[i].setVisibility(VISIBLE);
            } else {
                toolBarIcons[i].setVisibility(GONE);
            }
        }
    }

    /***绑定ViewPager***/
    public void setViewPager(final ViewPager viewPager) {
        // Each listener captures the pager and switches only when the page differs, so tapping the
        // current tab does nothing. Marker and label state is not touched here; setSelectIndex
        // must be called to update it.
        tabButton0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        tabButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        tabButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
        tabButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 3) {
                    viewPager.setCurrentItem(3);
                }
            }
        });
        tabButton4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager.getCurrentItem() != 4) {
                    viewPager.setCurrentItem(4);
                }
            }
        });
    }

    /***
     * 设置选中的index
     * @param index
     */
    public void setSelectIndex(int index) {
        // Clears every marker and label first so that at most one tab looks selected; an index
        // outside 0 to 4 leaves all tabs unselected.
        resetTabStates();
        switch (index) {
            case 0:
                tagSelect0.setVisibility(VISIBLE);
                tagSelectText0.setSelected(true);
                break;
            case 1:
                tagSelect1.setVisibility(VISIBLE);
                tagSelectText1.setSelected(true);
                break;
            case 2:
                tagSelect2.setVisibility(VISIBLE);
                tagSelectText2.setSelected(true);
                break;
            case 3:
                tagSelect3.setVisibility(VISIBLE);
                tagSelectText3.setSelected(true);
                break;
            case 4:
                tagSelect4.setVisibility(VISIBLE);
                tagSelectText4.setSelected(true);
                break;
        }
    }

    private void resetTabStates() {
        // Markers become INVISIBLE rather than GONE, so they keep their space and the tab row
        // keeps its layout when the selection changes.
        tagSelect0.setVisibility(INVISIBLE);
        tagSelect1.setVisibility(INVISIBLE);
        tagSelect2.setVisibility(INVISIBLE);
        tagSelect3.setVisibility(INVISIBLE);
        tagSelect4.setVisibility(INVISIBLE);
        tagSelectText0.setSelected(false);
        tagSelectText1.setSelected(false);
        tagSelectText2.setSelected(false);
        tagSelectText3.setSelected(false);
        tagSelectText4.setSelected(false);
    }

    private void initView(Context context) {
        // Inflates with this view as parent, then injects; injecting before inflating would leave
        // the fields null.
        LayoutInflater.from(context).inflate(R.layout.layout_common_tab_view, this);
        ViewInjector.inject(this, this);
    }

}
