/*
 * Shows the data files in the 数据3 folder under the storage root as a list and lets the user add
 * MP3s through a file picker. Each data file carries the name of a picked file and holds that
 * file's path as its text. A valid pick writes such a data file, re-lists the folder and shows a
 * notice. Tapping a row reads the stored path into StorageConfig.selectedPath and starts
 * AudioPlayerActivity. fileNames and the list data are always rebuilt as a pair, so a row index
 * also indexes fileNames.
 */
package com.dorvito.FileManager;

import android.content.Intent;
import android.graphics.Color;

import java.util.ArrayList;

import util.collection.list.ListUtils;

import util.text.compare.StringUtils;

import ui.framework.core.LinearLayoutComponent;
import ui.framework.core.RelativeLayoutComponent;
import ui.framework.core.Component;
import ui.framework.core.TextComponent;
import ui.framework.core.ImageComponent;
import ui.framework.core.ListItem;
import ui.framework.core.AbsListComponent;
import ui.framework.core.ListComponent;
import ui.framework.core.Storage;
import ui.framework.core.ActivityUtils;
import ui.framework.core.BaseActivity;
import ui.framework.core.FileUtils;

import app.dialog.PopNotificationWrapper;

/**
 * Lists entries under the "数据3" folder and opens the picked one in AudioPlayerActivity through
 * StorageConfig.selectedPath.
 */
public class AudioFileListActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public RelativeLayoutComponent contentLayout;
    public RelativeLayoutComponent headerLayout;

    public ImageComponent selectButton;
    public TextComponent titleLabel;
    public ListComponent fileList;

    /**
     * Entries of the 数据3 folder in the order the list shows them. createAudioItem and
     * onAudioClicked both use the row index to pick the matching entry.
     */
    public ArrayList<String> fileNames = new ArrayList<>();

    /**
     * Shared between openFilePicker, which starts the pick, and onActivityResultReceived, which
     * turns the returned Intent into a path.
     */
    public FilePicker filePicker = new FilePicker();

    @Override
    public void onInit() {
        rootLayout = new LinearLayoutComponent(this);
        setLayout(rootLayout);

        contentLayout = new RelativeLayoutComponent(this);

        headerLayout = new RelativeLayoutComponent(this);

        selectButton = new ImageComponent(this);

        titleLabel = new TextComponent(this);

        fileList = new ListComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        contentLayout.setBackgroundColor(Color.WHITE);
        contentLayout.addComponent(headerLayout);
        headerLayout.setWidth(-1);
        headerLayout.setHeightDp(45);
        // The same colour value goes to setStatusBarColor in onLoaded, so the header and the
        // status bar match.
        headerLayout.setBackgroundColor(-11382190);
        headerLayout.setDisplayMode(1);
        headerLayout.addComponent(selectButton);
        selectButton.setWidthDp(30);
        selectButton.setHeightDp(30);
        headerLayout.setCenterVertical(selectButton, true);
        headerLayout.setMarginStart(selectButton, 3);
        selectButton.setDisplayMode(2);
        headerLayout.setAlignParentEnd(selectButton, true);
        headerLayout.addComponent(titleLabel);
        headerLayout.setCenterVertical(titleLabel, true);
        headerLayout.setAlignParentStart(titleLabel, true);
        headerLayout.setMarginStart(titleLabel, 5);
        titleLabel.setText("音乐播放器");
        titleLabel.setSingleLine(true);
        titleLabel.setTextSize(15);
        titleLabel.setTextColor(Color.WHITE);
        contentLayout.addComponent(fileList);
        contentLayout.setLayoutWeight(fileList, 1);
        fileList.setDividerEnabled(false);
        fileList.setScrollBarEnabled(false);
        fileList.setHeight(-1);
        fileList.setWidth(-1);        fileList.setDisplayMode(2);

    }

    @Override
    public void onLoaded() {
        selectButton.setClickable(true);
        selectButton.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                openFilePicker();
            }
        });

        fileList.setItemCreator(new ListComponent.ItemCreator() {
            @Override
            public ListItem dispatch(int index, ListItem item) {
                return createAudioItem(index, item);
            }
        });

        fileList.setItemClickListener(new AbsListComponent.ItemClickListener() {
            @Override
            public void dispatch(Component page, int index) {
                onAudioClicked(page, index);
            }
        });

        fileList.setItemCreator(new ListComponent.ItemCreator() {
            @Override
            public ListItem dispatch(int index, ListItem item) {
                return createAudioItem(index, item);
            }
        });

        fileList.setItemClickListener(new AbsListComponent.ItemClickListener() {
            @Override
            public void dispatch(Component page, int index) {
                onAudioClicked(page, index);
            }
        });

        ActivityUtils.setStatusBarColor(this, -11382190);

        selectButton.setImage(DrawableIds.ICON_FOLDER);

        // Listing the folder here fills the list when the screen loads; entries added by later
        // picks are shown by the refresh in onActivityResultReceived.
        fileNames = ListUtils.toList(FileUtils.listFiles(Storage.getRootPath() + "/文件狐//数据3/"));

        fileList.setData(ListUtils.toItemList(fileNames));
    }

    private void openFilePicker() {
        // 10 is passed as the request code, but the result handler checks neither it nor the
        // result code; only the picked path's extension decides what happens.
        filePicker.pickFile(this, 10);
    }

    /**
     * Builds a new AudioFileItemView on every call and leaves the passed-in item unused. The label
     * shows the name part of the data file's path, which is the picked file's name, and every row
     * gets the audio icon.
     */
    private ListItem createAudioItem(int index, ListItem item) {
        AudioFileItemView audioItem = new AudioFileItemView(this);

        // 设置音频文件名称
        audioItem.nameLabel.setText(FileUtils.getFileName(ListUtils.getItem(fileNames, index)));

        audioItem.iconView.setImage(DrawableIds.ICON_AUDIO);

        return audioItem;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // For example, picking Music/song.mp3 gives the extension mp3, so a data file named
        // song.mp3 is written into 数据3 with that path as its text. Picking cover.jpg writes
        // nothing and shows the warning instead.
        String pickedPath = filePicker.getPickedPath(this, data);

        // 检查文件后缀名是否合法
        if (StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "mp3")) {
            // 文件后缀名合法，在数据目录写入一个记录原文件路径的同名文件
            FileUtils.copyFile(Storage.getRootPath() + "/文件狐//数据3/" + FileUtils.getFileName(pickedPath), pickedPath);

            // Re-listing and resetting the data together makes the new entry appear and keeps row
            // indexes aligned with fileNames.
            fileNames = ListUtils.toList(FileUtils.listFiles(Storage.getRootPath() + "/文件狐//数据3/"));

            fileList.setData(ListUtils.toItemList(fileNames));

            // 提示读取成功
            PopNotificationWrapper successPopup = new PopNotificationWrapper();

            successPopup.setSuccessIcon();

            successPopup.setTitle("读取成功");

            successPopup.setMessage("文件读取成功！");
            successPopup.show();
        } else {
            // 文件后缀名不合法，提示错误信息
            PopNotificationWrapper errorPopup = new PopNotificationWrapper();

            errorPopup.setWarningIcon();

            errorPopup.setTitle("文件无效");

            errorPopup.setMessage("文件无效！");
            errorPopup.show();
        }
    }


    /**
     * The data file's text is the original path, not audio, so it is read as UTF-8 into the shared
     * StorageConfig.selectedPath before the player activity starts.
     */
    private void onAudioClicked(Component page, int index) {
        // 数据文件的内容是原文件路径
        StorageConfig.selectedPath = FileUtils.readText(ListUtils.getItem(fileNames, index), "UTF-8");

        ActivityUtils.newActivity(this, AudioPlayerActivity.class);
    }

}
