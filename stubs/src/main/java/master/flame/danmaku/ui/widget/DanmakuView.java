// Stand-in for the DanmakuFlameMaster library's danmaku view (the View behind master.flame.danmaku.a.f):
// keeps the items it is given and draws each as a line of text crossing the view right to left
// during its show time, on as many lines as the context allows.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.a.c;
import master.flame.danmaku.a.f;
import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.d;
import master.flame.danmaku.danmaku.model.m;

public class DanmakuView extends View implements f {
    /** How long an item stays on screen before the context's speed factor, in ms. */
    static final long BASE_DURATION = 3800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<d> items = new ArrayList<d>();
    private c.a_2 callback;
    private DanmakuContext danmakuContext;
    private boolean shown = true;
    private boolean started;
    private long startUptime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(c.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(a_2 parser, DanmakuContext context) {
        danmakuContext = context;
        parser.setDisplayer(new a_2.Displayer(getResources().getDisplayMetrics().density));
        m initial = parser.parse();
        if (initial instanceof master.flame.danmaku.danmaku.model.android.d) {
            synchronized (items) {
                items.addAll(((master.flame.danmaku.danmaku.model.android.d) initial).items());
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.b();
                }
            }
        });
    }

    /**
     * Frame-rate display is ignored in this stub, while the library's view draws a frame-rate
     * counter on screen when asked.
     */
    @Override
    public void b(boolean showFps) {
    }

    @Override
    public void a(boolean drawingCache) {
    }

    @Override
    public void a() {
        if (!started) {
            started = true;
            startUptime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    @Override
    public void b() {
        shown = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public void c() {
        shown = false;
        setVisibility(INVISIBLE);
    }

    @Override
    public void a(d item) {
        synchronized (items) {
            items.add(item);
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startUptime : 0;
    }

    private long duration() {
        float factor = danmakuContext == null ? 1f : danmakuContext.scrollSpeedFactor;
        return (long) (BASE_DURATION * factor);
    }

    /** The items on screen at the view's present time, oldest first. */
    public List<d> getVisibleItems() {
        long now = getCurrentTime();
        long duration = duration();
        List<d> visible = new ArrayList<d>();
        synchronized (items) {
            Iterator<d> it = items.iterator();
            while (it.hasNext()) {
                d item = it.next();
                if (item.getTime() + duration < now) {
                    it.remove();
                } else if (item.getTime() <= now) {
                    visible.add(item);
                }
            }
        }
        return visible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || !shown) {
            return;
        }
        long now = getCurrentTime();
        long duration = duration();
        int lines = danmakuContext == null ? Integer.MAX_VALUE : danmakuContext.maxLines(1);
        float scale = danmakuContext == null ? 1f : danmakuContext.textScale;
        float y = 0;
        int line = 0;
        // Every item scrolls right to left here, whatever its type, and all types share the line
        // limit of type 1, unlike the library, which keeps top and bottom items in place and
        // scrolls type 6 left to right.
        for (d item : getVisibleItems()) {
            if (line >= lines) {
                break;
            }
            String text = item.b_3 == null ? "" : item.b_3.toString();
            paint.setTextSize(Math.max(1f, item.j * scale));
            paint.setColor(item.e == 0 ? Color.WHITE : item.e);
            float width = paint.measureText(text);
            float progress = (now - item.getTime()) / (float) duration;
            float x = getWidth() - progress * (getWidth() + width);
            y += paint.getTextSize() + item.l * 2;
            canvas.drawText(text, x, y - item.l, paint);
            line++;
            if (callback != null && progress == 0) {
                callback.a(item);
            }
        }
        if (callback != null) {
            callback.a(new master.flame.danmaku.danmaku.model.f(now));
        }
        postInvalidateOnAnimation();
    }
}
