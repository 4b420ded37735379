/*
 * Drives the home screen through the Phone helpers: each test starts the app from the splash
 * screen, then reads what the home page shows, or taps and touches its parts and checks the
 * intents they start. The notice test points the app's settings at a local NoticeServer serving a
 * temporary folder before the app starts, and stops the server in finally whatever the asserts do.
 * FileSizeUtils.formatSize is also checked on its own, across its unit ranges.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import notice.NoticeServer;

public class HomeTest extends AppTest {

    @Rule
    public TemporaryFolder notices = new TemporaryFolder();

    @Test
    public void theNoticeFromTheServerShowsInTheDrawer() throws Exception {
        // The text has quotes and a trailing newline, and the drawer must show it exactly, newline
        // included.
        Files.write(new File(notices.getRoot(), "410.txt").toPath(), "今天 \"维护\"\n".getBytes("UTF-8"));
        HttpServer server = NoticeServer.start(0, notices.getRoot());
        try {
            // The port is read back from the running server rather than assumed.
            Phone.useNoticeServer("http://127.0.0.1:" + server.getAddress().getPort());
            FileManagerActivity screen = Phone.startApp();
            // The notice arrives later; waitFor idles for up to five seconds and then goes on
            // anyway, so a timeout shows up only as the assertion below failing.
            Phone.waitFor(() -> !screen.homePage.noticeText.getText().isEmpty());
            screen.backButton.getView().performClick();
            // Phone.texts collects only shown views, and the drawer opened by the back button
            // moves only as frames are drawn, so animate must come before the texts are read.
            Phone.animate(screen);
            assertTrue(Phone.texts(screen).contains("今天 \"维护\"\n"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void storageSizesAndVersionAreShown() {
        HomePage home = Phone.startApp().homePage;
        assertEquals("储存卡总容量:   " + FileSizeUtils.formatSize(Phone.STORAGE.getTotalSpace()), home.storageTotalText.getText());
        // Free space can change between reads, so only its shape is matched: digits and dots, an
        // optional K, M or G, then B.
        assertTrue(home.storageFreeText.getText().matches("储存剩余容量:   [0-9.]+[KMG]?B"));
        assertEquals("1.0", home.footerText.getText());
    }

    @Test
    public void formatSizeGivesEachRangeItsUnit() {
        assertEquals("512.0B", FileSizeUtils.formatSize(512));
        // 1536 / 1024 = 1.5, hence 1.5KB.
        assertEquals("1.5KB", FileSizeUtils.formatSize(1536));
        assertEquals("3.0MB", FileSizeUtils.formatSize(3L << 20));
        assertEquals("3.0GB", FileSizeUtils.formatSize(3L << 30));
        // 2^40 bytes is past the GB range and comes back as the bare byte count with no unit.
        assertEquals("1099511627776", FileSizeUtils.formatSize(1L << 40));
    }

    @Test
    public void theToolGridOpensThePlayersAndEditorAndWarnsForTheRest() {
        FileManagerActivity screen = Phone.startApp();
        framework.android.core.GridView grid = screen.homePage.toolGrid;
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getView().getAdapter().getCount(); i++) {
            labels.add(((ToolItemView) Phone.row(grid, i)).labelText.getText());
        }
        assertEquals(List.of("文本编辑", "视频播放器", "音乐播放器", "pdf阅读器", "已安装应用", "文件狐控制台"), labels);
        assertEquals(DrawableIds.fileManagerIcon, shadowOf(((ToolItemView) Phone.row(grid, 5)).iconView.getView().getDrawable()).getCreatedFromResId());
        // Only the first three tools start an activity here; each intent is taken off the queue,
        // so every tap's target is checked on its own.
        Class<?>[] opened = {TextFileListActivity.class, VideoFileActivity.class, AudioFileListActivity.class};
        for (int i = 0; i < opened.length; i++) {
            Phone.tap(grid, i);
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // Tool 4 starts nothing and shows an in-development notice instead.
        Phone.tap(grid, 4);
        assertTrue(Phone.texts(screen).contains("开发中"));
    }

    @Test
    public void theFooterShowsWholeInTheOpenDrawerAndItsButtonsOpenTheirLinksByTouch() {
        FileManagerActivity screen = Phone.startApp();
        screen.backButton.getView().performClick();
        Phone.animate(screen);
        // place fails unless the view lies whole inside the window, so these lines check the
        // footer fits in the open drawer.
        Phone.place(screen, screen.homePage.footerBar.getView());
        Phone.place(screen, screen.homePage.linkIcon.getView());
        Phone.place(screen, screen.homePage.footerText.getView());
        // touch sends down and up at the button's centre through the window, so a view lying over
        // the button would take the tap.
        Phone.touch(screen, screen.homePage.link3Button.getView());
        Intent link3 = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link3.getAction());
        assertEquals("https://link3.cc/sample-author", link3.getDataString());
        Phone.touch(screen, screen.homePage.afdianButton.getView());
        assertEquals("https://afdian.com/a/sample-author", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
