/*
 * Lists the files in a fixed folder under the storage root and opens a chosen item or a typed URL
 * by writing StorageConfig.selectedPath and starting DocumentViewActivity. The import button
 * launches a file picker. An mp4 result is copied into the folder and the listing is re-read.
 * filePaths is the state shared by createItemView, onItemClick and the import path, and each time
 * it is reassigned, fileList.setData is called with the same contents so list positions and
 * indices agree.
 */
package com.dorvito.FileManager;

import android.content.Intent;

import java.util.ArrayList;

import lib.util.collection.ListUtils;

import lib.util.text.StringUtils;

import lib.android.core.ContainerLayout;
import lib.android.core.RowLayout;
import lib.android.core.BaseViewPage;
import lib.android.core.LabelView;
import lib.android.core.IconView;
import lib.android.core.ItemHolder;
import lib.android.core.ListEvents;
import lib.android.core.ListContainer;
import lib.android.core.StorageUtils;
import lib.android.core.PermissionHelper;
import lib.android.core.RequestingActivity;
import lib.android.core.FileUtils;

import app.dialog.InputDialogWrapper;
import app.dialog.PopNotificationWrapper;

public class VideoFileActivity extends RequestingActivity {
    public ContainerLayout rootLayout;
    public RowLayout contentLayout;
    public RowLayout controlBar;
    public IconView importButton;
    public IconView urlButton;
    public LabelView titleText;
    public ListContainer fileList;

    /**
     * Backs the list by position: createItemView and onItemClick both index it with the adapter
     * position. Replace it only together with fileList.setData.
     */
    public ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * One picker instance both launches the pick (openFilePicker) and turns the returned Intent
     * into a path (onActivityResultReceived).
     */
    public FilePicker filePicker = new FilePicker();

    @Override
    public void onInit() {
        // The root is assigned inside the setLayout call so it is available to the configuration
        // below.
        setLayout((rootLayout = new ContainerLayout(this)));

        contentLayout = new RowLayout(this);

        controlBar = new RowLayout(this);

        importButton = new IconView(this);

        urlButton = new IconView(this);

        titleText = new LabelView(this);

        fileList = new ListContainer(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        contentLayout.setBackgroundColor(0xFFFFFFFF);
        contentLayout.addComponent(controlBar);
        controlBar.setWidth(-1);
        controlBar.setHeightDp(45);
        controlBar.setBackgroundColor(0xFF525252);
        controlBar.setAlignment(1);
        controlBar.addComponent(importButton);
        importButton.setWidthDp(30);
        importButton.setHeightDp(30);
        controlBar.setAlignLeft(importButton, true);
        controlBar.setMarginAll(importButton, 3);
        importButton.setAlignment(2);
        controlBar.setAlignRight(importButton, true);
        controlBar.addComponent(urlButton);
        urlButton.setWidthDp(30);
        urlButton.setHeightDp(30);
        controlBar.setAlignLeft(urlButton, true);
        controlBar.setMarginAll(urlButton, 3);
        urlButton.setAlignment(0);
        controlBar.setAlignRight(urlButton, false);
        controlBar.setMarginRight(urlButton, 2);
        urlButton.setImageResource(R.drawable.url_button);
        controlBar.addComponent(titleText);
        controlBar.setAlignLeft(titleText, true);
        controlBar.setAlignCenterVertical(titleText, true);
        controlBar.setMarginAll(titleText, 5);
        // The header title is fixed text rather than a file name.
        titleText.setText("视频播放器");
        titleText.setBold(true);
        titleText.setTextSize(15);
        titleText.setTextColor(0xFFFFFFFF);
        contentLayout.addComponent(fileList);
        // fileList takes weight 1 in contentLayout, below the 45dp control bar.
        contentLayout.setWeight(fileList, 1);
        fileList.setScrollable(false);
        fileList.setHasFooter(false);
        fileList.setHeight(-1);
        fileList.setWidth(-1);
        fileList.setAlignment(2);
    }

    /**
     * Registers the click and item callbacks, then loads the initial listing. Because setData
     * comes last, the item factory is already in place when the data arrives.
     */
    @Override
    public void onLoaded() {
        importButton.setClickable(true);
        importButton.setOnClick(new BaseViewPage.OnClickListener(){
                @Override
                public void dispatch() {
                    openFilePicker();
                }
            });

        fileList.setItemFactory(new ListContainer.ItemFactory(){
                @Override
                public ItemHolder dispatch(int position, ItemHolder holder) {
                    return createItemView(position, holder);
                }
            });

        fileList.setItemClickListener(new ListEvents.ItemClickListener(){
                @Override
                public void dispatch(BaseViewPage view, int position) {
                    onItemClick(view, position);
                }
            });
        fileList.setItemFactory(new ListContainer.ItemFactory() {
                @Override
                public ItemHolder dispatch(int position, ItemHolder holder) {
                    return createItemView(position, holder);
                }
            });

        fileList.setItemClickListener(new ListEvents.ItemClickListener() {
                @Override
                public void dispatch(BaseViewPage view, int position) {
                    onItemClick(view, position);
                }
            });

        urlButton.setClickable(true);
        urlButton.setOnClick(new BaseViewPage.OnClickListener() {
                @Override
                public void dispatch() {
                    showUrlDialog();
                }
            });
 		PermissionHelper.setStatusBarColor(this, 0xFF525252);
        importButton.setImageResource(DrawableIds.ICON_IMPORT);
        // The folder path is built from the storage root plus a fixed subfolder.
        // onActivityResultReceived rebuilds the same string twice, and all three copies must stay
        // identical or imported files will not appear in the list.
        filePaths = ListUtils.toList(FileUtils.listFiles(StorageUtils.getStoragePath()+"/文件狐//数据2/"));
        // The adapter gets an array built from filePaths at this moment, so later changes to
        // filePaths show only after another setData call.
        fileList.setData(ListUtils.toArray(filePaths));
    }

    // 打开文件选择器
    private void openFilePicker() {
        // Request code 10 is not compared in onActivityResultReceived, which handles any result it
        // receives as a pick.
        filePicker.pickFile(this, 10);
    }

    /**
     * Ignores the passed-in holder and builds a new VideoFileItemView on every call. The row shows
     * the file name at that position with the fixed file icon.
     */
    private ItemHolder createItemView(int position, ItemHolder holder){
        VideoFileItemView item = new VideoFileItemView(this);
        item.titleText.setText(FileUtils.getFileName(ListUtils.getItem(filePaths, position)));
        item.iconView.setImageResource(DrawableIds.ICON_FILE);
        return item;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        // The result is read without checking resultCode, so a cancelled pick reaches these
        // helpers with whatever data the picker returns.
        String selectedFilePath = filePicker.getPickedPath(this, data);
        String extension = FileSizeUtils.getExtension(selectedFilePath);
        // Only an extension equal to "mp4" takes the import branch; any other value shows the
        // warning pop-up and leaves the list unchanged.
        if (StringUtils.equals(extension, "mp4")) {
            // Pairs the picked path with a path of the same file name inside the listed folder;
            // for example, a picked /x/clip.mp4 pairs with the folder path plus "/clip.mp4".
            FileUtils.copyFile(StorageUtils.getStoragePath()+"/文件狐//数据2/"+FileUtils.getFileName(selectedFilePath), selectedFilePath);
            // The folder is listed again after the copy so the new file appears, and setData
            // follows to keep positions in sync.
            filePaths = ListUtils.toList(FileUtils.listFiles(StorageUtils.getStoragePath()+"/文件狐//数据2/"));
            fileList.setData(ListUtils.toArray(filePaths));
           
              PopNotificationWrapper successPopup=new PopNotificationWrapper();
                successPopup.setSuccessIcon();
                successPopup.setTitle("读取成功");
                successPopup.setMessage("文件读取成功！");
                successPopup.show();
                } else {
                PopNotificationWrapper errorPopup=new PopNotificationWrapper();
                errorPopup.setWarningIcon();
                errorPopup.setTitle("文件无效");
                errorPopup.setMessage("文件无效！");
                errorPopup.show();
                }
            }

    // 点击项 打开视频
    private void onItemClick(BaseViewPage view, int position) {
        // Stores the UTF-8 text read from the file at that position, not its path, in
        // StorageConfig.selectedPath before starting DocumentViewActivity.
        StorageConfig.selectedPath = FileUtils.readFile(ListUtils.getItem(filePaths, position), "UTF-8");
        PermissionHelper.newActivity(this, DocumentViewActivity.class);       
    }

    // 输入URL播放视频
    private void showUrlDialog() {
        // Builds and shows an input dialog; confirming non-empty text starts DocumentViewActivity
        // with that text as the target.
        InputDialogWrapper inputDialog=new InputDialogWrapper();
            inputDialog.setInputHint("输入网络视频网址");
            inputDialog.setTitle("网络视频播放");
            inputDialog.setOkButton("播放");
            inputDialog.show();
            // The callback is attached after show and reads the text from the dialog itself
            // rather than its text parameter.
            inputDialog.setInputCallback(new InputDialogWrapper.InputCallback(){
                @Override
                public boolean dispatch(String text) {
                // Only an exactly empty input is rejected with a warning; both branches return
                // false.
                if(StringUtils.equals(inputDialog.getInputText(), "")){
                PopNotificationWrapper errorPopup=new PopNotificationWrapper();
                errorPopup.setWarningIcon();
                errorPopup.setTitle("该路径无法前往");
                errorPopup.setMessage("无法到达该路径");
                errorPopup.show();
                return false;
                }
                else{
                // Any non-empty text, even spaces only, is stored unchanged as the target.
                StorageConfig.selectedPath = inputDialog.getInputText();
                // VideoFileActivity.this is needed because plain this here refers to the anonymous
                // callback.
                PermissionHelper.newActivity(VideoFileActivity.this, DocumentViewActivity.class);                }
                return false;

                }
                });
             
               
    }
}
