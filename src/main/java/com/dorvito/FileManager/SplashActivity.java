/*
 * Shows a logo and a bold slogan on a white screen and asks for storage read and write permission.
 * When the answer for request code 1 arrives, it creates a fixed folder tree under the sdcard path
 * and starts a 2000 ms timer. The timer's tick, wired in onLoad, opens FileManagerActivity and
 * finishes this screen, so onLoad must run before the permission answer comes back.
 */
package com.dorvito.FileManager;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup.LayoutParams;

import corelib.base.util.LoopTimer;

import uikit.base.widget.LinearLayoutView;
import uikit.base.widget.RelativeLayoutView;
import uikit.base.widget.TextLabelView;
import uikit.base.widget.ImageIconView;
import uikit.base.widget.StorageUtils;
import uikit.base.widget.PermissionHelper;
import uikit.base.widget.RequestingActivity;
import uikit.base.widget.FileUtils;

import app.dialog.DialogHelper;

public class SplashActivity extends RequestingActivity
{
	public LinearLayoutView rootLayout;
	public RelativeLayoutView contentColumn;
	public ImageIconView logoImage;
	public TextLabelView sloganText;

	/**
	 * Its tick callback is set in onLoad, and it is scheduled only from onPermissionsResult, so
	 * the splash delay starts only after the permission reply.
	 */
	public LoopTimer delayTimer = new LoopTimer();
	public int splashTheme = R.style.防白屏;

	@Override
	public void onInit()
	{
		setLayout(rootLayout = new LinearLayoutView(this));
		contentColumn = new RelativeLayoutView(this);
		logoImage = new ImageIconView(this);
		sloganText = new TextLabelView(this);


		rootLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutHeight(LayoutParams.MATCH_PARENT);
		rootLayout.addComponent(contentColumn);
		contentColumn.setLayoutWidth(LayoutParams.MATCH_PARENT);
		contentColumn.setLayoutHeight(LayoutParams.MATCH_PARENT);
		contentColumn.setBgColor(0xFFFFFFFF);
		contentColumn.addComponent(logoImage);
		contentColumn.setCenterInParent(logoImage, true);
		logoImage.setWidthDp(45);
		logoImage.setHeightDp(45);
		logoImage.setImageId(R.drawable.splash_logo);
		contentColumn.addComponent(sloganText);
		contentColumn.setCenterInParent(sloganText, true);
		contentColumn.setAlignParentBottom(sloganText, true);
		contentColumn.setChildMargin(sloganText, 15);
		sloganText.setTextContent("示例团队出品");
		sloganText.setBoldText(true);
		sloganText.setFontSize(15);
		sloganText.setFontColor(0xFF000000);
	}

	@Override
	public void onLoad()
	{
		delayTimer.setOnTickCallback(new LoopTimer.OnTickCallback() {
				@Override
				public void dispatch()
				{
					delayTimer.cancel();
					openMainActivity();
				}
			});

		PermissionHelper.setStatusBarColor(this, 0xFFFFFFFF);
		PermissionHelper.setLightStatusBar(this, true);

		DialogHelper.initDialogX(this);
		// Request code 1 here must match the case in onPermissionsResult, which is the only place
		// that schedules the timer.
		PermissionHelper.requestPermissions(this, 1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
	}

	// 打开主Activity
	private void openMainActivity()
	{
		PermissionHelper.newActivity(this, FileManagerActivity.class);
		// Finishing after starting the manager keeps this screen off the back stack, so pressing
		// back from the file list does not return here.
		finish();
	}

	@Override
	public void onActivityResultReceived(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// grantResults is not read, so the folders are created and the timer starts whatever the
		// user answered.
		switch (requestCode)
		{
			case 1:

				// The parent folder is created first, then the four subfolders inside it.
				FileUtils.createDirectory(StorageUtils.getSdcardPath() + "/文件狐/");
				FileUtils.createDirectory(StorageUtils.getSdcardPath() + "/文件狐//数据1/");
				FileUtils.createDirectory(StorageUtils.getSdcardPath() + "/文件狐//数据2/");
				FileUtils.createDirectory(StorageUtils.getSdcardPath() + "/文件狐//数据3/");
				FileUtils.createDirectory(StorageUtils.getSdcardPath() + "/文件狐//数据4/");

				// First tick after 2000 ms; the tick stops the timer and finishes this activity, so
				// the file manager opens once.
				delayTimer.schedule(2000L, 2000L);
				break;

		}
	}
}
