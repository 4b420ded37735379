/* Stand-in for the mzplayer library's VideoViewCallBack (not served by any registry): the player events the app listens to. */
package com.mzplayer.videoview;

public interface VideoViewCallBack {
    void onTinyResumeClick();

    void onTinyCloseClick();

    void onNormalBackClick();

    void onFullBackClick();

    void onFullKeyBackEvent(int keyCode);

    void onToggleFull();

    void onToggleFloat();

    void onToggleNormal();

    void onPreparing();

    void onPrepared(boolean prepared);

    void onCompletion(boolean completed);

    void onLongTouchDown();

    void onLongTouchMove(int distance);

    void onLongTouchUp();
}
