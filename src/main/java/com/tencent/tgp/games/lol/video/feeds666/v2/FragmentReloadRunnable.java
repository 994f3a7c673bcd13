package com.tencent.tgp.games.lol.video.feeds666.v2;

/**
 * Defers updateRefreshMode on the held fragment until this Runnable is run, for example when
 * posted.
 */
final class FragmentReloadRunnable implements Runnable {

    private final LOL666TabFragment fragment;

    private FragmentReloadRunnable(LOL666TabFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(LOL666TabFragment fragment) {
        return new FragmentReloadRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.updateRefreshMode();
    }
}
