/*
 * Shows a right-aligned popup list of stream definitions and reports the one the user taps. The
 * constructor inflates the menu layout into a separate inner PopupWindow and fills its ListView
 * through an anonymous DefinitionAdapter whose bindItem forwards to this class's bindItem. It also
 * wires item clicks to the ItemSelectCallback. show and dismiss both act on that inner window, and
 * subclasses supply only bindItem, which decides each row's text and colour.
 */
package com.tencent.mpc.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.wzry.R;

import java.util.List;

/**
 * 清晰度切换菜单
 */
public abstract class DefinitionPopup<Data> extends PopupWindow {

    protected final View anchor;
    private final Context context;
    private final LayoutInflater inflater;
    private final View contentView;
    private PopupWindow innerPopup;
    List<Data> items;
    private ListView listView;


    @SuppressLint("InflateParams")
    public DefinitionPopup(View anchor, List<Data> items, Data current, final ItemSelectCallback<Data> callback) {
        super(anchor);
        this.anchor = anchor;
        this.items = items;
        this.context = anchor.getContext();
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.controller_definition_menu, null);
        // The inner window is 250dp wide and as tall as its parent; it, not this PopupWindow, is
        // what show displays and dismiss closes.
        innerPopup = new PopupWindow(contentView, DeviceUtil.dip2px(context, 250.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        innerPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        innerPopup.update();
        innerPopup.setTouchable(true);
        innerPopup.setOutsideTouchable(true);
        innerPopup.setFocusable(true);
        innerPopup.setAnimationStyle(R.style.player_popwindow_anim_style);
        // Because outside touches are enabled above, touches outside the window arrive as
        // ACTION_OUTSIDE and close the menu; every other event returns false and reaches the list
        // normally.
        innerPopup.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                boolean hasHandled = false;
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    hasHandled = true;
                }
                return hasHandled;
            }
        });

        listView = (ListView) contentView.findViewById(R.id.lv_definition);
        // With a null or empty list no adapter is attached, so the ListView stays empty and the
        // click listener below never fires.
        if (this.items != null && this.items.size() > 0) {
            listView.setAdapter(new DefinitionAdapter<Data>(context, items, current) {
                @Override
                public void bindItem(Data data, TextView textView) {
                    DefinitionPopup.this.bindItem(data, textView);
                }
            });
        }


        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same items list the adapter was built from, so the
                // tapped row maps straight to its Data; a null entry closes the menu without
                // notifying the callback.
                Data item = DefinitionPopup.this.items.get(position);
                if (item != null) {
                    callback.onSelected(item);
                }
                dismiss();
            }
        });

    }

    @Override
    public void dismiss() {
        if (innerPopup != null) {
            innerPopup.dismiss();
        }
    }

    public void show() {
        // Placed at the right edge of the anchor's window, with no offset.
        innerPopup.showAtLocation(anchor, Gravity.RIGHT, 0, 0);
    }

    /**
     * Called once per row with a freshly built white TextView; implementations set its text and
     * may restyle it, e.g. to mark the current item.
     */
    public abstract void bindItem(Data data, TextView view);

    public interface ItemSelectCallback<Data> {
        public void onSelected(Data data);
    }


    public static abstract class DefinitionAdapter<Data> extends BaseAdapter {

        protected Context context;
        protected List<Data> items;

        /**
         * current is accepted but not stored; marking the current row is left to bindItem.
         */
        public DefinitionAdapter(Context context, List<Data> items, Data current) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the Data item; the click listener reads the item from
            // items directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built on every call rather than reusing convertView, so each row
            // starts from the default white 14sp style with 15dp vertical padding before bindItem
            // adjusts it.
            Data data = items.get(position);

            TextView textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, DeviceUtil.dip2px(context, 15.0F), 0, DeviceUtil.dip2px(context, 15.0F));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setTextSize(14f);
            textView.setSelected(false);
            bindItem(data, textView);
            return textView;
        }

        public abstract void bindItem(Data data, TextView textView);

    }
}
