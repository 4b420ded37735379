/*
 * Builds one row of the audio list: a white 40dp strip with a 25dp icon at the start and a
 * single-line file name beside it, both vertically centred. AudioFileListActivity creates one of
 * these for each row it shows and then fills in the name and icon through the public fields.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import ui.framework.core.LinearLayoutComponent;
import ui.framework.core.RelativeLayoutComponent;
import ui.framework.core.TextComponent;
import ui.framework.core.ImageComponent;
import ui.framework.core.ListItem;

public class AudioFileItemView extends ListItem {
    public LinearLayoutComponent rootLayout;
    public RelativeLayoutComponent rowLayout;

    /**
     * Public so the list activity can set the image and the text. It reads them right after the
     * constructor returns, so onInit must have filled them in by then.
     */
    public ImageComponent iconView;
    public TextComponent nameLabel;

    public AudioFileItemView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        rootLayout = new LinearLayoutComponent(context);
        setLayout(rootLayout);

        rowLayout = new RelativeLayoutComponent(context);


        iconView = new ImageComponent(context);


        nameLabel = new TextComponent(context);


        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addComponent(rowLayout);
        rowLayout.setWidth(-1);
        // The row has a fixed height, and the outer layout centres it within the item.
        rowLayout.setHeightDp(40);
        rowLayout.setBackgroundColor(Color.WHITE);
        rowLayout.addComponent(iconView);
        iconView.setWidthDp(25);
        iconView.setHeightDp(25);
        rowLayout.setCenterVertical(iconView, true);
        rowLayout.setAlignParentStart(iconView, true);
        rowLayout.setMarginStart(iconView, 3);
        iconView.setDisplayMode(2);
        rowLayout.addComponent(nameLabel);
        rowLayout.setCenterVertical(nameLabel, true);
        rowLayout.setWeight(nameLabel, 2);
        nameLabel.setWidthDp(260);
        nameLabel.setTextSize(13);
        nameLabel.setTextColor(Color.BLACK);
        nameLabel.setSingleLine(true);
        nameLabel.setDisplayMode(1);
        rowLayout.setMarginStart(nameLabel, 0);
        rowLayout.setMarginTop(nameLabel, 0);
        rowLayout.setMarginBottom(nameLabel, 0);

    }


}
