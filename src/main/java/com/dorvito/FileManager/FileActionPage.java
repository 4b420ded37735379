/*
 * Shows one selected file, whose path is read from the shared StorageConfig.selectedPath, and
 * offers actions on it. onInit builds a top bar (icon, name, size), a middle action list and a
 * bottom image area. onLoad wires the list's row factory and the delayed-close callback, then
 * picks the icon and action list from the file's extension. createItemView builds each row from
 * currentActions by index, so currentActions has to be set before rows are drawn. Clicking a row
 * renames, moves, deletes, installs or shares the file, or opens another activity; a successful
 * rename, move or delete starts the delayer, whose callback finishes the page.
 */
package com.dorvito.FileManager;

import java.io.File;
import java.util.ArrayList;

import toolkit.data.collection.ListUtils;
import toolkit.data.collection.Delayer;

import textkit.lang.strings.StringUtils;

import uikit.app.core.RootLayout;
import uikit.app.core.LinearLayoutView;
import uikit.app.core.BaseViewPage;
import uikit.app.core.TextLabel;
import uikit.app.core.ImageBox;
import uikit.app.core.ItemHolder;
import uikit.app.core.ActionListView;
import uikit.app.core.StorageDirs;
import uikit.app.core.ApkInstaller;
import uikit.app.core.FileOperations;
import uikit.app.core.PermissionHelper;
import uikit.app.core.RequestingActivity;

import app.dialog.InputDialogWrapper;
import app.dialog.PopNotificationWrapper;

/**
 * 文件操作页面
 * - 文本/HTML文件：文本编辑、重命名、移动、分享、删除
 * - APK文件：安装应用、重命名、移动、分享、删除
 * - 视频文件：视频播放器、重命名、移动、分享、删除
 * - 音频文件：音乐播放器、重命名、移动、分享、删除
 * - 其他文件（含图片、PDF）：重命名、移动、分享、删除
 */
public class FileActionPage extends RequestingActivity {

	//定时关闭页面的控制对象
	public Delayer delayer = new Delayer();

	//根布局容器
	public RootLayout rootLayout;

	//内容区域垂直布局
	public LinearLayoutView contentLayout;

	//顶部操作栏水平布局
	public LinearLayoutView actionBarLayout;

	//顶部文件图标
	public ImageBox fileIcon;

	//文件路径显示标签
	public TextLabel pathView;

	//文件大小显示标签
	public TextLabel sizeView;

	//操作选项列表视图
	public ActionListView actionList;

	//底部图片预览视图
	public ImageBox imageView;

	//文本文件操作列表：文本编辑、重命名、移动、分享、删除
	public ArrayList<String> textFileActions = ListUtils.fromArray(
		"文本编辑", "重命名", "移动文件", "分享文件", "删除文件"
	);

	//APK文件操作列表：安装应用、重命名、移动、分享、删除
	public ArrayList<String> apkActions = ListUtils.fromArray(
		"安装应用", "重命名", "移动文件", "分享文件", "删除文件"
	);

	//视频文件操作列表：视频播放、重命名、移动、分享、删除
	public ArrayList<String> videoActions = ListUtils.fromArray(
		"视频播放器", "重命名", "移动文件", "分享文件", "删除文件"
	);

	//音频文件操作列表：音频播放、重命名、移动、分享、删除
	public ArrayList<String> audioActions = ListUtils.fromArray(
		"音乐播放器", "重命名", "移动文件", "分享文件", "删除文件"
	);

	//默认文件操作列表：重命名、移动、分享、删除
	public ArrayList<String> defaultActions = ListUtils.fromArray(
		"重命名", "移动文件", "分享文件", "删除文件"
	);

	//当前文件的操作列表（根据文件类型动态设置）
	public ArrayList<String> currentActions = new ArrayList<String>();

	//页面初始化：构建三段式布局（顶部栏+中部列表+底部大图）
	@Override
	public void onInit() {
		//1. 创建根布局容器并设置为页面主布局
		rootLayout = new RootLayout(this);
		setLayout(rootLayout);

		//2. 创建所有UI组件实例
		contentLayout = new LinearLayoutView(this);
		actionBarLayout = new LinearLayoutView(this);
		fileIcon = new ImageBox(this);
		pathView = new TextLabel(this);
		sizeView = new TextLabel(this);
		actionList = new ActionListView(this);
		imageView = new ImageBox(this);

		//3. 根布局填充整个屏幕
		rootLayout.setWidth(-1);
		// Here and in the other setWidth/setHeight calls, -1 means fill the parent, as the step
		// comment says; fixed pixel sizes go through setFixedWidth/setFixedHeight instead.
		rootLayout.setHeight(-1);

		//4. 将内容区域添加到根布局
		rootLayout.addComponent(contentLayout);

		//5. 内容区域样式：全屏宽高、白色背景、内部放置元素
		contentLayout.setWidth(-1);
		contentLayout.setHeight(-1);
		contentLayout.setBackgroundColor(0xFFFFFFFF);

		//6. 顶部操作栏：添加文件图标+路径+大小标签
		contentLayout.addComponent(actionBarLayout);
		actionBarLayout.setWidth(-1);
		// The bar is fixed at 45 high, so the 30x30 icon added below fits inside it and is centred
		// vertically.
		actionBarLayout.setFixedHeight(45);
		actionBarLayout.setBackgroundColor(0xFF525252);
		actionBarLayout.setStyle(1);

		actionBarLayout.addComponent(fileIcon);
		fileIcon.setFixedWidth(30);
		fileIcon.setFixedHeight(30);
		actionBarLayout.alignVerticalCenter(fileIcon, true);  //垂直居中
		actionBarLayout.alignLeft(fileIcon, true);           //靠左对齐
		actionBarLayout.setLeftMargin(fileIcon, 3);         //左边距3
		fileIcon.setStyle(2);

		actionBarLayout.addComponent(pathView);
		actionBarLayout.alignVerticalCenter(pathView, true);
		actionBarLayout.setRightMargin(pathView, 2);
		// The path label takes a fixed 260 on one line, and sizeView gets weight 1 further down,
		// so the size label takes whatever bar width the icon and path leave over.
		pathView.setFixedWidth(260);
		pathView.setTextSize(13);
		pathView.setMaxLines(-1);
		pathView.setSingleLine(true);
		pathView.setStyle(1);
		actionBarLayout.setLeftMargin(pathView, 0);          //重设左边距
		actionBarLayout.setTopMargin(pathView, 0);
		actionBarLayout.setBottomMargin(pathView, 2);

		actionBarLayout.addComponent(sizeView);
		actionBarLayout.setWeight(sizeView, 1);
		actionBarLayout.setGravity(sizeView, 0);
		sizeView.setTextSize(11);
		actionBarLayout.setRightMargin(sizeView, 2);
		sizeView.setMaxLines(-1);

		//7. 中部操作列表：填充剩余空间
		contentLayout.addComponent(actionList);
		// Weight 1 gives the list the height left after the 45-high bar and the 300-high image;
		// every action list in this class holds four or five entries.
		contentLayout.setWeight(actionList, 1);
		actionList.setScrollEnabled(false);                 //禁止内部滚动
		actionList.setDividerVisible(false);                //不显示分割线
		actionList.setHeight(-1);
		actionList.setWidth(-1);
		actionList.setStyle(2);

		//8. 底部文件大图
		contentLayout.addComponent(imageView);
		// Only the png branch of onLoad gives this view an image path; for other types no image is
		// set.
		imageView.setWidth(-1);
		imageView.setFixedHeight(300);
		contentLayout.setFillParent(imageView, true);
	}

	//页面加载：设置列表工厂、状态栏颜色、加载文件信息并替换图标
	@Override
	public void onLoad() {
		//1. 设置ListView的项视图工厂
		actionList.setItemFactory(new ActionListView.ItemFactory() {
			@Override
			public ItemHolder dispatch(int index, ItemHolder holder) {
				// The holder argument is passed on but createItemView does not read it, so a new
				// row view is built for every index.
				return createItemView(index, holder);
			}
		});

		//2. 配置定时回调
		delayer.setCallback(new Delayer.Callback() {
			//定时时间到：关闭页面
			@Override
			public void dispatch() {
				// This callback runs only after a delayer.start call, which happens only on a
				// successful rename, move or delete.
				closePage();
			}
		});

		//3. 设置状态栏颜色为深灰色
		PermissionHelper.setStatusBarColor(this, 0xFF525252);

		//4. 显示当前文件路径
		pathView.setText(FileOperations.getDisplayName(StorageConfig.selectedPath));

		//5. 显示文件大小
		sizeView.setText(FileSizeFormatter.formatFileSize(FileOperations.getSize(StorageConfig.selectedPath)));

		//6. 根据文件扩展名分类操作列表并替换图标
		if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "txt")) {
			//文本文件：使用文本图标和文本操作列表
			fileIcon.setImageResource(DrawableIds.txtIcon);
			//替换当前操作列表为文本文件专用
			currentActions = textFileActions;
			// currentActions points at the shared list itself, while the adapter gets a copy; both
			// have the same order, so index 0 here resolves to "文本编辑" in createItemView.
			actionList.setItems(ListUtils.copyOf(currentActions));
		} else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "html")) {
			//HTML文件：使用HTML图标和文本操作列表
			fileIcon.setImageResource(DrawableIds.htmlIcon);
			// HTML shares the text action list, so its first row also opens TextEditActivity.
			currentActions = textFileActions;
			actionList.setItems(ListUtils.copyOf(currentActions));
		} else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "apk")) {
			//APK文件：使用APK图标和APK操作列表
			fileIcon.setImageResource(DrawableIds.apkIcon);
			currentActions = apkActions;
			actionList.setItems(ListUtils.copyOf(currentActions));
		} else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "mp4")) {
			//视频文件：使用MP4图标和视频操作列表
			fileIcon.setImageResource(DrawableIds.mp4Icon);
			currentActions = videoActions;
			actionList.setItems(ListUtils.copyOf(currentActions));
		} else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "mp3")) {
			//音频文件：使用MP3图标和音频操作列表
			fileIcon.setImageResource(DrawableIds.mp3Icon);
			currentActions = audioActions;
			actionList.setItems(ListUtils.copyOf(currentActions));
		} else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "png")) {
			//图片文件：使用PNG图标和默认操作列表，并在底部显示图片
			fileIcon.setImageResource(DrawableIds.pngIcon);
			currentActions = defaultActions;
			// png is the only type that fills the bottom preview, using the same path string the
			// actions work on.
			imageView.setImagePath(StorageConfig.selectedPath);
			actionList.setItems(ListUtils.copyOf(currentActions));
		}else if (StringUtils.equals(FileSizeUtils.getExtension(StorageConfig.selectedPath), "pdf")) {
			//PDF文档：使用PDF图标和默认操作列表
			fileIcon.setImageResource(DrawableIds.pdfIcon);
			// PDF gets the plain default actions, so no viewer row appears for it.
			currentActions = defaultActions;
			actionList.setItems(ListUtils.copyOf(currentActions));

		} else {
			//其他文件：使用默认图标和默认操作列表
			fileIcon.setImageResource(DrawableIds.defaultIcon);
			// Any extension not matched above, or no extension at all, falls through to the
			// default icon and the four default actions.
			currentActions = defaultActions;
			actionList.setItems(ListUtils.copyOf(currentActions));
		}

	}

	//工厂方法：为ActionListView创建FileItemView项并绑定点击事件
	private ItemHolder createItemView(int index, ItemHolder holder) {

		//创建文件项视图
		final FileItemView item = new FileItemView(this);

		//从当前操作列表中获取该项的文本并显示
		item.nameText.setText(ListUtils.getItem(currentActions, index));

		//根据操作文本设置对应图标
		if (StringUtils.equals(item.nameText.getText(),"文本编辑")) {
			// Icons are matched by label text, so a label must equal the list string exactly to
			// get its icon.
			item.iconImage.setImageResource(DrawableIds.editIcon);
		} else if (StringUtils.equals(item.nameText.getText(),"重命名")) {
			item.iconImage.setImageResource(DrawableIds.renameIcon);
		} else if (StringUtils.equals(item.nameText.getText(),"移动文件")) {
			item.iconImage.setImageResource(DrawableIds.moveIcon);
		} else if (StringUtils.equals(item.nameText.getText(),"删除文件")) {
			item.iconImage.setImageResource(DrawableIds.deleteIcon);
		} else if (StringUtils.equals(item.nameText.getText(),"安装应用")) {
			item.iconImage.setImageResource(DrawableIds.installIcon);
		}else if (StringUtils.equals(item.nameText.getText(),"视频播放器")) {
			item.iconImage.setImageResource(DrawableIds.videoIcon);
		}else if (StringUtils.equals(item.nameText.getText(),"音乐播放器")) {
			item.iconImage.setImageResource(DrawableIds.audioIcon);
		}else if (StringUtils.equals(item.nameText.getText(),"分享文件")) {
			item.iconImage.setImageResource(DrawableIds.shareIcon);
		}else if (StringUtils.equals(item.nameText.getText(),"pdf阅读")) {
			item.iconImage.setImageResource(DrawableIds.pdfReaderIcon);
		}

		//设置行布局可点击
		item.rowLayout.setClickable(true);
		//设置点击回调
		item.rowLayout.setClickCallback(new BaseViewPage.ClickCallback() {
				// The click handler reads the row's label again and branches on the text, not on
				// the index, so a label with no matching branch does nothing when tapped.
				@Override
				public void dispatch() {

					if (StringUtils.equals(item.nameText.getText(),"文本编辑")) {
						// No path argument is passed; StorageConfig.selectedPath still holds the
						// selected file when the editor starts.
						PermissionHelper.newActivity(FileActionPage.this,TextEditActivity.class);
					} else if (StringUtils.equals(item.nameText.getText(),"重命名")) {
					//使用对话框输入新文件名，并在确认后执行重命名
						final InputDialogWrapper inputDialog = new InputDialogWrapper();
						inputDialog.setInputHint("写入新文件名");
						inputDialog.setTitle("重命名");
						inputDialog.setOkButton("修改");
						inputDialog.show();

						//输入回调：若用户确认则执行重命名
						inputDialog.setInputCallback(new InputDialogWrapper.InputCallback() {
								// The path is built from getInputText() rather than the input
								// parameter, and it is built before the empty check.
								@Override
								public boolean dispatch(String input) {
									// The new name stays in the file's own folder.
									String renamedPath = new File(new File(StorageConfig.selectedPath).getParentFile(), inputDialog.getInputText()).getPath();
									// An empty name only shows a warning; no rename is tried and
									// the page stays open.
									if (StringUtils.equals(inputDialog.getInputText(),"")) {
										//新名称为空则弹出警告
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setWarningIcon();
										notification.setTitle("重命名为空");
										notification.setMessage("重命名不可为空！");
										notification.show();
									} else if (FileOperations.rename(StorageConfig.selectedPath, renamedPath)) {
										//弹出成功提示
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setSuccessIcon();
										notification.setTitle("修改成功！");
										notification.setMessage("重命名修改成功！路径:"+renamedPath);
										notification.show();
										//启动定时器，到时关闭页面
										delayer.start(1500, 1500);
									} else {
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setWarningIcon();
										notification.setTitle("重命名失败");
										notification.setMessage("重命名失败！路径:"+renamedPath);
										notification.show();
									}
									// Every branch of this callback returns false, whatever the
									// result.
									return false;
								}
							});
					} else if (StringUtils.equals(item.nameText.getText(),"移动文件")) {
					//使用对话框输入目标路径，并在确认后执行移动
						final InputDialogWrapper inputDialog = new InputDialogWrapper();
						inputDialog.setInputHint("写入新文路径");
						inputDialog.setTitle("移动文件");
						inputDialog.setOkButton("移动");
						inputDialog.show();
						inputDialog.setInputCallback(new InputDialogWrapper.InputCallback() {
								// The destination joins the typed folder with the name shown in
								// pathView (the display name of selectedPath); for example,
								// "/sdcard/docs" and "b.txt" give "/sdcard/docs/b.txt".
								@Override
								public boolean dispatch(String input) {
									//执行移动：源路径 -> 用户输入路径 + 当前文件名
									String movedPath = new File(inputDialog.getInputText(), pathView.getText()).getPath();
								//检查目标路径是否为空
									if (StringUtils.equals(inputDialog.getInputText(),"")) {
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setWarningIcon();
										notification.setTitle("路径为空");
										notification.setMessage("路径不可为空！");
										notification.show();
									} else if (FileOperations.move(StorageConfig.selectedPath, movedPath)) {
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setSuccessIcon();
										notification.setTitle("移动成功！");
										// The message shows the exact destination used.
										notification.setMessage("移动成功！路径:"+movedPath);
										notification.show();
										// A successful move closes the page after the same delay
										// as a rename.
										delayer.start(1500, 1500);
									} else {
										PopNotificationWrapper notification = new PopNotificationWrapper();
										notification.setWarningIcon();
										notification.setTitle("移动失败");
										notification.setMessage("移动失败！路径:"+movedPath);
										notification.show();
									}
									// As with rename, false is returned in every branch.
									return false;
								}
							});
					} else if (StringUtils.equals(item.nameText.getText(),"删除文件")) {
					//执行删除操作
						if (FileOperations.delete(StorageConfig.selectedPath)) {
							//弹出删除成功通知
							PopNotificationWrapper notification = new PopNotificationWrapper();
							// The delete runs at once, with no confirmation dialog.
							notification.setSuccessIcon();
							notification.setTitle("文件删除成功！");
							notification.setMessage(FileOperations.getDisplayName(StorageConfig.selectedPath) + "  删除成功！");
							notification.show();
							// Only a successful delete starts the close timer; on failure the page
							// stays open so another action can be chosen.
							delayer.start(1500, 1500);
						} else {
							PopNotificationWrapper notification = new PopNotificationWrapper();
							notification.setWarningIcon();
							notification.setTitle("文件删除失败！");
							notification.setMessage(FileOperations.getDisplayName(StorageConfig.selectedPath) + "  删除失败！");
							notification.show();
						}
					}else if (StringUtils.equals(item.nameText.getText(),"安装应用")){
						//安装apk
						ApkInstaller.install(FileActionPage.this,StorageConfig.selectedPath);

					}else if (StringUtils.equals(item.nameText.getText(),"视频播放器")){
						//视频播放器
                        PermissionHelper.newActivity(FileActionPage.this,DocumentViewActivity.class);
					}else if (StringUtils.equals(item.nameText.getText(),"音乐播放器")){
						//音乐播放器
						PermissionHelper.newActivity(FileActionPage.this,AudioPlayerActivity.class);
					}else if (StringUtils.equals(item.nameText.getText(),"分享文件")){
						//分享文件
						FileSharer.share(FileActionPage.this,StorageConfig.selectedPath);
					}

				}
			});

		// The returned row carries its own click callback, bound through the final item reference
		// captured above.
		return item;
	}

	//关闭当前页面
	private void closePage() {
		// Reached only through the delayer callback set up in onLoad.
		finish();
	}
}
