/* Stand-in for the mzplayer library's EasyVideoView (not served by any registry): a plain VideoView in place of a full player UI. */
package com.mzplayer.videoview;

import android.content.Context;
import android.widget.VideoView;

import com.mzplayer.utils.MediaData;

public class EasyVideoView extends VideoView {
    private VideoViewCallBack callBack;
    private MediaData mediaData;

    public EasyVideoView(Context context) {
        super(context);
        setOnPreparedListener(mp -> {
            start();
            if (callBack != null) {
                callBack.onPrepared(true);
            }
        });
        setOnCompletionListener(mp -> {
            if (callBack != null) {
                callBack.onCompletion(true);
            }
        });
    }

    public void setCallBack(VideoViewCallBack callBack) {
        this.callBack = callBack;
    }

    public void openVideo(MediaData data) {
        mediaData = data;
        if (callBack != null) {
            callBack.onPreparing();
        }
        setVideoPath(data.url);
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    public void addToggleFloat(int option) {
        // No player menu in this stand-in, so the float toggle option is ignored.
    }

    public void addSpeed(int option, Object value) {
        // No player menu in this stand-in, so the speed option is ignored.
    }

    public void addSoundTrack(int option, Object value) {
        // No player menu in this stand-in, so the sound track option is ignored.
    }

    public void release() {
        stopPlayback();
    }
}
