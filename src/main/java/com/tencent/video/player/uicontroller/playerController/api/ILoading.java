/*
 * Puts the overlay into a ViewGroup or takes it out, sets its visibility, and starts or stops it.
 */
package com.tencent.video.player.uicontroller.playerController.api;

import android.view.ViewGroup;

/**
 * The buffering overlay.
 */
public interface ILoading {

    void addViewTo(ViewGroup viewGroup);

    void removeViewFrom(ViewGroup viewGroup);

    void setViewVisibility(int visibility);

    void start();

    void stop();
}
