package com.tencent.tgp.games.lol.video.feeds666.v2;

/**
 * Fixes index and visible when created, so the later update call gets those values rather than any
 * newer state.
 */
final class FragmentUpdateRunnable implements Runnable {

    private final LOL666TabFragment$4$1 fragment;

    private final int index;

    private final boolean visible;

    private FragmentUpdateRunnable(LOL666TabFragment$4$1 fragment, int index, boolean visible) {
        this.fragment = fragment;
        this.index = index;
        this.visible = visible;
    }

    public static Runnable create(LOL666TabFragment$4$1 fragment, int index, boolean visible) {
        return new FragmentUpdateRunnable(fragment, index, visible);
    }

    @Override
    public void run() {
        fragment.update(index, visible);
    }
}
