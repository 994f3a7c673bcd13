/*
 * Shows a dialog that lists every FilterType value and reports the one the user taps. The
 * constructor inflates the layout and wires a list whose adapter reads the shared filterType
 * field, so setFilter redraws the list with that entry highlighted. A tap passes the row's type to
 * the registered FilterListener and closes the dialog.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto.FilterType;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.Arrays;

public class FilterDialog extends Dialog {
    private Activity ownerActivity;
    private FilterListener filterListener;
    /**
     * The highlighted choice; setFilter maps null back to ALL, so bindView compares rows against a
     * non-null value.
     */
    private FilterType filterType = FilterType.ALL;
    private FilterListAdapter filterAdapter;


    public FilterDialog(Activity activity, int theme, int layoutResID) {
        super(activity, theme);
        initViews(activity, layoutResID);
    }

    public FilterDialog(Activity activity) {
        this(activity, R.style.WZFYNoBorderDialogTheme, R.layout.dialog_battle_list_filter);
    }

    /**
     * This changes only the highlighting and does not notify the listener. filterAdapter already
     * exists because the constructor runs initViews.
     */
    public void setFilter(FilterType filterType) {
        this.filterType = filterType;
        if (this.filterType == null) {
            this.filterType = FilterType.ALL;
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Must run from the constructor, because setFilter depends on filterAdapter being created
     * here. If the layout lacks the list id, findViewById returns null and setAdapter throws.
     */
    private void initViews(Activity activity, int layoutResID) {
        ownerActivity = activity;
        filterAdapter = new FilterListAdapter(ownerActivity);
        setContentView(layoutResID);
        ListView listView = (ListView) findViewById(R.id.gamecard_area_listview);
        listView.setAdapter(filterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions follow the order of FilterType.values(), which is the adapter's
                // list.
                FilterType type = filterAdapter.getItem(position);
                onFilterSelected(type);
            }
        });

    }

    /**
     * With no listener set, a tap neither reports nor dismisses, so the dialog stays open. Every
     * call shown here passes true as the first argument.
     */
    private void onFilterSelected(FilterType type) {
        if (filterListener != null) {
            filterListener.onFilterChanged(true, type);
            dismiss();
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    private class FilterListAdapter extends LayoutListAdapter<FilterType> {
        public FilterListAdapter(Context context) {
            super(context, Arrays.asList(FilterType.values()), R.layout.popup_battle_list_filter_item);
        }

        @Override
        public void bindView(ViewHolder vh, FilterType item, int position) {
            TextView tv = (TextView) vh.findView(R.id.tv_gamecard_area);
            // Enum constants are singletons, so the identity check picks out the current filter:
            // 17sp in the darker colour, with 15sp for the rest.
            if (item == filterType) {
                tv.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_soft));
                tv.setTextSize(17);
            } else {
                tv.setTextColor(TApplication.getInstance().getResources().getColor(R.color.black_softer));
                tv.setTextSize(15);
            }
            tv.setText(item.getName());
        }
    }

    public interface FilterListener {
        public void onFilterChanged(boolean res, FilterType type);
    }
}
