/*
 * Tab strip whose tabs show the texts passed to setTitles. Each tab inflates its own layout, and
 * createTab labels tab i with the i-th title, leaving tabs past the end of the list unlabelled.
 * setTitles only stores a copy, so it has to be called before the host is set, because that is
 * when the base class creates the tabs.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.List;

public class AllHeroIndicator extends CustomScrollPageIndicator {


    /**
     * Filled with a copy on each setTitles call, so later changes to the caller's list do not
     * reach the tabs.
     */
    ArrayList<String> titles = new ArrayList<>();
    Context context;

    public AllHeroIndicator(Context context) {
        super(context);
        this.context =  context;
    }

    public AllHeroIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =  context;
    }


    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    protected TabView createTab(int index) {
        AllHeroTabView view = new AllHeroTabView(this.context);
        view.setIndex(index);
        if (index < titles.size()) {
            view.setTitle(titles.get(index));
        }
        return view;
    }

    //-----------------------------------------------------------------------
    // Tab
    //-----------------------------------------------------------------------

    public static class AllHeroTabView extends CustomScrollPageIndicator.TabView {

        public AllHeroTabView(Context context) {
            super(context);
            inflateLayout();
        }


        public AllHeroTabView(Context context, AttributeSet attrs) {
            super(context, attrs);
            inflateLayout();
        }

        @ViewId(R.id.filter_name)
        private Button titleButton;

        /**
         * Does nothing when the layout had no filter_name button to inject.
         */
        public void setTitle(String title) {
            if (titleButton != null)
                titleButton.setText(title);
        }


        /**
         * Inflates into the tab itself and then injects fields from it, so titleButton stays null
         * until this has run.
         */
        private void inflateLayout() {
            this.inflate(getContext(), R.layout.layout_hero_all_filter_tab, this);
            ViewInjector.inject(this, this);
            setupViews();
        }

        private void setupViews() {

        }
    }

}
