/*
 * Shows a full-screen audio player with four buttons: play, pause, loop and reset. onInit builds a
 * nested view tree and keeps every view in a public field. onLoaded then wires each button to a
 * private method, applies the window settings, and loads the file named by
 * StorageConfig.selectedPath into the single shared AudioPlayer. Each action method calls the
 * player and then shows a success pop-up. The back and destroy paths both release the player.
 */
package com.dorvito.FileManager;

import android.view.Gravity;

import lib.android.core.ContainerLayout;
import lib.android.core.RowLayout;
import lib.android.core.SeekBarView;
import lib.android.core.BaseViewPage;
import lib.android.core.IconView;
import lib.android.core.LabelView;
import lib.android.core.AudioPlayer;
import lib.android.core.PermissionHelper;
import lib.android.core.RequestingActivity;
import lib.android.core.FileUtils;

import app.dialog.PopNotificationWrapper;

/**
 * Full-screen player for a single audio file whose path is taken from
 * StorageConfig.selectedPath when the screen loads.
 */
public class AudioPlayerActivity extends RequestingActivity {

    /**
     * Every view field stays null until onInit assigns it. onLoaded dereferences the four buttons
     * and titleText, so onInit has to run before onLoaded.
     */
    public ContainerLayout rootLayout;
    public RowLayout controlsLayout;
    public SeekBarView seekBar;
    public RowLayout infoLayout;
    public IconView coverImage;
    public LabelView titleText;
    /**
     * Neither SeekBarView is updated after onInit sets its progress to 0. Both act as parents for
     * the nested rows added with addComponent.
     */
    public SeekBarView timeBar;
    public RowLayout buttonLayout;
    public ContainerLayout buttonRow;
    public ContainerLayout playButton;
    public IconView playIcon;
    public ContainerLayout pauseButton;
    public IconView pauseIcon;
    public ContainerLayout loopButton;
    public IconView loopIcon;
    public ContainerLayout resetButton;
    public IconView resetIcon;

    /**
     * One player lives for the whole screen and is released when back is pressed or the screen is
     * destroyed.
     */
    public AudioPlayer player=new AudioPlayer();

    /**
     * Builds the tree top-down: rootLayout, controlsLayout, seekBar, infoLayout (cover, title,
     * timeBar), buttonLayout, buttonRow, then four button containers that each hold a 28dp icon.
     */
    @Override
    public void onInit() {
        // The assignment sits inside the setLayout call, so rootLayout is set before the size and
        // child calls below use it.
        setLayout((rootLayout = new ContainerLayout(this)));

        controlsLayout = new RowLayout(this);

        seekBar = new SeekBarView(this);

        infoLayout = new RowLayout(this);

        coverImage = new IconView(this);

        titleText = new LabelView(this);

        timeBar = new SeekBarView(this);

        buttonLayout = new RowLayout(this);

        buttonRow = new ContainerLayout(this);

        playButton = new ContainerLayout(this);

        playIcon = new IconView(this);

        pauseButton = new ContainerLayout(this);

        pauseIcon = new IconView(this);

        loopButton = new ContainerLayout(this);

        loopIcon = new IconView(this);

        resetButton = new ContainerLayout(this);

        resetIcon = new IconView(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(controlsLayout);
        controlsLayout.setWidth(-1);
        controlsLayout.setHeight(-1);
        controlsLayout.setBackgroundColor(0xFF525252);
        controlsLayout.addComponent(seekBar);
        seekBar.setWidth(-1);
        seekBar.setHeight(-1);
        controlsLayout.setMarginAll(seekBar,25);
        seekBar.setMaxProgress(18);
        seekBar.setProgress(0);
        seekBar.setAlignment(0);
        seekBar.addComponent(infoLayout);
        infoLayout.setWidth(-1);
        infoLayout.setHeight(-1);
        infoLayout.addComponent(coverImage);
        coverImage.setWidth(-1);
        coverImage.setHeight(-1);
        // The cover is always the bundled player_cover drawable; nothing reads artwork from the
        // audio file.
        coverImage.setImageResource(R.drawable.player_cover);
        coverImage.setPadding(0);
        infoLayout.addComponent(titleText);
        infoLayout.setAlignLeft(titleText, true);
        infoLayout.setWeightValue(titleText, 1);
        titleText.setBold(true);
        titleText.setTextSize(15);
        titleText.setTextColor(0xFFFFFFFF);
        infoLayout.addComponent(timeBar);
        timeBar.setWidth(-1);
        timeBar.setHeightDp(65);
        timeBar.setMaxProgress(18);
        timeBar.setProgress(0);
        timeBar.setAlignment(1);
        infoLayout.setAlignBaseline(timeBar, true);
        infoLayout.setMarginAll(timeBar,8);
        timeBar.addComponent(buttonLayout);
        buttonLayout.setWidth(-1);
        buttonLayout.setHeight(-1);
        buttonLayout.addComponent(buttonRow);
        buttonRow.setWidth(-1);
        buttonRow.setHeight(-1);
        // buttonRow gets weight 2 inside buttonLayout, while the buttons inside it each get weight
        // 1.0.
        buttonLayout.setWeight(buttonRow, 2);
        buttonRow.addComponent(playButton);
        playButton.setWidth(-1);
        playButton.setHeight(-1);
        // All four buttons use the same weight and Gravity.CENTER, so their identical 28dp icons
        // are placed the same way within their slots.
        buttonRow.setWeightValue(playButton, 1.0);
        playButton.setGravity(Gravity.CENTER);
        playButton.addComponent(playIcon);
        playIcon.setWidthDp(28);
        playIcon.setHeightDp(28);
        playIcon.setImageResource(R.drawable.play_button);
        buttonRow.addComponent(pauseButton);
        pauseButton.setWidth(-1);
        pauseButton.setHeight(-1);
        buttonRow.setWeightValue(pauseButton, 1.0);
        pauseButton.setGravity(Gravity.CENTER);
        pauseButton.addComponent(pauseIcon);
        pauseIcon.setWidthDp(28);
        pauseIcon.setHeightDp(28);
        pauseIcon.setImageResource(R.drawable.pause_button);
        buttonRow.addComponent(loopButton);
        loopButton.setWidth(-1);
        loopButton.setHeight(-1);
        buttonRow.setWeightValue(loopButton, 1.0);
        loopButton.setGravity(Gravity.CENTER);
        loopButton.addComponent(loopIcon);
        loopIcon.setWidthDp(28);
        loopIcon.setHeightDp(28);
        loopIcon.setImageResource(R.drawable.loop_button);
        buttonRow.addComponent(resetButton);
        resetButton.setWidth(-1);
        resetButton.setHeight(-1);
        buttonRow.setWeightValue(resetButton, 1.0);
        resetButton.setGravity(Gravity.CENTER);
        resetButton.addComponent(resetIcon);
        resetIcon.setWidthDp(28);
        resetIcon.setHeightDp(28);
        resetIcon.setImageResource(R.drawable.reset_button);
    }

    /**
     * Runs after onInit. Listeners are attached first, then the window settings, then the data
     * source and the title, which both come from StorageConfig.selectedPath.
     */
    @Override
    public void onLoaded() {
        playButton.setClickable(true);
        // Each listener only forwards to one private method below, which keeps each player call
        // next to its notification.
        playButton.setOnClick(new BaseViewPage.OnClickListener(){
                @Override
                public void dispatch(){
                    startPlayback();
                }
            });

        pauseButton.setClickable(true);
        pauseButton.setOnClick(new BaseViewPage.OnClickListener(){
                @Override
                public void dispatch(){
                    pausePlayback();
                }
            });

        loopButton.setClickable(true);
        loopButton.setOnClick(new BaseViewPage.OnClickListener(){
                @Override
                public void dispatch(){
                    enableLoop();
                }
            });

        resetButton.setClickable(true);
        resetButton.setOnClick(new BaseViewPage.OnClickListener(){
                @Override
                public void dispatch(){
                    resetPlayback();
                }
            });

        // These window settings apply to the whole activity. The status bar colour 0xFF525252
        // matches controlsLayout's background.
        PermissionHelper.setFullScreen(this, true);
 		PermissionHelper.setKeepScreenOn(this, true);
 		PermissionHelper.setHideNavigation(this, true);
 		PermissionHelper.hideActionBar(this);
 		PermissionHelper.setStatusBarColor(this, 0xFF525252);
        // Called with false here; resetPlayback calls it with true for the same static path.
        player.setDataSource(StorageConfig.selectedPath, false);
        // The title is only the file-name part of the stored path, so two files with the same name
        // in different folders look the same.
        titleText.setText(FileUtils.getFileName(StorageConfig.selectedPath));

    }

    /**
     * The pop-up is shown right after start() returns, with no check of the player's state.
     */
    private void startPlayback(){
        player.start();
        
        PopNotificationWrapper notification=new PopNotificationWrapper();
                notification.setSuccessIcon();
                notification.setTitle("开始播放");
                notification.setMessage("音乐！开始！！");
                notification.show();
         
    }
    
    /**
     * Same pattern as startPlayback: pause, then an unconditional success pop-up.
     */
    private void pausePlayback(){
        player.pause();
       
        PopNotificationWrapper notification=new PopNotificationWrapper();
                notification.setSuccessIcon();
                notification.setTitle("暂停播放");
                notification.setMessage("音响被砸了");
                notification.show();
    }
    
    /**
     * Only turns looping on. No method in this class calls setLooping(false), so looping stays on
     * for the life of this player.
     */
    private void enableLoop(){
        player.setLooping(true);
       
        PopNotificationWrapper notification=new PopNotificationWrapper();
                notification.setSuccessIcon();
                notification.setTitle("循环开启");
                notification.setMessage("开了就不能关哦");
                notification.show();
    }
    
    /**
     * Pauses first, then sets the source again from StorageConfig.selectedPath. Because that field
     * is static, another screen may have changed it since onLoaded, and the reload would then pick
     * up the newer value.
     */
    private void resetPlayback(){
        player.pause();
        player.setDataSource(StorageConfig.selectedPath,true);
        
        PopNotificationWrapper notification=new PopNotificationWrapper();
                notification.setSuccessIcon();
                notification.setTitle("重置！");
                notification.setMessage("时间线重置了！！！");
                notification.show();
        
    }

    /**
     * Releases before finish(). Finishing also leads to onDestroy, which calls release() again, so
     * AudioPlayer.release must tolerate being called twice.
     */
    @Override
    public void onBackPressed() {
        player.release();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy(), so it is freed while the activity is
        // still being torn down.
        player.release();
        super.onDestroy();
    }
}
