/*
 * KeyedReceiver that hands each keyed event's key string and payload object unchanged to
 * CommentFragment.access$5800, together with the fragment captured by create().
 */
package com.tencent.tgp.web;

import com.tencent.common.notification.KeyedReceiver;

final class CommentEventListener implements KeyedReceiver {
    private final CommentFragment fragment;

    private CommentEventListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    public static KeyedReceiver create(CommentFragment fragment) {
        return new CommentEventListener(fragment);
    }

    @Override
    public void onKeyedEvent(String s, Object o) {
        CommentFragment.access$5800(fragment, s, o);
    }
}
