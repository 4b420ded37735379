/*
 * Builds one list row: a white 40 dp strip with a 25 dp icon pinned left and centred vertically,
 * and a bold 13 sp black name label to the right of the icon. onInit creates the views and links
 * them through relative-layout rules, so the public fields are set only after onInit has run.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import uikit.base.widget.LinearLayoutView;
import uikit.base.widget.RelativeLayoutView;
import uikit.base.widget.TextLabelView;
import uikit.base.widget.ImageIconView;
import uikit.base.widget.ItemHolder;

/**
 * Callers fill a row through iconImage and nameText; the two layout fields are the containers
 * those views sit in.
 */
public class FileItemView extends ItemHolder
{
	public ImageIconView iconImage;
	public TextLabelView nameText;
	public LinearLayoutView rootLayout;
	public RelativeLayoutView rowLayout;

	public FileItemView(Context context)
	{
		super(context);
	}

	@Override
	public void onInit()
	{
		setLayout(rootLayout = new LinearLayoutView(context));
		rowLayout = new RelativeLayoutView(context);
		iconImage = new ImageIconView(context);
		nameText = new TextLabelView(context);

		rootLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutHeight(LayoutParams.MATCH_PARENT);
		rootLayout.setContentGravity(Gravity.CENTER);
		rootLayout.addComponent(rowLayout);
		rowLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		rowLayout.setHeightDp(40);
		rowLayout.setBgColor(0xFFFFFFFF);
		rowLayout.addComponent(iconImage);
		iconImage.setWidthDp(25);
		iconImage.setHeightDp(25);
		rowLayout.setCenterInParent(iconImage, true);
		rowLayout.setAlignParentLeft(iconImage, true);
		rowLayout.setChildMargin(iconImage, 3);
		// id 2 is the anchor for the name text placed to its right
		iconImage.setComponentId(2);
		rowLayout.addComponent(nameText);
		rowLayout.setCenterInParent(nameText, true);
		// Depends on the icon already holding id 2, so this rule has to stay after that
		// setComponentId call.
		rowLayout.setToRightOf(nameText, 2);
		nameText.setWidthDp(260);
		nameText.setFontSize(13);
		nameText.setFontColor(0xFF000000);
		nameText.setBoldText(true);
		nameText.setComponentId(1);
		rowLayout.setChildMargin(nameText, 0);
		rowLayout.setChildMarginBottom(nameText, 0);
		rowLayout.setAlignBottomTo(nameText, 0);
	}
}
