/*
 * Shows incoming chat messages as danmaku items over a view and lets the user type and send new
 * ones through an input bar. The constructor finds the views, wires the listeners and then calls
 * initDanmaku, which builds the danmaku context and a parser and hands both to danmakuView.
 * Incoming messages go through addMessage, which fills in a new item and passes it to danmakuView.
 * The enabled flag is shared: the constructor sets it, and the chat switch and setDanmakuOn change
 * it. That flag gates both opening the input bar and adding messages. Sending is delegated to an
 * OnSendListener set through setSendListener.
 */
package com.tencent.mpc.chatroom.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.mpc.chatroom.ChatMessage;
import com.tencent.tgp.qqface.FaceResources;
import com.tencent.tgp.wzry.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.a.c;
import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.b;
import master.flame.danmaku.danmaku.model.android.i;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.m;

/**
 * 输入框
 */
public class InputBarView {
    private f danmakuView;
    private LinearLayout inputLayout;
    private ImageView closeButton;
    private Button sendButton;
    private final EditText editText;
    private final TextView writeChatView;
    private final CheckBox chatSwitch;
    private Context context;
    private DanmakuContext danmakuContext;
    private master.flame.danmaku.danmaku.a.a_2 parser;
    /**
     * Tracks whether danmaku display is on. The switch listener sets it from the checkbox state, and
     * setDanmakuOn keeps the checkbox in step.
     */
    private boolean danmakuOn = true;
    private InputBarView.OnSendListener sendListener;
    private boolean enabled;

    /**
     * The enabled argument decides whether tapping write_chat opens the input bar and whether
     * addMessage adds anything. initDanmaku runs last, after every view has been looked up.
     */
    public InputBarView(Context context, View ui, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        inputLayout = (LinearLayout) ui.findViewById(R.id.danmakus_input_layout);
        closeButton = (ImageView) ui.findViewById(R.id.close_btn);
        sendButton = (Button) ui.findViewById(R.id.send_btn);
        editText = (EditText) ui.findViewById(R.id.danmakus_input);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only editor action code 4 triggers a send. Other actions return false, so the
                // EditText still handles them itself.
                if (i == 4) {
                    dispatchSend(inputLayout, editText);
                    return true;
                }
                return false;
            }
        });

        // Gaining focus shows the soft keyboard and losing it hides it. Focus is requested when
        // the write_chat view opens the input bar.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleKeyboard(hasFocus);
            }
        });

        writeChatView = (TextView) ui.findViewById(R.id.write_chat);
        chatSwitch = (CheckBox) ui.findViewById(R.id.chat_switch);
        danmakuView = (f) ui.findViewById(R.id.sv_danmaku);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchSend(inputLayout, editText);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputLayout.setVisibility(View.GONE);
            }
        });

        writeChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the chat switch has been checked, enabled is true. Unchecking the switch
                // does not clear it.
                if (InputBarView.this.enabled) {
                    inputLayout.setVisibility(View.VISIBLE);
                    editText.requestFocus();
                }
            }
        });
        chatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Logger.log("DanmakuController", "click");
                // Branches on isChecked, so the display always follows the checkbox state.
                if (!isChecked) {
                    danmakuView.c();
                    danmakuOn = false;
                    writeChatView.setVisibility(View.INVISIBLE);
                } else {
                    writeChatView.setVisibility(View.VISIBLE);
                    danmakuView.b();
                    danmakuOn = true;
                    InputBarView.this.enabled = true;
                }
            }
        });

        initDanmaku();
    }

    /**
     * Replaces any earlier listener. Passing null turns sending off, because dispatchSend skips a
     * null listener.
     */
    public void setSendListener(InputBarView.OnSendListener listener) {
        sendListener = listener;
    }

    /**
     * Both flags take the same value. The input bar is hidden whichever value is passed.
     * CompoundButton calls its listener only when the checked state really changes, so setChecked
     * here repeats the b()/c() call and updates the write_chat visibility only in that case.
     */
    public void setDanmakuOn(boolean enable) {
        danmakuOn = enable;
        this.enabled = enable;
        if (danmakuOn) {
            danmakuView.b();
        } else {
            danmakuView.c();
        }
        inputLayout.setVisibility(View.GONE);
        chatSwitch.setChecked(enable);
    }

    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 3);
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // addMessage sets l = 5 on every item, and 5 is the same number as the second key here.
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = DanmakuContext.a();
        danmakuContext.a(2, new float[]{3.f})
                .a(false)
                .b(1.2f)
                .a(1.2f)
                .a(new i(), dispatchListener)
                .a(maxLinesPair)
                .b(overlappingEnablePair);
        if (danmakuView != null) {
            // The constructor reaches this with a null stream, so it gets the parser whose model
            // starts empty.
            parser = createParser(null);
            danmakuView.setCallback(new c.a_2() {
                @Override
                public void a(master.flame.danmaku.danmaku.model.f value) {

                }

                @Override
                public void a() {
                }

                @Override
                public void b() {
                    // Of the four callbacks, only b() does anything: it calls a() on the view.
                    danmakuView.a();
                }

                @Override
                public void a(d baseDanmaku) {

                }
            });
            // The callback is set before the parser and context are passed in.
            danmakuView.a(parser, danmakuContext);
            danmakuView.b(false);
            danmakuView.a(true);
        }
    }

    /**
     * With a null stream, the returned parser's b() builds a fresh empty model. With a stream, the
     * factory's loader reads it. If no loader is returned, a parser with no data is given back. An
     * IllegalDataException is only printed, and the parser is still built from whatever the loader
     * holds.
     */
    private master.flame.danmaku.danmaku.a.a_2 createParser(InputStream stream) {
        if (stream == null) {
            return new master.flame.danmaku.danmaku.a.a_2() {
                @Override
                protected m b() {
                    return createModel();
                }

                protected master.flame.danmaku.danmaku.model.android.d createModel() {
                    return new master.flame.danmaku.danmaku.model.android.d();
                }
            };
        }
        master.flame.danmaku.danmaku.loader.a_2 loader = master.flame.danmaku.danmaku.loader.a.c.a(master.flame.danmaku.danmaku.loader.a.c.a);
        if (loader == null) {
            return new master.flame.danmaku.danmaku.a.a.b();
        }
        try {
            loader.a(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        master.flame.danmaku.danmaku.a.a_2 parser = new master.flame.danmaku.danmaku.a.a.b();
        parser.a(loader.a());
        return parser;
    }

    /**
     * A null list is ignored. Each message is added as not sent by the user, so it is shown in
     * white.
     */
    public void addMessages(List<ChatMessage> messages) {
        if (messages != null) {
            for (ChatMessage message : messages) {
                addMessage(message, false);
            }
        }
    }

    /**
     * Returns without effect while disabled, for a null message, if the context returns no item,
     * or if there is no view.
     */
    public void addMessage(ChatMessage msg, boolean isSelf) {
        if (!enabled) {
            return;
        }
        if (msg == null) {
            Logger.log("DanmakuController", "msg is null");
            return;
        }

        d danmaku = danmakuContext.u.a(1);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        danmaku.b_3 = FaceResources.parse(context, msg.content);
        danmaku.l = 5;
        danmaku.m = (byte) (isSelf ? 1 : 0);
        danmaku.v = false;
        // Timed 1200 past the view's current time.
        danmaku.d(danmakuView.getCurrentTime() + 1200);
        // Scales a value read from the parser. For example, if g() returns 1.0, j is 25 × 0.4 =
        // 10.
        danmaku.j = 25 * (parser.d().g() - 0.6f);
        if (isSelf) {
            danmaku.e = Color.YELLOW;
        } else {
            danmaku.e = Color.WHITE;
        }

        danmakuView.a(danmaku);
    }

    private void toggleKeyboard(boolean show) {

        if (show) {
            // Posting defers showing the keyboard until the main handler runs the task.
            MainHandler.getInstance().post(showKeyboardTask);

        } else {
            // Removing the pending task first stops a queued show from running after the keyboard
            // has been hidden.
            MainHandler.getInstance().removeCallbacks(showKeyboardTask);
            InputMethodManager inputMethodManager = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * The input text is not read or cleared here. The listener gets the layout and the EditText
     * and handles both.
     */
    private void dispatchSend(ViewGroup inputLayout, EditText editText) {
        if (sendListener != null) {
            sendListener.onSend(inputLayout, editText);
        }
    }

    /**
     * 输入框的监听器
     */
    public interface OnSendListener {
        void onSend(ViewGroup parent, EditText editText);
    }

    /**
     * Handed to the danmaku context in initDanmaku. Both callbacks are empty.
     */
    private b.a_2 dispatchListener = new b.a_2() {
        @Override
        public void a(d danmakuItem, boolean fromFilter) {
        }

        @Override
        public void a(d item) {
        }
    };

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) (context.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    };
}
