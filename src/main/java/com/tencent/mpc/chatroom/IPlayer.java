/*
 * Contract for a video player that plays a source, drives a seek bar, exposes its view and timing,
 * and builds a DefinitionPopup; PlayerState lists the states it can be in.
 */
package com.tencent.mpc.chatroom;

import android.view.View;
import android.widget.SeekBar;

public interface IPlayer {

    void setDataSource(Object videoSrc);

    void bindSeekBar(SeekBar seekBar);

    void play();

    void pause();

    void stop();

    void release();

    View getView();

    long getCurrentPosition();

    long getDuration();

    DefinitionPopup createPlayer(View view, DefinitionPopup.ItemSelectCallback dismissCallback);

    /**
     * 播放器的状态
     */
    public enum PlayerState {
        INIT,           // 初始状态
        PAUSE,           // 暂停状态
        PLAYING,        // 播放中
        STOP,            // 停止
        MANUL_PAUSE,    // 手动暂停
        ERROR_PAUSE;    // 错误暂停
    }
}
