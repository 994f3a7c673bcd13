/*
 * Watches each resumed activity's view tree and prints a report when its deepest chains of nested
 * views exceed a depth limit. On first resume an activity gets a DepthChecker registered as a
 * global-layout listener on its decor view, tracked in the checkers map and detached on destroy.
 * The checker debounces layout passes on the main thread, collects the deepest root-to-leaf chains
 * with collectViewChains and keeps those longer than the limit. When that result differs from the
 * last one, it marks the leaf views and prints a TooDeepViewStackException trace.
 */
package com.tencent.common.debug;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.tencent.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视图层次监视器.
 *
 */
public class ViewDepthMonitor extends ActivityCallbacksAdapter {
    private final int depthLimit;
    /**
     * Keyed by activity so repeated resumes add only one listener; entries leave on destroy, and
     * the key held here keeps the activity reachable until then.
     */
    private Map<Activity, OnGlobalLayoutListener> checkers;

    /**
     * Returns every root-to-leaf chain of maximal length under view, each list ordered from view
     * down to the leaf. Every returned set is non-empty and all its chains share one length, which
     * is why only the first chain from each child is measured. Example: a root with a leaf A and a
     * group B holding leaf C gives {[A]} then {[B, C]}; length 2 beats 1, so the result is {[root,
     * B, C]}.
     */
    public static Set<List<View>> collectViewChains(View view) {
        // Childless groups fall to the else branch and count as leaves of depth 1.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) view;
            Set<List<View>> deepest = new HashSet<List<View>>();
            int maxDepth = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                Set<List<View>> chains = collectViewChains(group.getChildAt(i));
                List<View> first = chains.iterator().next();
                if (first.size() > maxDepth) {
                    deepest.clear();
                    deepest.addAll(chains);
                    maxDepth = first.size();
                } else if (first.size() == maxDepth) {
                    deepest.addAll(chains);
                }
            }
            for (List<View> chain : deepest) {
                // Prepending here builds each chain from the leaf upward as the recursion unwinds.
                chain.add(0, view);
            }
            return deepest;
        } else {
            Set<List<View>> deepest = new HashSet<List<View>>();
            List<View> chain = new ArrayList<View>();
            chain.add(view);
            deepest.add(chain);
            return deepest;
        }
    }

    public ViewDepthMonitor() {
        this(20);
    }

    public ViewDepthMonitor(int depthLimit) {
        this.depthLimit = depthLimit;
        this.checkers = new HashMap<Activity, OnGlobalLayoutListener>();
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityResumed(android.app.Activity)
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Already watched: a second listener would run every check twice.
        if (checkers.get(activity) != null) return;
        OnGlobalLayoutListener checker = new DepthChecker(activity, depthLimit);
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(checker);
        checkers.put(activity, checker);
    }

    /* (non-Javadoc)
     * @see com.tencent.common.debug.ActivityCallbacksAdapter#onActivityDestroyed(android.app.Activity)
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove both clears the map entry and hands back the listener to detach; an activity that
        // was never resumed yields null and is skipped.
        OnGlobalLayoutListener checker = checkers.remove(activity);
        if (checker != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(checker);
        }
    }

    public static class DepthChecker implements OnGlobalLayoutListener {
        /**
         * Shared by all checkers and bound to the main looper, so checks run on the UI thread
         * where view access is allowed.
         */
        private static Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Last reported over-limit chains; compared by list equality so an unchanged tree is not
         * reported again, including after highlightViews itself triggers a new layout pass.
         */
        private List<List<View>> lastStacks;

        private Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                // A finishing activity is skipped because its tree is being torn down.
                if (!activity.isFinishing()) {
                    check();
                }
            }
        };

        private Activity activity;
        private final int depthLimit;

        public DepthChecker(Activity activity, int depthLimit) {
            this.activity = activity;
            this.depthLimit = depthLimit;
        }

        @Override
        public void onGlobalLayout() {
            // Cancel then repost gives a debounce: the check runs only after 1000 ms pass with no
            // further layout pass.
            handler.removeCallbacks(checkRunnable);
            handler.postDelayed(checkRunnable, 1000);
        }

        private void check() {
            Set<List<View>> stacks = collectViewChains(activity.getWindow().getDecorView());
            filterAndReport(stacks);
        }

        private void filterAndReport(Collection<List<View>> stacks) {
            List<List<View>> filteredStacks = new ArrayList<List<View>>();
            for (List<View> stack : stacks) {
                if (stack.size() > depthLimit) {
                    filteredStacks.add(stack);
                }
            }
            // Only a non-empty result that differs from the previous one updates lastStacks; an
            // empty result leaves the old value in place.
            if (!filteredStacks.isEmpty() && !filteredStacks.equals(lastStacks)) {
                lastStacks = filteredStacks;
                highlightViews(filteredStacks);
                reportStack(filteredStacks);
            }
        }

        private void reportStack(List<List<View>> stacks) {
            String stacksStr = formatStacks(stacks);
            // The exception is built only to print its trace with the message and is never thrown,
            // so the app keeps running. Message shape: activity simple name, a line "Depth
            // Limit(20):" for the default limit, then the formatStacks output.
            new TooDeepViewStackException(activity.getClass().getSimpleName() + String.format("%nDepth Limit(%s):%n", depthLimit) + stacksStr).printStackTrace();
        }

        private void highlightViews(List<List<View>> stacks) {
            for (List<View> stack : stacks) {
                // Only the leaf at the end of each over-limit chain is marked.
                View view = stack.get(stack.size() - 1);
                // 5 dp converted to pixels for this device; if any side's padding is below it, all
                // four paddings are reset to it.
                final int threshold = DeviceUtil.dip2px(activity, 5.0F);
                boolean needApplyPadding = view.getPaddingLeft() < threshold || view.getPaddingRight() < threshold
                        || view.getPaddingTop() < threshold || view.getPaddingBottom() < threshold;
                if (needApplyPadding) {
                    view.setPadding(threshold, threshold, threshold, threshold);
                }
                view.setBackgroundColor(Color.parseColor("#ffcc0000"));
                // Hidden leaves are forced visible so the marking can be seen.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        private String formatStacks(List<List<View>> stacks) {
            StringBuilder sb = new StringBuilder();
            for (List<View> stack : stacks) {
                for (View view : stack) {
                    sb.append(view.getClass().getSimpleName());
                    sb.append('-');
                }
                // Drops the trailing '-'; each chain has at least one view, so there is always one
                // to drop. Example line: "FrameLayout-LinearLayout-TextView (3)".
                sb.deleteCharAt(sb.length() - 1);
                sb.append(String.format(" (%s)", stack.size())).append('\n');
            }
            return sb.toString();
        }
    }
}
