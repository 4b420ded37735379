/*
 * Shows one folder at a time as a list under a grey path bar, and moves between folders by
 * rewriting StorageConfig.shownDirectory and StorageConfig.listedPaths and then resetting the
 * list's item count. onInit builds the view tree, and onLoad wires the clicks and loads the first
 * listing. createItemView turns each row index into a row by reading listedPaths at that index.
 * Folder taps, a typed path and the back key each replace the listing, while a file tap stores its
 * path in StorageConfig.selectedPath and opens FileActionPage. The path label also holds state,
 * because the back handling reads it.
 */
package com.dorvito.FileManager;

import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;

import java.io.File;

import corelib.base.util.ArrayUtils;
import corelib.base.util.FileHelper;

import textlib.base.util.StringUtils;

import uikit.base.widget.LinearLayoutView;
import uikit.base.widget.RelativeLayoutView;
import uikit.base.widget.HorizontalScrollBox;
import uikit.base.widget.ElevatedLayoutView;
import uikit.base.widget.DrawerLayoutView;
import uikit.base.widget.BaseViewPage;
import uikit.base.widget.TextLabelView;
import uikit.base.widget.ImageIconView;
import uikit.base.widget.ItemHolder;
import uikit.base.widget.AdapterViewBase;
import uikit.base.widget.ListComponentView;
import uikit.base.widget.RuntimeUtils;
import uikit.base.widget.PermissionHelper;
import uikit.base.widget.RequestingActivity;
import uikit.base.widget.FileUtils;
import uikit.base.widget.BackgroundUtils;

import app.dialog.InputDialogWrapper;
import app.dialog.PopNotificationWrapper;

/**
 * Hosts a single-level file browser whose state lives in StorageConfig statics: shownDirectory,
 * listedPaths its sorted listing, and the list rows are rebuilt from
 * listedPaths by index.
 */
public class FileManagerActivity extends RequestingActivity
{
	/**
	 * Drawer container whose drawer page is homePage; the title-bar back arrow opens this drawer
	 * instead of moving up a folder.
	 */
	public DrawerLayoutView rootLayout;
	public LinearLayoutView contentLayout;
	public RelativeLayoutView bodyLayout;
	public ElevatedLayoutView titleBar;
	public RelativeLayoutView pathBar;
	public ImageIconView backButton;
	public ImageIconView homeButton;
	/**
	 * Scrolls the path label sideways, so a long path stays on one line inside the bar.
	 */
	public HorizontalScrollBox pathBox;
	public RelativeLayoutView pathRow;
	/**
	 * Shows the current folder and is read back by onBackPressed and goToParentDirectory, so its
	 * text must match shownDirectory.
	 */
	public TextLabelView pathText;
	
	/**
	 * Rows come from createItemView, and the count set on this list must equal the length of
	 * listedPaths so that every row index is valid.
	 */
	public ListComponentView fileList;
	
	public HomePage homePage;

	@Override
	public void onInit()
	{
		homePage = new HomePage(this);
		setLayout(rootLayout = new DrawerLayoutView(this));
		contentLayout = new LinearLayoutView(this);
		bodyLayout = new RelativeLayoutView(this);
		titleBar = new ElevatedLayoutView(this);
		pathBar = new RelativeLayoutView(this);
		backButton = new ImageIconView(this);
		homeButton = new ImageIconView(this);
		pathBox = new HorizontalScrollBox(this);
		pathRow = new RelativeLayoutView(this);
		pathText = new TextLabelView(this);
		fileList = new ListComponentView(this);

		rootLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutHeight(LayoutParams.MATCH_PARENT);
		rootLayout.addComponent(contentLayout);

		contentLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutHeight(LayoutParams.MATCH_PARENT);
		contentLayout.addComponent(bodyLayout);

		bodyLayout.setLayoutWidth(LayoutParams.MATCH_PARENT);
		bodyLayout.setLayoutHeight(LayoutParams.MATCH_PARENT);
		bodyLayout.addComponent(titleBar);

		titleBar.setLayoutWidth(LayoutParams.MATCH_PARENT);
		titleBar.setHeightDp(45);
		titleBar.setCardElevation(0);
		// Id 2 is the anchor that lets fileList be placed below the title bar further down.
		titleBar.setComponentId(2);
		titleBar.addComponent(pathBar);

		pathBar.setLayoutWidth(LayoutParams.MATCH_PARENT);
		pathBar.setLayoutHeight(LayoutParams.MATCH_PARENT);
		pathBar.setBgColor(0xFF525252);
		pathBar.addComponent(backButton);
		backButton.setWidthDp(24);
		backButton.setHeightDp(24);
		pathBar.setCenterInParent(backButton, true);
		pathBar.setAlignParentLeft(backButton, true);
		pathBar.setChildMarginLeft(backButton, 5);
		// Ids 1 and 3 on the two buttons are the anchors that pathBox is placed between.
		backButton.setComponentId(1);
		pathBar.addComponent(homeButton);
		homeButton.setWidthDp(24);
		homeButton.setHeightDp(24);
		pathBar.setCenterInParent(homeButton, true);
		homeButton.setComponentId(3);
		pathBar.setChildMarginRight(homeButton, 5);
		pathBar.setAlignParentRight(homeButton, true);

		pathBar.addComponent(pathBox);
		pathBox.setScrollBarEnabled(false);
		pathBar.setCenterInParent(pathBox, true);
		pathBox.setWidthDp(280);

		// Fills the gap between the back button (id 1) and the home button (id 3), with 14 dp side
		// margins and 6 dp top and bottom margins so it sits inside the 45 dp bar.
		pathBar.setToLeftOf(pathBox, 3);
		pathBar.setToRightOf(pathBox, 1);
		pathBar.setChildMargin(pathBox, 14);
		pathBar.setChildMarginTop(pathBox, 6);
		pathBar.setChildMarginBottom(pathBox, 6);

		pathBox.setBgColor(0xFF7B7B7B);

		pathBox.addComponent(pathRow);
		pathRow.setLayoutWidth(LayoutParams.WRAP_CONTENT);
		pathRow.setLayoutHeight(LayoutParams.MATCH_PARENT);

		pathRow.addComponent(pathText);
		pathRow.setCenterInParent(pathText, true);
		pathRow.setAlignParentLeft(pathText, true);
		pathRow.setChildMargin(pathText, 5);

		pathText.setFontColor(Color.WHITE);
		pathText.setSingleLineText(true);

		bodyLayout.addComponent(fileList);
		// Places the list under titleBar through its id 2, so the rows start below the 45 dp bar
		// and not behind it.
		bodyLayout.setBelow(fileList, 2);

		fileList.setLayoutWidth(LayoutParams.MATCH_PARENT);
		fileList.setLayoutHeight(LayoutParams.MATCH_PARENT);

	}

	/**
	 * Wires every callback first and loads the starting folder last, so the factory only runs once
	 * listedPaths holds the sorted listing.
	 */
	@Override
	public void onLoad()
	{
		fileList.setItemFactory(new ListComponentView.ItemFactory() {
				@Override
				public ItemHolder dispatch(int index, ItemHolder itemHolder)
				{
					return createItemView(index, itemHolder);
				}
			});

		backButton.setClickEnabled(true);
		backButton.setOnClickCallback(new BaseViewPage.OnClickCallback() {
				@Override
				public void dispatch()
				{
					onBackClick();
				}
			});

		pathRow.setClickEnabled(true);
		pathRow.setOnClickCallback(new BaseViewPage.OnClickCallback() {
				@Override
				public void dispatch()
				{
					showPathDialog();
				}
			});

		homeButton.setClickEnabled(true);
		homeButton.setOnClickCallback(new BaseViewPage.OnClickCallback() {
				@Override
				public void dispatch()
				{
					openTutorial();
				}
			});

		PermissionHelper.setStatusBarColor(this, 0xFF525252);

		rootLayout.setDrawerPage(homePage);

		pathText.setTextContent(StorageConfig.shownDirectory);
		backButton.setImageId(DrawableIds.ICON_BACK);
		homeButton.setImageId(DrawableIds.ICON_HOME);
		BackgroundUtils.setRoundedBackground(pathBox, 0xFF7B7B7B, 12.0, 12.0, 12.0, 12.0);

		// The starting folder is whatever StorageConfig.shownDirectory holds when the activity
		// loads; the label was set from the same value above, so label and listing start out
		// equal.
		StorageConfig.listedPaths = ArrayUtils.sorted(FileUtils.listFiles(StorageConfig.shownDirectory));
		fileList.setItemCount(ArrayUtils.length(StorageConfig.listedPaths));

	}

	/**
	 * 创建文件列表项目
	 *
	 * @param index 位置
	 * @param itemHolder 项目持有者
	 * @return 项目视图
	 */
	private ItemHolder createItemView(final int index, ItemHolder itemHolder)
	{
		// A new DetailItemView is made on every call, and the holder passed in by the list is not
		// reused. When listedPaths is empty, the row is returned with nothing filled in.
		final DetailItemView itemView = new DetailItemView(this);
		//文件名
		if (ArrayUtils.length(StorageConfig.listedPaths) != 0)
		{
			itemView.nameText.setTextContent(FileUtils.getName(ArrayUtils.getString(StorageConfig.listedPaths, index)));
			// A folder gets the folder icon and no detail text. Every other entry gets an icon
			// chosen by its extension, plus its size, formatted, as detail text.
			if ((FileUtils.isDirectory(ArrayUtils.getString(StorageConfig.listedPaths, index))) && (ArrayUtils.length(StorageConfig.listedPaths) != 0))
			{
				itemView.iconView.setImageId(DrawableIds.ICON_FOLDER);
			}
			else
				if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "txt"))
				{
					itemView.iconView.setImageId(DrawableIds.ICON_TXT);
					itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
				}
				else
					if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "7z"))
					{
						itemView.iconView.setImageId(DrawableIds.ICON_7Z);
						itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
					}
					else
						if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "amr"))
						{
							itemView.iconView.setImageId(DrawableIds.ICON_AMR);
							itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
						}
						else
							if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "mp3"))
							{
								itemView.iconView.setImageId(DrawableIds.ICON_MP3);
								itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));

							}
							else
								if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "doc"))
								{
									itemView.iconView.setImageId(DrawableIds.ICON_DOC);
									itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
								}
								else
									if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "fiac"))
									{
										itemView.iconView.setImageId(DrawableIds.ICON_FIAC);
										itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
									}
									else
										if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "html"))
										{
											itemView.iconView.setImageId(DrawableIds.ICON_HTML);
											itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
										}
										else
											if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "pdf"))
											{
												itemView.iconView.setImageId(DrawableIds.ICON_PDF);
												itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
											}
											else
												if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "eddx"))
												{
													itemView.iconView.setImageId(DrawableIds.ICON_EDDX);
													itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
												}
												else
													if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "ppt"))
													{
														itemView.iconView.setImageId(DrawableIds.ICON_PPT);
														itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
													}
													else
														if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "zip"))
														{
															itemView.iconView.setImageId(DrawableIds.ICON_ZIP);
															itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
														}
														else
															if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "png") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "jpg") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "webp") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "gif") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "bmp") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "jpeg"))
															{
																// Six extensions share the image icon, so photo.jpeg
																// and icon.webp both land here; each test reads the
																// extension from listedPaths again.
																itemView.iconView.setImageId(DrawableIds.ICON_IMAGE);
																itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
															}
															else
																if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "mp4") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "wmv") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "webm") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "m4v") || StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "avi"))
																{
																	// Five video extensions share this icon, for example
																	// clip.mp4 or movie.avi.
																	itemView.iconView.setImageId(DrawableIds.ICON_VIDEO);
																	itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
																}
																else
if (StringUtils.isEqual(FileSizeUtils.getExtension(ArrayUtils.getValue(StorageConfig.listedPaths, index)), "apk"))
{
	itemView.iconView.setImageId(DrawableIds.ICON_APK);
	itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
}
else
{
																	// Any extension not matched by the tests above ends
																	// here with the generic file icon and the formatted
																	// size.
																	itemView.iconView.setImageId(DrawableIds.ICON_FILE);
																	itemView.detailText.setTextContent(FileSizeFormatter.formatFileSize(FileUtils.getSize(ArrayUtils.getString(StorageConfig.listedPaths, index))));
																}

		}

		//设置列表项目点击监听器
		fileList.setOnItemClickCallback(new AdapterViewBase.OnItemClickCallback() {
				// Set from inside the factory, so it is replaced each time a row is built. The
				// handler reads listedPaths at tap time, not the array that existed when the row
				// was made.
				@Override
				public void dispatch(BaseViewPage itemView, int index)
				{
					// Stores the clicked entry before the listing replaces listedPaths; a folder
					// becomes the shown path, empty or not.
					StorageConfig.clickedPath = ArrayUtils.getString(StorageConfig.listedPaths, index);

					if (ArrayUtils.length(StorageConfig.listedPaths) != 0)
					{
						//如果点的是文件夹
						if (FileUtils.isDirectory(ArrayUtils.getString(StorageConfig.listedPaths, index)))
						{
							// listedPaths is replaced here, so the entry path must be read from
							// the old array before this line, as done above.
							StorageConfig.listedPaths = ArrayUtils.sorted(FileUtils.listFiles(ArrayUtils.getString(StorageConfig.listedPaths, index)));
							// Both branches move shownDirectory and the label to the tapped
							// folder. Only a non-empty listing also calls
							// RuntimeUtils.refreshState; an empty one just sets the list to zero
							// rows.
							if (ArrayUtils.length(StorageConfig.listedPaths) != 0)
							{
								fileList.setItemCount(ArrayUtils.length(StorageConfig.listedPaths));
								StorageConfig.shownDirectory = StorageConfig.clickedPath;
								pathText.setTextContent(StorageConfig.shownDirectory);
								RuntimeUtils.refreshState();
							}
							else
							{
								fileList.setItemCount(0);
								StorageConfig.shownDirectory = StorageConfig.clickedPath;
								pathText.setTextContent(StorageConfig.shownDirectory);
							}
						}
						else
						{
							// A plain file is handed to FileActionPage through
							// StorageConfig.selectedPath, which that page reads after it
							// opens.
							StorageConfig.selectedPath = ArrayUtils.getString(StorageConfig.listedPaths, index);
							PermissionHelper.newActivity(FileManagerActivity.this, FileActionPage.class);
						}
					}

				}
			});

		return itemView;
	}

	//返回按钮点击处理
	private void onBackClick()
	{
		// Moving up a folder is handled by the system back key in onBackPressed, not by this
		// title-bar arrow.
		rootLayout.openDrawer();
	}

	//显示路径对话框
	private void showPathDialog()
	{

		// The hint only displays the current folder; the callback checks the text the user types.
		final InputDialogWrapper inputDialog = new InputDialogWrapper();
		inputDialog.setInputHint("当前路径:" + StorageConfig.shownDirectory);
		inputDialog.setTitle("路径修改");
		inputDialog.setOkButton("修改");
		inputDialog.show();
		inputDialog.setInputCallback(new InputDialogWrapper.InputCallback() {
				@Override
				public boolean dispatch(String text)
				{
					// Accepts only an existing folder whose path begins with /storage/emulated/0/.
					// For example, /storage/emulated/0/Download passes if it is a folder, while
					// /sdcard/Download is refused even if it exists.
					if (StringUtils.startsWith(inputDialog.getInputText(), "/storage/emulated/0/") && FileUtils.isDirectory(inputDialog.getInputText()))
					{
						PopNotificationWrapper notification = new PopNotificationWrapper();
						notification.setSuccessIcon();
						notification.setTitle("修改成功！");
						notification.setMessage("路径修改成功！");
						notification.show();

						// Makes the same three updates as navigateTo and also sets the label, so
						// the typed path becomes the folder that onBackPressed later climbs from.
						StorageConfig.shownDirectory = inputDialog.getInputText();
						StorageConfig.listedPaths = ArrayUtils.sorted(FileUtils.listFiles(StorageConfig.shownDirectory));
						fileList.setItemCount(ArrayUtils.length(StorageConfig.listedPaths));
						pathText.setTextContent(StorageConfig.shownDirectory);
					}
					else
					{
						// On refusal nothing in StorageConfig changes, and the list and label stay
						// as they were.
						PopNotificationWrapper notification = new PopNotificationWrapper();
						notification.setWarningIcon();
						notification.setTitle("该路径无法前往");
						notification.setMessage("无法到达该路径");
						notification.show();
					}
					return false;
				}
			});
	}

	private void openTutorial()
	{
		// Opens a fixed web page through PermissionHelper.openUrl; the file listing and
		// StorageConfig are not touched.
		PermissionHelper.openUrl(this, "https://txc.qq.com/embed/phone/YOUR_PRODUCT_ID#label=show");
	}

	//返回键处理
	@Override
	public void onBackPressed()
	{

		// Both spellings of the storage root, with and without the trailing slash, count as the
		// top folder. There, back closes the activity; anywhere else it moves one folder up.
		if (StringUtils.isEqual(pathText.getTextContent(), "/storage/emulated/0/") || StringUtils.isEqual(pathText.getTextContent(), "/storage/emulated/0"))
		{
			finish();
		}
		else
		{
			goToParentDirectory();
			// navigateTo updates shownDirectory, so the label is refreshed from it after the move.
			pathText.setTextContent(StorageConfig.shownDirectory);
		}
	}

	// 回到上级目录
	public final void goToParentDirectory()
	{
		// The parent is worked out from the label text, not from shownDirectory. For
		// /storage/emulated/0/Download/a, the parent is /storage/emulated/0/Download, which is
		// then listed.
		String parentDir = FileHelper.getParentPath(new File(pathText.getTextContent()));

		// A parent of /storage/emulated means the label already shows the root, so nothing changes
		// and the browser never climbs above /storage/emulated/0.
		if (StringUtils.isEqual(parentDir, "/storage/emulated/") || StringUtils.isEqual(parentDir, "/storage/emulated"))
		{

			return;
		}
		// navigateTo does not touch pathText, so any caller of this method has to refresh the
		// label afterwards, as onBackPressed does, or the next back press starts from a stale
		// path.
		navigateTo(parentDir);
	}

	// 导航到指定路径
	public final void navigateTo(String path)
	{

		// Callers are expected to pass a folder path and to update pathText themselves. The row
		// count is reset right after the new listing, so the factory never indexes past the array.
		StorageConfig.shownDirectory = path;
		StorageConfig.listedPaths = ArrayUtils.sorted(FileUtils.listFiles(StorageConfig.shownDirectory));
		fileList.setItemCount(ArrayUtils.length(StorageConfig.listedPaths));
	}
}
