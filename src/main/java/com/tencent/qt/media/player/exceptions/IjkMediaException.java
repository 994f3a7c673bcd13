/*
 * Checked exception type with only a no-argument constructor, so it carries no message or cause.
 */
package com.tencent.qt.media.player.exceptions;

public class IjkMediaException extends Exception {
    private static final long serialVersionUID = 7234796519009099506L;

    public IjkMediaException() {
    }
}
