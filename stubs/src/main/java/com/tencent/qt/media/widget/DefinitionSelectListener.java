// Stand-in for the live-stream player library's play control (com.tencent.qt.media.widget.DefinitionSelectListener):
// what VideoView.getMediaPlayer() hands to the overlay (pause/start/stop) and to the definition window.
package com.tencent.qt.media.widget;

public interface DefinitionSelectListener {

    void onDefinitionSelected(String url);

    void pause();

    void start();

    void stop();
}
