/*
 * Runs an activity's chat message ListView. The constructor finds the list and input container by
 * id, adds a 10 dp footer and installs MessageListAdapter. setMessages sorts a copy of the
 * messages, hands it to the adapter and scrolls to the end on first load or after an own message.
 * The adapter maps each message to one of five row types, builds system or normal rows, and shows
 * a time header when messages are over a minute apart. Subclasses change rows through the
 * protected bindItemClick, bindTimeHeader and row-building methods. List touches go to the
 * keyboard listener.
 */
package com.tencent.mpc.chatroom;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.config.DebugConfig;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.qqface.FaceResources;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.LayoutViewHolder;
import com.tencent.uicomponent.keyboard.KeyboardObserver;
import com.tencent.uicomponent.keyboard.KeyboardObserverRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChatRoomBaseView {

    /** 菜单选项 */
    public static final String[] messageMenuItems =
            new String[] {

            "重发消息", "删除消息"
            };

    /**
     * Row holder for user messages; the annotations pair it with its layout and its fields with
     * view ids inside that layout.
     */
    @ViewLayout(value = R.layout.listitem_chat_normalmessage)
    public static class NormalMessageHolder extends BaseMessageHolder {

        @ViewId(value = R.id.tv_message_content)
        public TextView contentView;

        @ViewId(value = R.id.msg_container)
        public ViewGroup container;

    }

    @ViewLayout(value = R.layout.listitem_chat_systemmessage)
    public static class SystemMessageHolder extends BaseMessageHolder {

        @ViewId(value = R.id.system_msg)
        public TextView textView;

    }

    /**
     * Shared base so bindTimeHeader can work on either row holder through the common time view.
     */
    public static class BaseMessageHolder extends LayoutViewHolder {

        @ViewId(value = R.id.tv_time)
        public TextView timeView;

    }

    public interface ChatRoomListener {

    }


    public interface ChatRoomLoader {

    }

    /**
     * Adds a list-touch callback to the keyboard state callbacks; the constructor's touch listener
     * calls onListTouched on each ACTION_DOWN.
     */
    public interface ChatRoomKeyboardListener extends KeyboardObserver.KeyboardStateListener {
        void onListTouched();
    }

    /**
     * 判断是否自己的消息
     */
    private static boolean isSelfMessage(ChatMessage msg) {
        if (msg == null)
            return false;

        // Compares the current session id with the sender id; TextUtils.equals treats two nulls as
        // equal, so a sender-less message counts as own when there is no session id.
        return TextUtils.equals(TApplication.getInstance().getSession().getSessionId(), msg.senderId);
    }

    protected Context context;
    protected ListView listView;
    protected boolean readOnly;

    protected MessageListAdapter adapter;
    private LinearLayout inputContainer;
    private final int thumbWidth;
    private final int thumbHeight;
    private final float thumbAspectRatio;
    protected String selfUserId;

    private ChatRoomLoader loader;
    private ChatRoomKeyboardListener keyboardListener;
    private String imgHost = "p.qpic.cn";
    private Map<String, String> extras = new HashMap<String, String>();
    protected ChatRoomListener listener;

    public ChatRoomBaseView(Activity activity) {
        context = activity;
        thumbWidth = DeviceUtil.dip2px(context, 150);
        thumbHeight = DeviceUtil.dip2px(context, 40);
        // Both sides are scaled by the same density factor, so the ratio stays about 150 / 40 =
        // 3.75 on any screen.
        thumbAspectRatio = 1f * thumbWidth / thumbHeight;

        // A non-empty chat_img_host debug property overrides the default image host; a missing or
        // empty one keeps it.
        String hostConfig = DebugConfig.properties.getProperty("chat_img_host");
        if(!TextUtils.isEmpty(hostConfig))
            imgHost = hostConfig;

        listView = (ListView) activity.findViewById(R.id.chat_msg_list);

        //有底部的空间
        View footerView = new View(context);
        // The footer is added before setAdapter because on older platform versions ListView
        // accepts footers only before an adapter is set.
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(activity, 10)));
        listView.addFooterView(footerView);

        inputContainer = (LinearLayout) activity.findViewById(R.id.msg_input_container);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && keyboardListener != null) {
                    keyboardListener.onListTouched();
                }

                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles item clicks.
                return false;
            }
        });
    }


    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setKeyboardListener(final ChatRoomKeyboardListener listener) {
        keyboardListener = listener;
        // Expects a KeyboardObserverRelativeLayout with this id in the activity; each call
        // registers a new observer on it.
        KeyboardObserverRelativeLayout observerView = (KeyboardObserverRelativeLayout) ((Activity) context).findViewById(R.id.keyboard_observer);
        // The wrapper reads the field when the event arrives, so a later listener, or a null one,
        // takes effect without registering again.
        observerView.setKeyboardObserver(new KeyboardObserver.KeyboardStateListener() {
            @Override
            public void onKeyboardShown(int softInputHeight) {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardShown(softInputHeight);
            }

            @Override
            public void onKeyboardHidden() {
                if (keyboardListener != null)
                    keyboardListener.onKeyboardHidden();
            }
        });
    }

    public void putExtra(String key, String value) {
        this.extras.put(key, value);
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public LinearLayout getInputContainer() {
        return inputContainer;
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    public void setLoader(ChatRoomLoader loader) {
        this.loader = loader;
    }

    public void setMessages(List<ChatMessage> messages) {
        try {
            // Row count before the update; zero marks the first load.
            int count = adapter.getCount();
            // Sorting a LinkedList copy leaves the caller's list in its order; the adapter then
            // keeps the copy in place of its earlier list.
            List<ChatMessage> tempMsgs = new LinkedList<ChatMessage>(messages);
            Collections.sort(tempMsgs, new MessageComparator());
            adapter.updateMessages(tempMsgs);
            if (!tempMsgs.isEmpty()) {
                int size = tempMsgs.size();
                ChatMessage last = messages.get(size - 1);
                // Jumps to the last row on first load or when the last message of the given list
                // is the user's own; otherwise the position stays. Example: with 20 rows shown, a
                // message from someone else arrives and the view does not move.
                if (count == 0 || isSelfMessage(last)) {
                    listView.setSelection(size - 1);
                }
            }
        } catch (Exception e) {

        }
    }


    public class MessageListAdapter extends BaseAdapter {

        List<ChatMessage> messages = new ArrayList<ChatMessage>();

        public void updateMessages(List<ChatMessage> newMessages) {
            messages = newMessages;
            notifyDataSetChanged();
        }

        protected void bindTimeHeader(BaseMessageHolder holder, ChatMessage current, ChatMessage previous) {
            // A header shows for the first row or when the gap to the previous message exceeds 60
            // 000 ms: 10:00:00 then 10:01:30 is 90 000 ms, shown; 10:00:00 then 10:00:30 is
            // hidden. Both messages need a non-null sendTime.
            boolean distant = previous == null || current.sendTime.getTime() - previous.sendTime.getTime() > 60 * 1000;
            holder.timeView.setVisibility(distant ? View.VISIBLE : View.GONE);
            holder.timeView.setText(TimeFormatter.formatTime(current.sendTime, true));
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        public ChatMessage getMessage(int pos) {
            // Out-of-range positions give null, so the first row's previous message (position -1)
            // is null, and bindTimeHeader treats that as a first row.
            return (pos >= 0 && pos < messages.size()) ? messages.get(pos) : null;
        }

        @Override
        public Object getItem(int pos) {
            return getMessage(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType returns, 0 to 4, since ListView keeps a
            // separate recycle pool per type.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            ChatMessage msg = getMessage(position);
            int viewType = -1;
            // Null and system messages map to 0; others split by the share check and by comparing
            // a non-null senderId with selfUserId. Example: a plain message from selfUserId is
            // type 2, from anyone else type 1.
            if (msg == null || msg.isSystemMessage()) {
                viewType = 0;
            } else if (msg.isAppShareMessage()) {
                viewType = msg.senderId.equals(selfUserId) ? 4 : 3;
            } else {
                viewType = msg.senderId.equals(selfUserId) ? 2 : 1;
            }

            return viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            int itemViewType = getItemViewType(position);
            // Types 1 to 4 all build NormalMessageHolder rows; ListView hands back only views of
            // the same type, so the holder cast on a recycled view matches.
            switch (itemViewType) {
                case 0:
                    view = getSystemMessageView(position, convertView, parent);
                    break;
                case 1:
                case 2:
                    view = getNormalMessageView(position, convertView, parent, itemViewType == 2);
                    break;
                // Share messages are shown as plain rows: this list has no share row of its own.
                case 3:
                case 4:
                    view = getNormalMessageView(position, convertView, parent, itemViewType == 4);
                    break;
            }
            return view;
        }

        /**
         * Called for each bound normal row; does nothing here, so rows have no click handling
         * unless a subclass overrides it.
         */
        protected void bindItemClick(ChatMessage message, View container) {

        }

        protected View getNormalMessageView(int position, View convertView, ViewGroup parent, boolean selfSend) {
            NormalMessageHolder holder = null;
            // A new row creates a holder and stores it as the view tag; a recycled row reuses the
            // tag instead of looking views up again.
            if (convertView == null) {
                holder = new NormalMessageHolder();
                convertView = holder.takeView();
                convertView.setTag(holder);
            } else {
                holder = (NormalMessageHolder) convertView.getTag();
            }

            ChatMessage message = getMessage(position);
            ChatMessage preMsg = getMessage(position - 1);

            if (message == null)
                return convertView;

            bindTimeHeader(holder, message, preMsg);

            {
                // The sender label ends in a full-width colon; a null senderName prints as "null"
                // through string concatenation.
                String name = message.senderName + "：";
                SpannableStringBuilder nameStr = new SpannableStringBuilder(name);
                int color = selfSend ? 0xffb7710a : 0xff4e7ecc;
                nameStr.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (message.hasText()) {
                    // Face codes in the content become image spans, then the whole content is
                    // coloured dark grey and appended after the coloured name.
                    SpannableStringBuilder content = FaceResources.toSpannable(context, message.content);
                    content.setSpan(new ForegroundColorSpan(0xff333333), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    nameStr.append(content);
                }
                holder.contentView.setText(nameStr);
            }
            bindItemClick(message, holder.container);

            return convertView;
        }

        protected View getSystemMessageView(int position, View convertView, ViewGroup parent) {
            SystemMessageHolder holder = null;
            if (convertView == null) {
                holder = new SystemMessageHolder();
                convertView = holder.takeView();
                convertView.setTag(holder);
            } else {
                holder = (SystemMessageHolder) convertView.getTag();
            }

            ChatMessage currentMsg = getMessage(position);
            ChatMessage preMsg = getMessage(position - 1);

            if (currentMsg == null)
                return convertView;

            bindTimeHeader(holder, currentMsg, preMsg);

            // System rows show the raw content, with no face conversion and no sender name.
            holder.textView.setText(currentMsg.content);

            return convertView;
        }
    }

}
