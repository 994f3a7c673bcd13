/*
 * Checks InputBarView on a bare activity holding the real chat room layout. Lines added to the bar
 * appear in the danmaku view, the send button hands the input to the listener, and the danmaku
 * switch decides whether incoming lines are shown. Each test builds the bar over a freshly
 * inflated layout and idles the main looper once so anything posted during construction has run.
 * It then idles the looper 1500 ms after adding lines so the danmaku view has taken them in.
 */
package com.tencent.mpc.chatroom.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.ViewGroup;

import com.tencent.mpc.chatroom.ChatMessage;
import com.tencent.tgp.wzry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.ui.widget.DanmakuView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputBarViewTest {

    /**
     * Inflates activity_chatroom and makes it the activity's content, so the bar finds its views
     * under the returned root.
     */
    private View inflate(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_chatroom, null);
        activity.setContentView(root);
        return root;
    }

    /**
     * Only the content is set; the bar gets nothing else about the line.
     */
    private static ChatMessage message(String content) {
        ChatMessage msg = new ChatMessage();
        msg.content = content;
        return msg;
    }

    @Test
    public void ownLinesAreYellowOthersWhiteAndTheSendButtonHandsOnTheText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = inflate(activity);
        InputBarView bar = new InputBarView(activity, root, true);
        final List<String> sent = new ArrayList<String>();
        bar.setSendListener(new InputBarView.OnSendListener() {
            @Override
            public void onSend(ViewGroup parent, EditText editText) {
                sent.add(editText.getText().toString());
            }
        });
        ShadowLooper.idleMainLooper();

        // false marks another user's line and true the user's own, which the checks below expect
        // in white and in yellow.
        bar.addMessage(message("hello"), false);
        bar.addMessage(message("mine"), true);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);

        List<d> shown = ((DanmakuView) root.findViewById(R.id.sv_danmaku)).getVisibleItems();
        assertEquals(2, shown.size());
        assertEquals("hello", shown.get(0).b_3.toString());
        assertEquals(Color.WHITE, shown.get(0).e);
        assertEquals("mine", shown.get(1).b_3.toString());
        assertEquals(Color.YELLOW, shown.get(1).e);

        ((EditText) root.findViewById(R.id.danmakus_input)).setText("gg");
        ((Button) root.findViewById(R.id.send_btn)).performClick();
        assertEquals(1, sent.size());
        assertEquals("gg", sent.get(0));
    }

    @Test
    public void danmakuOffDropsIncomingLines() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = inflate(activity);
        InputBarView bar = new InputBarView(activity, root, true);
        ShadowLooper.idleMainLooper();

        // Danmaku is turned off before the line is added, so the line must never reach the danmaku
        // view.
        bar.setDanmakuOn(false);
        bar.addMessage(message("dropped"), false);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertTrue(((DanmakuView) root.findViewById(R.id.sv_danmaku)).getVisibleItems().isEmpty());
        // Turning danmaku off also hides the input layout.
        assertEquals(View.GONE, root.findViewById(R.id.danmakus_input_layout).getVisibility());
    }

    @Test
    public void danmakuTurnedOffByTheHostComesBackWhenTheUserTicksTheSwitch() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = inflate(activity);
        InputBarView bar = new InputBarView(activity, root, true);
        ShadowLooper.idleMainLooper();

        bar.setDanmakuOn(false);
        CheckBox danmakuSwitch = (CheckBox) root.findViewById(R.id.chat_switch);
        // The user's click checks the switch again after the host turned it off, and a line added
        // afterwards shows.
        danmakuSwitch.performClick();
        bar.addMessage(message("back"), false);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertTrue(danmakuSwitch.isChecked());
        assertEquals(1, ((DanmakuView) root.findViewById(R.id.sv_danmaku)).getVisibleItems().size());
    }
}
