package com.dorvito.FileManager;

import ui.framework.core.LinearLayoutComponent;
import ui.framework.core.ActivityUtils;
import ui.framework.core.BaseActivity;
import ui.framework.core.FileUtils;

import app.video.VideoPlayer;

/**
 * Plays the file at StorageConfig.selectedPath full screen, using its file name as the title.
 */
public class DocumentViewActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public VideoPlayer videoPlayer;

    @Override
    public void onInit() {
        rootLayout = new LinearLayoutComponent(this);
        setLayout(rootLayout);

        videoPlayer = new VideoPlayer(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(videoPlayer);
        videoPlayer.setWidth(-1);
        videoPlayer.setHeight(-1);

    }

    @Override
    public void onLoaded() {
        ActivityUtils.setFullscreen(this, true);
        ActivityUtils.setKeepScreenOn(this, true);
        ActivityUtils.setNavVisible(this, true);
        ActivityUtils.hideActionBar(this);

        videoPlayer.enableFloatToggle(0);
        videoPlayer.addSpeedOption(1, "");
        videoPlayer.addSoundTrackOption(2, "");

        // Opens only after the options above are added, so they are present when playback starts.
        videoPlayer.open(FileUtils.getFileName(StorageConfig.selectedPath), StorageConfig.selectedPath);
    }


    /**
     * The player is released before finishing so playback stops with the screen, and again when
     * the screen is destroyed by any other route.
     */
    @Override
    public void onBackPressed() {
        videoPlayer.releasePlayer();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.releasePlayer();
        super.onDestroy();
    }

}
