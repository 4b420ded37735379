/*
 * Lists the data files in the 数据1 folder under the storage root and lets the user add text-like
 * files through a file picker. Each data file carries the name of a picked file and holds that
 * file's path as its text, so its extension matches the original's. A pick with an accepted
 * extension writes such a data file, re-lists the folder and shows a notice. Tapping a row reads
 * the stored path into StorageConfig.selectedPath and starts TextEditActivity, which edits the
 * original file. fileNames and the list data are always rebuilt as a pair, so row indexes address
 * fileNames.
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
 * Lists the entries kept under the "数据1" folder and opens the picked one in TextEditActivity by
 * way of StorageConfig.selectedPath.
 */
public class TextFileListActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public RelativeLayoutComponent contentLayout;
    public RelativeLayoutComponent headerLayout;

    public ImageComponent selectButton;
    public TextComponent titleLabel;
    public ListComponent fileList;

    /**
     * Entries of the 数据1 folder in list order. createFileItem and onFileClicked use the row index
     * to pick the matching entry.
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
        headerLayout.setBackgroundColor(-11382190);
        headerLayout.setDisplayMode(1);
        headerLayout.addComponent(selectButton);
        selectButton.setWidthDp(30);
        selectButton.setHeightDp(30);
        headerLayout.setCenterVertical(selectButton, true);
        headerLayout.setMarginStart(selectButton, 3);
        selectButton.setDisplayMode(2);
        // The folder button sits at the header's end and the title at its start.
        headerLayout.setAlignParentEnd(selectButton, true);
        headerLayout.addComponent(titleLabel);
        headerLayout.setCenterVertical(titleLabel, true);
        headerLayout.setAlignParentStart(titleLabel, true);
        headerLayout.setMarginStart(titleLabel, 5);
        titleLabel.setText("文本编辑");
        titleLabel.setSingleLine(true);
        titleLabel.setTextSize(15);
        titleLabel.setTextColor(Color.WHITE);
        contentLayout.addComponent(fileList);
        contentLayout.setLayoutWeight(fileList, 1);
        fileList.setDividerEnabled(false);
        fileList.setScrollBarEnabled(false);
        fileList.setHeight(-1);
        fileList.setWidth(-1);
        fileList.setDisplayMode(2);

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
                return createFileItem(index, item);
            }
        });

        fileList.setItemClickListener(new AbsListComponent.ItemClickListener() {
            @Override
            public void dispatch(Component page, int index) {
                onFileClicked(page, index);
            }
        });

        fileList.setItemCreator(new ListComponent.ItemCreator() {
            @Override
            public ListItem dispatch(int index, ListItem item) {
                return createFileItem(index, item);
            }
        });

        fileList.setItemClickListener(new AbsListComponent.ItemClickListener() {
            @Override
            public void dispatch(Component page, int index) {
                onFileClicked(page, index);
            }
        });

        // Matches the header background colour set in onInit.
        ActivityUtils.setStatusBarColor(this, -11382190);

        selectButton.setImage(DrawableIds.ICON_FOLDER);

        // Listing the folder here fills the list when this screen loads; data files added by later
        // picks are shown through the refresh in onActivityResultReceived.
        fileNames = ListUtils.toList(FileUtils.listFiles(Storage.getRootPath() + "/文件狐//数据1/"));

        fileList.setData(ListUtils.toItemList(fileNames));
    }


    private void openFilePicker() {
        // 10 is passed as the request code, but the result handler checks neither it nor the
        // result code; only the picked path's extension decides the outcome.
        filePicker.pickFile(this, 10);
    }

    /**
     * Builds a new TextFileItemView on every call and leaves the passed-in item unused. Each data
     * file keeps its source file's name, so the icon follows the original's extension. For
     * example, notes.txt gets the text icon, page.html the HTML icon and layout.xml the XML icon,
     * while config.json and Main.java are accepted but get the generic file icon.
     */
    private ListItem createFileItem(int index, ListItem item) {
        TextFileItemView fileItem = new TextFileItemView(this);

        // 设置文本文件名称
        fileItem.nameLabel.setText(FileUtils.getFileName(ListUtils.getItem(fileNames, index)));

        //后缀是.txt，则设置为文本图标
        if (StringUtils.isEqual(FileSizeUtils.getExtension(ListUtils.getItemPath(fileNames, index)), "txt")) {
            fileItem.iconView.setImage(DrawableIds.ICON_TXT);
            //后缀是.html，则设置为HTML图标
        } else if (StringUtils.isEqual(FileSizeUtils.getExtension(ListUtils.getItemPath(fileNames, index)), "html")) {
            fileItem.iconView.setImage(DrawableIds.ICON_HTML);
            //后缀是.xml，则设置为xml图标
        } else if (StringUtils.isEqual(FileSizeUtils.getExtension(ListUtils.getItemPath(fileNames, index)), "xml")) {
            fileItem.iconView.setImage(DrawableIds.ICON_XML);
        } else {
            fileItem.iconView.setImage(DrawableIds.ICON_FILE);
        }

        return fileItem;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // Five extensions are accepted: txt, html, json, java and xml. For example, picking
        // docs/readme.txt writes a data file named readme.txt into 数据1 with that path as its text.
        // Picking photo.png writes nothing and shows the warning.
        String pickedPath = filePicker.getPickedPath(this, data);

        // 检查文件后缀名是否合法
        if (StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "txt") || StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "html") || StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "json") || StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "java") || StringUtils.isEqual(FileSizeUtils.getExtension(pickedPath), "xml")) {
            // 文件后缀名合法，在数据目录写入一个记录原文件路径的同名文件
            FileUtils.copyFile(Storage.getRootPath() + "/文件狐//数据1/" + FileUtils.getFileName(pickedPath), pickedPath);

            // Re-listing and resetting the data together makes the new entry appear and keeps row
            // indexes aligned with fileNames.
            fileNames = ListUtils.toList(FileUtils.listFiles(Storage.getRootPath() + "/文件狐//数据1/"));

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
     * The tapped data file is read as UTF-8 to get the original path, which goes into the shared
     * StorageConfig.selectedPath before TextEditActivity starts; the page argument goes unused.
     */
    private void onFileClicked(Component page, int index) {
        // 数据文件的内容是原文件路径
        StorageConfig.selectedPath = FileUtils.readText(ListUtils.getItem(fileNames, index), "UTF-8");

        ActivityUtils.newActivity(this, TextEditActivity.class);
    }

}
