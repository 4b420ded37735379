/*
 * Defines one cell of the home page tool grid: a row that holds a 25-by-25 icon and a single-line
 * white label. All of its views are created and arranged in onInit. The fields are public so that
 * HomePage.createToolItem can set the label text and the icon after construction. They stay null
 * until onInit has run.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import framework.android.core.ContainerView;
import framework.android.core.ImageView;
import framework.android.core.ItemHolder;
import framework.android.core.LinearLayoutView;
import framework.android.core.TextView;

public class ToolItemView extends ItemHolder {

    public LinearLayoutView rootLayout;
    public ContainerView rowLayout;
    public ImageView iconView;
    public TextView labelText;

    public ToolItemView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        rootLayout = new LinearLayoutView(context);
        setLayout(rootLayout);
        rowLayout = new ContainerView(context);
        iconView = new ImageView(context);
        labelText = new TextView(context);
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addComponent(rowLayout);
        rowLayout.setLayoutWidth(-1);
        rowLayout.setHeight(40);
        // This is the same background colour value that HomePage uses for contentLayout, so a cell
        // matches the page behind the grid.
        rowLayout.setBackgroundColor(-11382190);
        rowLayout.addComponent(iconView);
        iconView.setWidth(25);
        iconView.setHeight(25);
        rowLayout.setCenterVertical(iconView, true);
        rowLayout.setCenterHorizontal(iconView, true);
        rowLayout.setMargin(iconView, 3);
        iconView.setIndex(2);
        rowLayout.addComponent(labelText);
        rowLayout.setCenterVertical(labelText, true);
        rowLayout.setSlot(labelText, 2);
        // The label has a fixed width of 260 and is set to a single line, so each tool name stays
        // on one line within that width.
        labelText.setWidth(260);
        labelText.setTextSize(13);
        labelText.setTextColor(Color.WHITE);
        labelText.setSingleLine(true);
        labelText.setIndex(1);
        rowLayout.setMargin(labelText, 0);
        rowLayout.setAlignment(labelText, 0);
        rowLayout.setSlotIndex(labelText, 0);
    }


}
