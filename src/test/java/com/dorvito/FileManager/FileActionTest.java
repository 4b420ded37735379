/*
 * Exercises the action page that the browser opens for one file. page() opens it directly by
 * setting StorageConfig.selectedPath before building the activity, and open() goes through the
 * real browser tap. rows(), actions() and run() read the action list and click an entry by its
 * label, then idle so any dialog or toast appears. The tests check each kind's icon and action
 * list, rename, move and delete with the page closing afterwards, refusal of empty input, and the
 * intents sent for install, share, the players and the text editor.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class FileActionTest extends AppTest {

    /**
     * The four actions every kind lists, in this order, after at most one kind-specific action.
     */
    static final List<String> OTHER = List.of("重命名", "移动文件", "分享文件", "删除文件");

    /**
     * Builds a new list, so OTHER is never changed. For example, first("安装应用") gives ["安装应用",
     * "重命名", "移动文件", "分享文件", "删除文件"].
     */
    static List<String> first(String action) {
        List<String> actions = new ArrayList<>(OTHER);
        actions.add(0, action);
        return actions;
    }

    /** Opens the page on a file as the browser does: the path in StorageConfig, then the activity. */
    static FileActionPage page(File file) {
        // The page reads the path while it is created, so the path must be set before
        // buildActivity.
        StorageConfig.selectedPath = file.getPath();
        return Robolectric.buildActivity(FileActionPage.class).setup().get();
    }

    static List<FileItemView> rows(FileActionPage page) {
        List<FileItemView> rows = new ArrayList<>();
        for (int i = 0; i < page.actionList.getView().getAdapter().getCount(); i++) {
            rows.add((FileItemView) Phone.row(page.actionList, i));
        }
        return rows;
    }

    static List<String> actions(FileActionPage page) {
        return rows(page).stream().map(row -> row.nameText.getText()).toList();
    }

    static void run(FileActionPage page, String action) {
        // Finds the row by its label through actions(), then clicks the row's layout, not its
        // text.
        rows(page).get(actions(page).indexOf(action)).rowLayout.getView().performClick();
        Phone.idle();
    }

    /** Opens the page from the browser (the app's start makes DialogX ready for its dialogs). */
    static FileActionPage open(String name) throws Exception {
        file(name, "x");
        FileManagerActivity screen = Phone.startApp();
        BrowserTest.tap(screen, name);
        return (FileActionPage) Phone.next(screen);
    }

    /** The page closes 1.5 s after the action that began at start (uptime), not before. */
    static void closesAfterTheDelay(Activity page, long start) {
        // Idles to 1400 ms after start, minus the time already spent. For example, with start at
        // 1000 and the clock at 1050 it idles 350 ms. The page must still be open, and 300 ms
        // later, at 1700 ms, it must be finishing.
        ShadowLooper.idleMainLooper(start + 1400 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        assertFalse(page.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(page.isFinishing());
    }

    /**
     * The expected content Uri prefix. A file at the storage root maps to this prefix plus its
     * name, through the package's ".fileprovider" authority.
     */
    static final String PROVIDED = "content://com.dorvito.FileManager.fileprovider/storage/";

    @Test
    public void eachKindHasItsIconAndActionsAndOnlyAPngShowsItsPicture() throws Exception {
        List<String> edit = first("文本编辑");
        Object[][] kinds = {{"a.txt", DrawableIds.txtIcon, edit}, {"a.html", DrawableIds.htmlIcon, edit},
            {"a.apk", DrawableIds.apkIcon, first("安装应用")}, {"a.mp4", DrawableIds.mp4Icon, first("视频播放器")},
            {"a.mp3", DrawableIds.mp3Icon, first("音乐播放器")}, {"a.pdf", DrawableIds.pdfIcon, OTHER},
            {"a.bin", DrawableIds.defaultIcon, OTHER}};
        for (Object[] kind : kinds) {
            // Every file holds five bytes, so each shows "5 B", and the path view shows only the
            // name.
            FileActionPage page = page(file((String) kind[0], "12345"));
            assertEquals(List.of(kind[0], "5 B"), List.of(page.pathView.getText(), page.sizeView.getText()));
            assertEquals(kind[1], shadowOf(page.fileIcon.getView().getDrawable()).getCreatedFromResId());
            assertEquals(kind[2], actions(page));
            assertNull(page.imageView.getView().getDrawable());
        }
        // The picture is a real 3×2 PNG, so it decodes. The other kinds' five-byte text leaves the
        // image view empty.
        File png = new File(Phone.STORAGE, "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FileActionPage page = page(png);
        assertEquals(DrawableIds.pngIcon, shadowOf(page.fileIcon.getView().getDrawable()).getCreatedFromResId());
        // A png gets no kind-specific action, only the four shared ones.
        assertEquals(OTHER, actions(page));
        assertNotNull(page.imageView.getView().getDrawable());
    }

    @Test
    public void renameFromTheBrowserRenamesTheFileInItsFolderThenCloses() throws Exception {
        FileActionPage page = open("a.txt");
        run(page, "重命名");
        // Taken just before answering the dialog, since the close delay counts from the rename.
        long start = SystemClock.uptimeMillis();
        Phone.answerDialog(page, "b.txt", "修改");
        assertTrue(Phone.texts(page).contains("修改成功！"));
        assertFalse(new File(Phone.STORAGE, "a.txt").exists());
        assertEquals("x", Files.readString(new File(Phone.STORAGE, "b.txt").toPath()));
        closesAfterTheDelay(page, start);
    }

    @Test
    public void moveTakesTheFileIntoTheTypedFolderThenCloses() throws Exception {
        new File(Phone.STORAGE, "b").mkdir();
        FileActionPage page = open("a.txt");
        run(page, "移动文件");
        long start = SystemClock.uptimeMillis();
        // The typed text is the destination folder, and the file keeps its name inside it.
        Phone.answerDialog(page, Phone.STORAGE + "/b", "移动");
        assertTrue(Phone.texts(page).contains("移动成功！"));
        assertFalse(new File(Phone.STORAGE, "a.txt").exists());
        assertTrue(new File(Phone.STORAGE, "b/a.txt").exists());
        closesAfterTheDelay(page, start);
    }

    @Test
    public void emptyNamesAndPathsAreRefusedAndThePageStays() throws Exception {
        FileActionPage page = open("a.txt");
        run(page, "重命名");
        Phone.answerDialog(page, "", "修改");
        assertTrue(Phone.texts(page).contains("重命名为空"));
        // After each refusal the page is idled, and it is still open with the file untouched after
        // three seconds in all.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        run(page, "移动文件");
        Phone.answerDialog(page, "", "移动");
        assertTrue(Phone.texts(page).contains("路径为空"));
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertTrue(new File(Phone.STORAGE, "a.txt").exists());
        assertFalse(page.isFinishing());
    }

    @Test
    public void deleteRemovesTheFileThenCloses() throws Exception {
        FileActionPage page = open("a.txt");
        // Taken before the click, because delete acts on the click itself, with no dialog to
        // answer.
        long start = SystemClock.uptimeMillis();
        run(page, "删除文件");
        assertFalse(new File(Phone.STORAGE, "a.txt").exists());
        assertTrue(Phone.texts(page).contains("文件删除成功！"));
        closesAfterTheDelay(page, start);
    }

    @Test
    public void installHandsTheApkToTheInstallerThroughTheFileProvider() throws Exception {
        FileActionPage page = page(file("a.apk", "pk"));
        run(page, "安装应用");
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, asked.getAction());
        // The installer is asked through ACTION_VIEW with the package archive type, a read grant
        // and a provider Uri. The manifest must also request REQUEST_INSTALL_PACKAGES.
        assertEquals("application/vnd.android.package-archive", asked.getType());
        assertTrue((asked.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(PROVIDED + "a.apk", asked.getDataString());
        String[] asks = page.getPackageManager().getPackageInfo(page.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(asks).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));
    }

    @Test
    public void shareOffersTheFileThroughAChooser() throws Exception {
        FileActionPage page = page(file("a.bin", "data"));
        run(page, "分享文件");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, as FileSharer.share builds
        // it, with the stream Uri from the provider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(PROVIDED + "a.bin", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString());
    }

    @Test
    public void thePlayersOpenOnTheFile() throws Exception {
        String[][] players = {{"a.mp4", "视频播放器", DocumentViewActivity.class.getName()},
            {"a.mp3", "音乐播放器", AudioPlayerActivity.class.getName()}};
        for (String[] player : players) {
            FileActionPage page = page(file(player[0], ""));
            run(page, player[1]);
            // Each player is started by its explicit component, checked by class name.
            assertEquals(player[2], shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void textEditOpensTheEditorOnTheFile() throws Exception {
        FileActionPage page = page(file("a.txt", "hello"));
        run(page, "文本编辑");
        // The editor is expected to show the file's text.
        Activity editor = Phone.next(page);
        assertTrue(editor instanceof TextEditActivity);
        assertTrue(Phone.texts(editor).contains("hello"));
    }
}
