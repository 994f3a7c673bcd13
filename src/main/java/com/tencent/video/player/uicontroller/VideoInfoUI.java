/*
 * Mutable holder with no logic or checks. Each setter stores its argument as given, so the
 * definition list and the SDK info objects are shared by reference with whoever set them. Unset
 * fields stay null or 0.
 */
package com.tencent.video.player.uicontroller;

import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;

import java.util.List;

/**
 * What the overlay shows of the video being played: ids, play type, definitions and the try time.
 */
public class VideoInfoUI {
    private String mVid;
    private String mCid;
    private int mPlayType;
    private TVK_UserInfo mUserInfo;
    private TVK_PlayerVideoInfo mVideoInfo;
    /**
     * MediaControllerView.chooseDefinition replaces this when the user picks another definition.
     * The menu matches it against list entries by their getmDefn values, not by identity.
     */
    private DefnInfoUI mCurDefn;
    /**
     * May be null; the control bar then shows an empty title.
     */
    private String mTitle;
    /**
     * When this is null or empty, the definition menu stays hidden, and null entries in it are
     * skipped.
     */
    private List<DefnInfoUI> mDefnList;
    private int mPlayTime;
    private int mExem;
    private long mDuration;

    public String getmVid() {
        return mVid;
    }

    public void setmVid(String mVid) {
        this.mVid = mVid;
    }

    public String getmCid() {
        return mCid;
    }

    public void setmCid(String mCid) {
        this.mCid = mCid;
    }

    public int getmPlayType() {
        return mPlayType;
    }

    public void setmPlayType(int mPlayType) {
        this.mPlayType = mPlayType;
    }

    public TVK_UserInfo getmUserInfo() {
        return mUserInfo;
    }

    public void setmUserInfo(TVK_UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public TVK_PlayerVideoInfo getmVideoInfo() {
        return mVideoInfo;
    }

    public void setmVideoInfo(TVK_PlayerVideoInfo mVideoInfo) {
        this.mVideoInfo = mVideoInfo;
    }

    public DefnInfoUI getmCurDefn() {
        return mCurDefn;
    }

    public void setmCurDefn(DefnInfoUI mCurDefn) {
        this.mCurDefn = mCurDefn;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<DefnInfoUI> getmDefnList() {
        return mDefnList;
    }

    public void setmDefnList(List<DefnInfoUI> mDefnList) {
        // Keeps the caller's list itself, so later changes to that list show up the next time the
        // menu opens.
        this.mDefnList = mDefnList;
    }

    public int getmPlayTime() {
        return mPlayTime;
    }

    public void setmPlayTime(int mPlayTime) {
        this.mPlayTime = mPlayTime;
    }

    public void setmExem(int mExem) {
        this.mExem = mExem;
    }

    public void setmDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public long getmDuration() {
        return mDuration;
    }
}
