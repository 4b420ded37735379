/*
 * Builds a list row: a 45dp header with a white content row holding a 30dp icon, a bold 13sp name
 * label fixed at 260dp wide, and an 11sp detail label. The views are public fields, so whatever
 * creates this holder can fill nameText, detailText and iconView once onInit has built them.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.view.Gravity;

import lib.android.core.ContainerLayout;
import lib.android.core.RowLayout;
import lib.android.core.IconView;
import lib.android.core.LabelView;
import lib.android.core.ItemHolder;

public class DetailItemView extends ItemHolder {
	public ContainerLayout rootLayout;
	public RowLayout headerLayout;
	public RowLayout contentLayout;
	public IconView iconView;
	public LabelView nameText;
	public LabelView detailText;
    
    /**
     * Only hands the context to ItemHolder. The views are built in onInit from the inherited
     * context field.
     */
    public DetailItemView(Context ctx) {
        super(ctx);
    }
    
    @Override
    public void onInit() {
        // The root is assigned inside the setLayout call, so it is set before the configuration
        // below.
        setLayout(rootLayout = new ContainerLayout(context));
        
		headerLayout = new RowLayout(context);
		contentLayout = new RowLayout(context);
		iconView = new IconView(context);
		nameText = new LabelView(context);
		detailText = new LabelView(context);
        
        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addComponent(headerLayout);
        headerLayout.setWidth(-1);
        headerLayout.setHeightDp(45);
        headerLayout.addComponent(contentLayout);
        contentLayout.setWidth(-1);
        contentLayout.setHeight(-1);
        contentLayout.setBackgroundColor(0xFFFFFFFF);
        contentLayout.addComponent(iconView);
        iconView.setWidthDp(30);
        iconView.setHeightDp(30);
        contentLayout.setAlignLeft(iconView, true);
        contentLayout.setAlignCenterVertical(iconView, true);
        contentLayout.setMarginAll(iconView, 3);
        iconView.setAlignment(2);
        contentLayout.addComponent(nameText);
        contentLayout.setAlignLeft(nameText, true);
        contentLayout.setMarginLeft(nameText, 2);
        nameText.setWidthDp(260);
        nameText.setTextSize(13);
        nameText.setTextColor(0xFF000000);
        nameText.setBold(true);
        nameText.setAlignment(1);
        // The margins are applied in order: all sides 0, then top 0, then bottom 2. The result is
        // a 2-unit bottom margin with the other sides at 0.
        contentLayout.setMarginAll(nameText, 0);
        contentLayout.setMarginTop(nameText, 0);
        contentLayout.setMarginBottom(nameText, 2);
        contentLayout.addComponent(detailText);
        // detailText gets weight 1, unlike nameText's fixed 260dp width, and layout rule 0.
        contentLayout.setWeight(detailText, 1);
        contentLayout.setLayoutRule(detailText, 0);
        detailText.setTextSize(11);
        contentLayout.setMarginLeft(detailText, 2);
    }
}
