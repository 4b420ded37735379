/*
 * Builds the home screen: a notice panel, a storage panel, a grid of tools and a footer with two
 * link buttons, an icon and the app version. onInit only creates and nests the views. setupData
 * reads those views, so it must run after onInit; it wires the click, grid and HTTP listeners,
 * fills in the storage sizes, the version text and the tool grid, and then starts an asynchronous
 * notice request. When the reply arrives, handleQueryResult puts its "data" text into the notice
 * panel and shows it. The entries of toolNames set the grid labels and, by their position, decide
 * what each tap opens.
 */
package com.dorvito.FileManager;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import framework.util.collection.ListUtils;

import framework.util.text.StringUtils;

import framework.android.core.AppInfo;
import framework.android.core.BaseViewPage;
import framework.android.core.BoxView;
import framework.android.core.ContainerView;
import framework.android.core.DividerView;
import framework.android.core.GridView;
import framework.android.core.HttpHelper;
import framework.android.core.ImageView;
import framework.android.core.ItemHolder;
import framework.android.core.ItemSelector;
import framework.android.core.JsonUtils;
import framework.android.core.LinearLayoutView;
import framework.android.core.PermissionHelper;
import framework.android.core.StorageUtils;
import framework.android.core.TextView;

import app.dialog.PopNotificationWrapper;

public class HomePage extends ItemHolder {

    public LinearLayoutView rootLayout;
    public ContainerView contentLayout;
    public BoxView headerView;
    public ContainerView noticePanel;
    public TextView noticeTitle;
    public DividerView divider;
    public ContainerView noticeContentRow;
    public TextView noticeText;
    public BoxView storageBar;
    public ContainerView storageInfoPanel;
    public TextView storageTotalText;
    public TextView storageFreeText;
    public GridView toolGrid;
    public BoxView footerBar;
    public ContainerView footerRow;
    public ImageView link3Button;
    public ImageView linkIcon;
    public ImageView afdianButton;
    public TextView footerText;
    /**
     * One helper serves the notice request. setupData sets its response listener before it sends
     * the request, so the reply is routed to handleQueryResult.
     */
    public HttpHelper httpHelper = new HttpHelper();


    public HomePage(Context context) {
        super(context);
    }

    /**
     * Position and text both matter here. onToolClick chooses the action by index, and
     * createToolItem chooses the icon by the exact text. Reordering an entry changes what its cell
     * opens, and renaming one leaves its cell with no icon unless the matching branch in
     * createToolItem is changed too.
     */
    public ArrayList<String> toolNames = ListUtils.asList(
            "文本编辑",
            "视频播放器",
            "音乐播放器",
            "pdf阅读器",
            "已安装应用",
            "文件狐控制台"
    );


    /**
     * Only builds the view tree: contentLayout inside rootLayout, then the header, the storage
     * bar, the tool grid and the footer. Each child is added to its parent before its size,
     * margin, colour or placement is set on that parent. No text from data and no listeners are
     * set here, which leaves setupData to do that.
     */
    @Override
    public void onInit() {
        rootLayout = new LinearLayoutView(context);
        setLayout(rootLayout);
        contentLayout = new ContainerView(context);
        headerView = new BoxView(context);
        noticePanel = new ContainerView(context);
        noticeTitle = new TextView(context);
        divider = new DividerView(context);
        noticeContentRow = new ContainerView(context);
        noticeText = new TextView(context);
        storageBar = new BoxView(context);
        storageInfoPanel = new ContainerView(context);
        storageTotalText = new TextView(context);
        storageFreeText = new TextView(context);
        toolGrid = new GridView(context);
        footerBar = new BoxView(context);
        footerRow = new ContainerView(context);
        link3Button = new ImageView(context);
        linkIcon = new ImageView(context);
        afdianButton = new ImageView(context);
        footerText = new TextView(context);
        rootLayout.setLayoutWidth(-1);
        rootLayout.setLayoutHeight(-1);
        rootLayout.addComponent(contentLayout);
        contentLayout.setLayoutWidth(-1);
        contentLayout.setLayoutHeight(-1);
        contentLayout.setBackgroundColor(-11382190);
        contentLayout.addComponent(headerView);
        headerView.setLayoutWidth(-1);
        headerView.setHeight(110);
        contentLayout.setMargin(headerView, 8);
        headerView.setPadding(30);
        headerView.setIndex(1);
        headerView.setElevation(0);
        headerView.addComponent(noticePanel);
        noticePanel.setLayoutWidth(-1);
        noticePanel.setLayoutHeight(-1);
        noticePanel.setBackgroundColor(-8684677);
        noticePanel.addComponent(noticeTitle);
        noticePanel.setMargin(noticeTitle, 3);
        noticeTitle.setIndex(1);
        noticePanel.setAlignment(noticeTitle, 0);
        noticeTitle.setSingleLine(true);
        noticeTitle.setTextSize(15);
        noticeTitle.setTextColor(Color.WHITE);
        noticeTitle.setText("公告");
        noticePanel.addComponent(divider);
        // Starts hidden; handleQueryResult shows it once the query response fills noticeText.
        divider.setVisible(false);
        divider.setLayoutWidth(-1);
        divider.setLayoutHeight(-1);
        noticePanel.setPosition(divider, 1);
        divider.addComponent(noticeContentRow);
        noticeContentRow.setLayoutWidth(-1);
        noticeContentRow.setLayoutHeight(-2);
        noticeContentRow.addComponent(noticeText);
        noticeText.setTextSize(12);
        noticeContentRow.setMargin(noticeText, 3);
        noticeText.setLayoutWidth(-1);
        noticeText.setTextColor(Color.WHITE);
        contentLayout.addComponent(storageBar);
        storageBar.setLayoutWidth(-1);
        storageBar.setHeight(55);
        contentLayout.setMargin(storageBar, 8);
        storageBar.setPadding(30);
        contentLayout.setPosition(storageBar, 1);
        storageBar.setIndex(2);
        storageBar.setElevation(0);
        storageBar.addComponent(storageInfoPanel);
        storageInfoPanel.setLayoutWidth(-1);
        storageInfoPanel.setLayoutHeight(-1);
        storageInfoPanel.setBackgroundColor(-8684677);
        // The total and free lines share one panel. They are left empty here because setupData
        // writes both of them from StorageUtils.
        storageInfoPanel.addComponent(storageTotalText);
        storageInfoPanel.setMargin(storageTotalText, 3);
        storageTotalText.setIndex(1);
        storageInfoPanel.setAlignment(storageTotalText, 0);
        storageTotalText.setSingleLine(true);
        storageTotalText.setTextSize(15);
        storageTotalText.setTextColor(Color.WHITE);
        storageInfoPanel.addComponent(storageFreeText);
        storageInfoPanel.setMargin(storageFreeText, 3);
        storageFreeText.setIndex(0);
        storageInfoPanel.setAlignment(storageFreeText, 0);
        storageFreeText.setSingleLine(true);
        storageFreeText.setTextSize(15);
        storageFreeText.setTextColor(Color.WHITE);
        storageInfoPanel.setPosition(storageFreeText, 1);
        // The grid has a fixed height of 455 and scrolling turned off on both axes. Its cells come
        // from the item factory set in setupData, not from here.
        contentLayout.addComponent(toolGrid);
        contentLayout.setPosition(toolGrid, 2);
        toolGrid.setHorizontalScrollable(false);
        toolGrid.setVerticalScrollable(false);
        toolGrid.setLayoutWidth(-1);
        toolGrid.setHeight(455);
        toolGrid.setIndex(3);
        toolGrid.setColumnCount(0);
        contentLayout.addComponent(footerBar);
        footerBar.setWidth(330);
        footerBar.setHeight(70);
        contentLayout.setMargin(footerBar, 8);
        footerBar.setPadding(30);
        contentLayout.setPosition(footerBar, 3);
        contentLayout.setCenterVertical(footerBar, true);
        footerBar.setElevation(0);
        footerBar.addComponent(footerRow);
        footerRow.setLayoutWidth(-1);
        footerRow.setLayoutHeight(-1);
        footerRow.setBackgroundColor(-8684677);
        footerRow.addComponent(link3Button);
        link3Button.setWidth(24);
        link3Button.setHeight(24);
        link3Button.setIndex(1);
        footerRow.setCenterVertical(link3Button, true);
        footerRow.setCenterHorizontal(link3Button, true);
        footerRow.setMargin(link3Button, 5);
        footerRow.addComponent(linkIcon);
        linkIcon.setWidth(24);
        linkIcon.setHeight(24);
        linkIcon.setIndex(2);
        footerRow.setCenterVertical(linkIcon, true);
        footerRow.setMargin(linkIcon, 5);
        footerRow.setSlot(linkIcon, 1);
        footerRow.addComponent(afdianButton);
        afdianButton.setWidth(24);
        afdianButton.setHeight(24);
        afdianButton.setIndex(3);
        footerRow.setCenterVertical(afdianButton, true);
        footerRow.setMargin(afdianButton, 5);
        footerRow.setSlot(afdianButton, 2);
        // The afdianButton image is set here from R.drawable. The link3Button and linkIcon images
        // are set later in setupData through DrawableIds.
        afdianButton.setImageResource(R.drawable.afdian_icon);
        footerRow.addComponent(footerText);
        footerRow.setCenterVertical(footerText, true);
        footerRow.setEndAligned(footerText, true);
        footerRow.setMargin(footerText, 5);
        footerText.setTextColor(Color.WHITE);
    }

    /**
     * Called with the views from onInit already in place. It registers every listener first and
     * only then sets the grid items and sends the HTTP request, so no callback can arrive before
     * its handler exists.
     */
    @Override
    public void setupData() {
        // The listener passes the reply straight on to handleQueryResult. It is set before
        // requestAsync at the end of this method.
        httpHelper.setResponseListener(new HttpHelper.ResponseListener() {
            @Override
            public void dispatch(String result, byte[] body, String charset) {
                handleQueryResult(result, body, charset);
            }
        });
        rootLayout.setClickable(true);
        rootLayout.setClickListener(new BaseViewPage.ClickListener() {
            @Override
            public void dispatch() {
                onRootClick();
            }
        });
        // Both link buttons must be made clickable before their listeners can receive taps. Each
        // one opens a fixed page through PermissionHelper.openUrl.
        afdianButton.setClickable(true);
        afdianButton.setClickListener(new BaseViewPage.ClickListener() {
            @Override
            public void dispatch() {
                openAfdian();
            }
        });
        link3Button.setClickable(true);
        link3Button.setClickListener(new BaseViewPage.ClickListener() {
            @Override
            public void dispatch() {
                openLink3();
            }
        });
        // The factory builds each cell from toolNames by index, and the select listener reacts to
        // a tap on a cell by that same index.
        toolGrid.setItemFactory(new GridView.ItemFactory() {
            @Override
            public ItemHolder dispatch(int index, ItemHolder recycled) {
                return createToolItem(index, recycled);
            }
        });
        toolGrid.setSelectListener(new ItemSelector.SelectListener() {
            @Override
            public void dispatch(BaseViewPage view, int index) {
                onToolClick(view, index);
            }
        });
        toolGrid.setItemFactory(new GridView.ItemFactory() {
            @Override
            public ItemHolder dispatch(int index, ItemHolder recycled) {
                return createToolItem(index, recycled);
            }
        });
        toolGrid.setSelectListener(new ItemSelector.SelectListener() {
            @Override
            public void dispatch(BaseViewPage view, int index) {
                onToolClick(view, index);
            }
        });
        link3Button.setImageResource(DrawableIds.link3Icon);
        linkIcon.setImageResource(DrawableIds.linkIcon);
        // Both sizes go through FileSizeUtils.formatSize. For example, 34359738368 bytes divided
        // by 1024^3 gives 32.0, shown as "32.0GB". A size of 1024^4 bytes or more is shown as a
        // bare byte count with no unit.
        storageTotalText.setText("储存卡总容量:   " + FileSizeUtils.formatSize(StorageUtils.getTotalBytes()));
        storageFreeText.setText("储存剩余容量:   " + FileSizeUtils.formatSize(StorageUtils.getFreeBytes()));
        footerText.setText(AppInfo.getVersionText(getContext()));
        // Filling the grid makes it call the item factory registered above once per entry, with
        // indexes 0 to 5.
        toolGrid.setItems(ListUtils.toStrings(toolNames));
        // The notice server's base address is the app's "notice_server" setting; the address
        // the notices have always come from is its default.
        String url=getContext().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("notice_server", "http://203.0.113.10")+"/main/api/document/query.php?admin=1000000001&id=410";
        // Sends the request asynchronously, with a timeout argument of 6000 and a charset of
        // UTF-8. The method returns at once, and the reply later reaches handleQueryResult through
        // the listener set at the top.
        httpHelper.requestAsync(url, null, 6000, "UTF-8");
    }

    /**
     * Runs when the notice request answers. It parses the result string as JSON and casts its
     * field to String, so a field that is not a string would fail on the cast. It shows the text
     * and only then makes the divider that holds noticeText visible. responseBody and charset are
     * not read.
     */
    private void handleQueryResult(String result, byte[] responseBody, String charset) {
        // the notice text is the "data" field of the JSON response
        String data = (String) JsonUtils.get(JsonUtils.parse(result), "data");
        noticeText.setText(data);
        divider.setVisible(true);
    }
    private void onRootClick() {
    }

    /**
     * Both link handlers pass the page's own context to PermissionHelper.openUrl with a fixed
     * address.
     */
    private void openAfdian() {
        PermissionHelper.openUrl(getContext(), "https://afdian.com/a/sample-author");
    }

    private void openLink3() {
        PermissionHelper.openUrl(getContext(), "https://link3.cc/sample-author");
    }

    /**
     * Ignores recycled and builds a new ToolItemView on each call. The label comes from toolNames
     * at the given index. The icon is then chosen by comparing that label with each known name, so
     * a label that matches no branch keeps an empty icon view. For example, index 2 gives the
     * label "音乐播放器" and the musicIcon drawable.
     */
    private ItemHolder createToolItem(int index, ItemHolder recycled) {
        ToolItemView item = new ToolItemView(context);
        item.labelText.setText(ListUtils.getItem(toolNames, index));
        if (StringUtils.equals(item.labelText.getText(), "文本编辑")) {
            item.iconView.setImageResource(DrawableIds.notepadIcon);
        } else if (StringUtils.equals(item.labelText.getText(), "视频播放器")) {
            item.iconView.setImageResource(DrawableIds.videoIcon);
        } else if (StringUtils.equals(item.labelText.getText(), "音乐播放器")) {
            item.iconView.setImageResource(DrawableIds.musicIcon);
        } else if (StringUtils.equals(item.labelText.getText(), "pdf阅读器")) {
            item.iconView.setImageResource(DrawableIds.pdfIcon);
        } else if (StringUtils.equals(item.labelText.getText(), "已安装应用")) {
            item.iconView.setImageResource(DrawableIds.installedAppsIcon);
        } else if (StringUtils.equals(item.labelText.getText(), "文件狐控制台")) {
            item.iconView.setImageResource(DrawableIds.fileManagerIcon);
        }
        return item;
    }

    /**
     * Decides the action by grid position alone, not by the cell's text. Index 0 opens
     * TextFileListActivity, 1 opens VideoFileActivity and 2 opens AudioFileListActivity, each
     * through PermissionHelper.newActivity. Index 3, 4 or 5 shows a warning popup, and any other
     * index does nothing.
     */
    private void onToolClick(BaseViewPage parent, int index) {
        if (index == 0) {
            PermissionHelper.newActivity(getContext(), TextFileListActivity.class);
        } else if (index == 1) {
            PermissionHelper.newActivity(getContext(), VideoFileActivity.class);
        } else if (index == 2) {
            PermissionHelper.newActivity(getContext(), AudioFileListActivity.class);
        } else if (index == 3) {
            // Indexes 3 to 5 open no screen. Each builds its own identical warning popup titled
            // "开发中" and shows it.
            PopNotificationWrapper popnotification = new PopNotificationWrapper();
            popnotification.setWarningIcon();
            popnotification.setTitle("开发中");
            popnotification.setMessage("有bug.目前还无法使用！");
            popnotification.show();
        } else if (index == 4) {
            PopNotificationWrapper popnotification = new PopNotificationWrapper();
            popnotification.setWarningIcon();
            popnotification.setTitle("开发中");
            popnotification.setMessage("有bug.目前还无法使用！");
            popnotification.show();
        } else if (index == 5) {
            PopNotificationWrapper popnotification = new PopNotificationWrapper();
            popnotification.setWarningIcon();
            popnotification.setTitle("开发中");
            popnotification.setMessage("有bug.目前还无法使用！");
            popnotification.show();
        }
    }
}
