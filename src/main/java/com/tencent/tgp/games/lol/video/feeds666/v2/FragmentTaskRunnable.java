package com.tencent.tgp.games.lol.video.feeds666.v2;

/**
 * Defers clearChildFragmentManager on the held fragment until this Runnable is run, for example
 * when posted.
 */
final class FragmentTaskRunnable implements Runnable {

    private final LOL666TabFragment fragment;

    private FragmentTaskRunnable(LOL666TabFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LOL666TabFragment fragment) {
        return new FragmentTaskRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.clearChildFragmentManager();
    }
}
