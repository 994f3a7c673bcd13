// Stand-in for the pull-to-refresh library com.handmark.pulltorefresh.library (a modified copy of
// Android-PullToRefresh, called partly under short renamed member names). Written from the
// callers in this tree: only the members they use, with the pull, refresh and complete cycle working.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical LinearLayout holding the header loading layout, the refreshable view (in a frame) and
 * the footer loading layout. The loading layouts sit outside the visible area (negative padding)
 * and are scrolled into view while the user pulls past the start or the end of the content.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** Direction in which the refreshable view scrolls. */
    public enum Orientation {
        VERTICAL
    }

    /** Animation of the loading layouts; the layouts themselves come from createLoadingLayout. */
    public enum AnimationStyle {
    }

    /** Stages of one pull. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** Pull distance is the finger distance divided by this. */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION_MS = 200;
    private static final String STATE_SUPER = "ptr_super";
    private static final String STATE_MODE = "ptr_mode";
    private static final String STATE_CURRENT_MODE = "ptr_current_mode";

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean showIndicator = true;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;

    private int touchSlop;
    private float initialMotionY;
    private float lastMotionY;
    private boolean isBeingDragged;
    private ValueAnimator scrollAnimator;
    private boolean draggedSinceRefresh;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        refreshableView = b(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[0]);
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        a.recycle();

        updateUIForMode();
    }

    // ------------------------------------------------------------------ hooks for subclasses

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Creates the view that scrolls and can be refreshed. */
    protected abstract T b(Context context, AttributeSet attrs);

    /** Whether the content is at its start, so that a pull down may begin. */
    protected abstract boolean a();

    /** Whether the content is at its end, so that a pull up may begin. */
    protected abstract boolean b();

    /** Builds the header (PULL_FROM_START) or footer (PULL_FROM_END) loading layout. */
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        return LoadingLayout.createPlain(context, mode, getPullToRefreshScrollDirection(), attrs);
    }

    /** The pull has started and has not yet gone past the loading layout. */
    protected void c() {
        currentLayout().pullToRefresh();
    }

    /** The pull has gone past the loading layout: releasing now refreshes. */
    protected void d() {
        currentLayout().releaseToRefresh();
    }

    /**
     * Refreshing starts: both layouts show their refreshing look, the current one is scrolled
     * into view when doScroll is set, and the refresh listener is called.
     */
    protected void a(boolean doScroll) {
        if (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) {
            headerLayout.refreshing();
        }
        if (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            smoothScrollTo(currentMode == Mode.PULL_FROM_END
                    ? footerLayout.getContentSize() : -headerLayout.getContentSize());
        }
        callRefreshListener();
    }

    /** Back to rest: the layouts reset and are scrolled out of view. */
    protected void e() {
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    /** Restores what b(Bundle) saved. */
    protected void a(Bundle savedState) {
    }

    /** Lets subclasses save their own state next to the base state. */
    protected void b(Bundle saveState) {
    }

    // ------------------------------------------------------------------ public API

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /** Background of the header loading layout, given as a colour resource id. */
    public void setHeaderBackground(int colorResId) {
        headerLayout.setBackgroundColor(getResources().getColor(colorResId));
    }

    /** Whether a refresh is running. */
    public final boolean i() {
        return state == State.REFRESHING;
    }

    /** Ends a running refresh; the loading layout is scrolled away again. */
    public final void onRefreshComplete() {
        if (i()) {
            setState(State.RESET);
        }
    }

    /**
     * Whether scrolling may start a load of more content by itself: the end may be pulled, no
     * refresh is running, and the user has dragged the content since the last refresh began (so
     * a layout pass alone never loads, and a failed load is not retried in a loop).
     */
    public boolean r() {
        return (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !i() && draggedSinceRefresh;
    }

    /**
     * Called on every scroll of the content: once the end is reached and r() allows it, the
     * footer starts refreshing as if it had been pulled.
     */
    public void o() {
        if (r() && b()) {
            currentMode = Mode.PULL_FROM_END;
            setState(State.REFRESHING, true);
        }
    }

    protected final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    protected final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    // ------------------------------------------------------------------ internals

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children declared in XML go into the refreshable view when it can hold them.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    /** Adds an empty view over the refreshable view (used by the adapter-view subclass). */
    final void addViewToWrapper(View view) {
        refreshableViewWrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private boolean showsHeader() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean showsFooter() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    private void updateUIForMode() {
        if (headerLayout.getParent() == this) {
            removeViewInLayout(headerLayout);
        }
        if (showsHeader()) {
            super.addView(headerLayout, 0, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (footerLayout.getParent() == this) {
            removeViewInLayout(footerLayout);
        }
        if (showsFooter()) {
            super.addView(footerLayout, -1, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (!i()) {
            currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The loading layouts are measured first so that the padding can hide exactly them.
        int top = 0;
        int bottom = 0;
        if (headerLayout.getParent() == this) {
            headerLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            top = -headerLayout.getMeasuredHeight();
        }
        if (footerLayout.getParent() == this) {
            footerLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            bottom = -footerLayout.getMeasuredHeight();
        }
        if (getPaddingTop() != top || getPaddingBottom() != bottom) {
            setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean isPullToRefreshEnabled() {
        return mode != Mode.DISABLED;
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return a();
            case PULL_FROM_END:
                return b();
            case BOTH:
                return a() || b();
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || i()) {
            return false;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event.getY());
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    /** Starts a drag once the finger has moved past the touch slop away from a ready end. */
    private void startDragIfPulled(float y) {
        if (!isReadyForPull()) {
            return;
        }
        final float diff = y - lastMotionY;
        if (Math.abs(diff) > touchSlop) {
            if (showsHeader() && diff >= 1f && a()) {
                lastMotionY = y;
                isBeingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (showsFooter() && diff <= -1f && b()) {
                lastMotionY = y;
                isBeingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || i()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    // no child took the touch, so the drag starts here rather than in onInterceptTouchEvent
                    startDragIfPulled(event.getY());
                }
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void pullEvent() {
        final int newScroll;
        final int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getContentSize();
        } else {
            newScroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getContentSize();
        }
        scrollTo(0, newScroll);
        if (newScroll != 0) {
            int distance = Math.abs(newScroll);
            currentLayout().onPull(itemDimension > 0 ? distance / (float) itemDimension : 1f);
            if (itemDimension >= distance) {
                if (state != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
            } else if (state != State.RELEASE_TO_REFRESH) {
                // a fast pull may pass the whole layout in one move: it still goes through both stages
                if (state != State.PULL_TO_REFRESH) {
                    setState(State.PULL_TO_REFRESH);
                }
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            draggedSinceRefresh = true;
        }
        return super.dispatchTouchEvent(event);
    }

    private void setState(State newState, boolean... params) {
        state = newState;
        if (newState == State.REFRESHING) {
            draggedSinceRefresh = false;
        }
        switch (newState) {
            case RESET:
                e();
                break;
            case PULL_TO_REFRESH:
                c();
                break;
            case RELEASE_TO_REFRESH:
                d();
                break;
            case REFRESHING:
                a(params.length > 0 && params[0]);
                break;
            default:
                break;
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, state, currentMode);
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        b(bundle);
        bundle.putInt(STATE_MODE, mode.ordinal());
        bundle.putInt(STATE_CURRENT_MODE, currentMode.ordinal());
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setMode(Mode.values()[bundle.getInt(STATE_MODE, 0)]);
            currentMode = Mode.values()[bundle.getInt(STATE_CURRENT_MODE, 0)];
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            a(bundle);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
