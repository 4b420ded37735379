/*
 * Builds the row shown for each file in VideoFileActivity's list: a 40dp white row holding a 25dp
 * icon and a bold 13sp title. VideoFileActivity.createItemView sets titleText and iconView right
 * after it constructs this holder.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.view.Gravity;

import lib.android.core.ContainerLayout;
import lib.android.core.RowLayout;
import lib.android.core.LabelView;
import lib.android.core.IconView;
import lib.android.core.ItemHolder;

public class VideoFileItemView extends ItemHolder {
    public ContainerLayout rootLayout;
    public RowLayout rowLayout;
    public IconView iconView;
    public LabelView titleText;

    /**
     * Only forwards the context; the views come from onInit through the inherited context field.
     */
    public VideoFileItemView(Context ctx) {
        super(ctx);
    }

    @Override
    public void onInit() {
        // The root is assigned inside the setLayout call so the size and child setup below can use
        // it.
        setLayout((rootLayout = new ContainerLayout(context)));

        rowLayout = new RowLayout(context);

        iconView = new IconView(context);
        titleText = new LabelView(context);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addComponent(rowLayout);
        rowLayout.setWidth(-1);
        // The row height is fixed at 40dp, shorter than DetailItemView's 45dp header.
        rowLayout.setHeightDp(40);
        rowLayout.setBackgroundColor(0xFFFFFFFF);
        rowLayout.addComponent(iconView);
        iconView.setWidthDp(25);
        iconView.setHeightDp(25);
        rowLayout.setAlignLeft(iconView, true);
        rowLayout.setAlignCenterVertical(iconView, true);
        rowLayout.setMarginAll(iconView, 3);
        iconView.setAlignment(2);
        rowLayout.addComponent(titleText);
        rowLayout.setAlignLeft(titleText, true);
        rowLayout.setMarginLeft(titleText, 2);
        // The title width is fixed at 260dp instead of weighted, so long file names are limited to
        // that width whatever the screen size.
        titleText.setWidthDp(260);
        titleText.setTextSize(13);
        titleText.setTextColor(0xFF000000);
        titleText.setBold(true);
        titleText.setAlignment(1);
        // All title margins end at 0: the explicit top and bottom calls repeat the setMarginAll
        // value.
        rowLayout.setMarginAll(titleText, 0);
        rowLayout.setMarginTop(titleText, 0);
        rowLayout.setMarginBottom(titleText, 0);
    }
}
