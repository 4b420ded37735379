/*
 * Opens the file at StorageConfig.selectedPath in a code editor and shows its name, formatted size
 * and a type icon in a header. Pressing the save button writes the edited text back to that same
 * path. TextFileListActivity sets the shared field just before it starts this screen, so onLoaded
 * depends on the field already holding a readable path. The file is read as UTF-8 text.
 */
package com.dorvito.FileManager;

import android.graphics.Color;

import util.text.compare.StringUtils;

import ui.framework.core.LinearLayoutComponent;
import ui.framework.core.RelativeLayoutComponent;
import ui.framework.core.Component;
import ui.framework.core.TextComponent;
import ui.framework.core.ImageComponent;
import ui.framework.core.ActivityUtils;
import ui.framework.core.BaseActivity;
import ui.framework.core.FileUtils;

import app.dialog.PopNotificationWrapper;

/**
 * Edits the file whose path is in StorageConfig.selectedPath, which must be set before this
 * activity starts.
 */
public class TextEditActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public RelativeLayoutComponent contentLayout;
    public RelativeLayoutComponent headerLayout;

    public ImageComponent iconView;
    public TextComponent nameField;
    public TextComponent sizeLabel;
    public ImageComponent saveButton;
    /**
     * Filled from the file in onLoaded, and read back in full by saveFile.
     */
    public CodeEditorPage textEditor;

    @Override
    public void onInit() {
        rootLayout = new LinearLayoutComponent(this);
        setLayout(rootLayout);

        contentLayout = new RelativeLayoutComponent(this);

        headerLayout = new RelativeLayoutComponent(this);

        iconView = new ImageComponent(this);

        nameField = new TextComponent(this);

        sizeLabel = new TextComponent(this);

        saveButton = new ImageComponent(this);

        textEditor = new CodeEditorPage(this);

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
        headerLayout.addComponent(iconView);
        iconView.setWidthDp(30);
        iconView.setHeightDp(30);
        headerLayout.setCenterVertical(iconView, true);
        headerLayout.setAlignParentStart(iconView, true);
        headerLayout.setMarginStart(iconView, 3);
        iconView.setDisplayMode(2);
        headerLayout.addComponent(nameField);
        headerLayout.setCenterVertical(nameField, true);
        headerLayout.setWeight(nameField, 2);
        // The name is given a fixed 230dp width on a single line, which leaves the rest of the
        // header row to the size label and the save button at the end.
        nameField.setWidthDp(230);
        nameField.setTextSize(13);
        nameField.setTextColor(Color.WHITE);
        nameField.setSingleLine(true);
        nameField.setDisplayMode(1);
        headerLayout.setMarginStart(nameField, 0);
        headerLayout.setMarginTop(nameField, 0);
        headerLayout.setMarginBottom(nameField, 2);
        headerLayout.addComponent(sizeLabel);
        headerLayout.setLayoutWeight(sizeLabel, 1);
        headerLayout.setMarginEnd(sizeLabel, 0);
        sizeLabel.setTextSize(11);
        headerLayout.setWeight(sizeLabel, 2);
        sizeLabel.setTextColor(Color.WHITE);
        headerLayout.addComponent(saveButton);
        saveButton.setWidthDp(25);
        saveButton.setHeightDp(25);
        headerLayout.setCenterVertical(saveButton, true);
        headerLayout.setMarginStart(saveButton, 3);
        saveButton.setDisplayMode(0);
        headerLayout.setPaddingStart(saveButton, 0);
        headerLayout.setPadding(saveButton, 5);
        // Aligned to the parent's end, the save button stays opposite the icon, which is aligned
        // to the start.
        headerLayout.setAlignParentEnd(saveButton, true);
        contentLayout.addComponent(textEditor);
        textEditor.setWidth(-1);
        textEditor.setHeight(-1);
        contentLayout.setLayoutWeight(textEditor, 1);
        textEditor.applyDefaults(true);

    }

    @Override
    public void onLoaded() {
        saveButton.setClickable(true);
        saveButton.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                saveFile();
            }
        });

        // Uses the same colour value as the header background set in onInit.
        ActivityUtils.setStatusBarColor(this, -11382190);

        saveButton.setImage(DrawableIds.ICON_SAVE);

        // The editor text, the name and the size all come from the one shared path, so they
        // describe the same file.
        textEditor.setText(FileUtils.readText(StorageConfig.selectedPath, "UTF-8"));

        nameField.setText(FileUtils.getFileName(StorageConfig.selectedPath));

        // The size shown is the file's size when the screen loads; saveFile does not refresh it.
        sizeLabel.setText(FileSizeFormatter.formatFileSize(FileUtils.getFileSize(StorageConfig.selectedPath)));

        //后缀是.txt，则设置为文本图标
        if (StringUtils.isEqual(FileSizeUtils.getExtension(StorageConfig.selectedPath), "txt")) {
            iconView.setImage(DrawableIds.ICON_TXT);
            //后缀是.html，则设置为HTML图标
        } else if (StringUtils.isEqual(FileSizeUtils.getExtension(StorageConfig.selectedPath), "html")) {
            iconView.setImage(DrawableIds.ICON_HTML);
            //后缀是.xml，则设置为xml图标
        } else if (StringUtils.isEqual(FileSizeUtils.getExtension(StorageConfig.selectedPath), "xml")) {
            iconView.setImage(DrawableIds.ICON_XML);
        } else {
            // Reached for json, java and any other extension, so Main.java or data.json shows the
            // generic file icon.
            iconView.setImage(DrawableIds.ICON_FILE);
        }
    }


    /**
     * Writes the editor's full text to selectedPath, which holds the original file's path taken
     * from the data file. The original file changes, the data file still holds its path, and the
     * notice then shows that path.
     */
    private void saveFile() {
        FileUtils.copyFile(StorageConfig.selectedPath, textEditor.getText());

        PopNotificationWrapper successPopup = new PopNotificationWrapper();

        successPopup.setSuccessIcon();

        successPopup.setTitle("保存成功！");

        successPopup.setMessage("重命名修改成功！路径:" + StorageConfig.selectedPath);
        successPopup.show();
    }

}
