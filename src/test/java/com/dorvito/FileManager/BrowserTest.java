/*
 * Drives the launcher and the file browser through the Phone helpers, starting from the empty
 * storage and reset StorageConfig that AppTest sets up. names() reads the list back row by row,
 * and tap() clicks a row found by its shown name, so every check goes through what the adapter
 * shows. The tests cover the splash's folder setup and one-time hand-off, listing order, icons and
 * sizes, folder navigation with back, the action page, the path dialog, and the two toolbar
 * buttons.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class BrowserTest extends AppTest {

    /**
     * Reads the adapter's count, then the name label of each row view in adapter order, so an
     * order assertion checks the adapter's order and not the files on disk.
     */
    static List<String> names(FileManagerActivity screen) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < screen.fileList.getView().getAdapter().getCount(); i++) {
            names.add(((DetailItemView) Phone.row(screen.fileList, i)).nameText.getText());
        }
        return names;
    }

    static void tap(FileManagerActivity screen, String name) {
        // The row index comes from names(), so the name must be shown exactly as written; two
        // equal names would hit the first.
        Phone.tap(screen.fileList, names(screen).indexOf(name));
    }

    @Test
    public void splashMakesTheFoldersThenOpensTheFileManagerOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Phone.texts(splash).contains("示例团队出品"));
        // The folders exist as soon as storage is granted, before the main looper is advanced at
        // all.
        Phone.answerStorage(splash);
        for (String folder : new String[] {"数据1", "数据2", "数据3", "数据4"}) {
            assertTrue(new File(Phone.STORAGE, "文件狐/" + folder).isDirectory());
        }
        // Two seconds of main looper time are enough for the hand-off, and the splash finishes as
        // it starts the browser.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(FileManagerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Six more seconds pass, then every later start must have no component, so
        // FileManagerActivity is never started a second time.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    @Test
    public void rootIsListedSortedWithAnIconByKindAndFileSizes() throws Exception {
        // Five bytes give the "5 B" detail checked on row 0, while folder b on row 1 shows an
        // empty detail.
        file("a.txt", "12345");
        new File(Phone.STORAGE, "b").mkdir();
        for (String name : new String[] {"c.png", "d.mp4", "e.apk", "f.bin"}) {
            file(name, "");
        }
        FileManagerActivity screen = Phone.startApp();
        assertEquals("/storage/emulated/0/", screen.pathText.getTextContent());
        // Besides the six entries made above, the app's folder is listed too, and the expected
        // order puts it after the ASCII names.
        assertEquals(List.of("a.txt", "b", "c.png", "d.mp4", "e.apk", "f.bin", "文件狐"), names(screen));
        int[] icons = {DrawableIds.ICON_TXT, DrawableIds.ICON_FOLDER, DrawableIds.ICON_IMAGE, DrawableIds.ICON_VIDEO,
            DrawableIds.ICON_APK, DrawableIds.ICON_FILE, DrawableIds.ICON_FOLDER};
        for (int i = 0; i < icons.length; i++) {
            DetailItemView item = (DetailItemView) Phone.row(screen.fileList, i);
            assertEquals(icons[i], shadowOf(item.iconView.getView().getDrawable()).getCreatedFromResId());
        }
        assertEquals("5 B", ((DetailItemView) Phone.row(screen.fileList, 0)).detailText.getText());
        assertEquals("", ((DetailItemView) Phone.row(screen.fileList, 1)).detailText.getText());
    }

    @Test
    public void foldersOpenOnTapAndBackGoesUpThenCloses() {
        FileManagerActivity screen = Phone.startApp();
        tap(screen, "文件狐");
        // Unlike the root's "/storage/emulated/0/", a tapped folder's path is shown with no
        // trailing slash.
        assertEquals("/storage/emulated/0/文件狐", screen.pathText.getTextContent());
        assertEquals(List.of("数据1", "数据2", "数据3", "数据4"), names(screen));
        tap(screen, "数据1");
        // An empty folder gives a count of 0, so the list adds no row of its own for going up.
        assertEquals(0, screen.fileList.getView().getAdapter().getCount());
        assertEquals("/storage/emulated/0/文件狐/数据1", screen.pathText.getTextContent());
        // Each back press goes up one level: 数据1 to its parent, then to the root, shown as
        // "/storage/emulated/0" without the slash.
        screen.onBackPressed();
        assertEquals(List.of("数据1", "数据2", "数据3", "数据4"), names(screen));
        screen.onBackPressed();
        assertEquals("/storage/emulated/0", screen.pathText.getTextContent());
        assertEquals(List.of("文件狐"), names(screen));
        assertFalse(screen.isFinishing());
        // Only a back press at the root closes the browser.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingAFileOpensItsActionPage() throws Exception {
        File text = file("a.txt", "x");
        FileManagerActivity screen = Phone.startApp();
        tap(screen, "a.txt");
        // Tapping a file puts its full path into the shared StorageConfig.selectedPath before the
        // action page starts, and the page reads it from there.
        assertEquals(text.getPath(), StorageConfig.selectedPath);
        assertTrue(Phone.next(screen) instanceof FileActionPage);
    }

    @Test
    public void thePathDialogGoesOnlyToStoragePaths() {
        FileManagerActivity screen = Phone.startApp();
        // Both are refused: one lies outside the storage, and the other is under it but missing.
        // Each time the path text and the list stay as they were.
        for (String path : new String[] {"/etc/", "/storage/emulated/0/none/"}) {
            screen.pathRow.getView().performClick();
            Phone.idle();
            Phone.answerDialog(screen, path, "修改");
            assertTrue(Phone.texts(screen).contains("该路径无法前往"));
            assertEquals("/storage/emulated/0/", screen.pathText.getTextContent());
            assertEquals(List.of("文件狐"), names(screen));
        }
        screen.pathRow.getView().performClick();
        Phone.idle();
        // An existing folder is accepted, and its trailing slash is kept in the shown path.
        Phone.answerDialog(screen, "/storage/emulated/0/文件狐/", "修改");
        assertTrue(Phone.texts(screen).contains("修改成功！"));
        assertEquals("/storage/emulated/0/文件狐/", screen.pathText.getTextContent());
        assertEquals(List.of("数据1", "数据2", "数据3", "数据4"), names(screen));
    }

    @Test
    public void homeOpensTheTutorialAndTheArrowOpensTheDrawer() {
        FileManagerActivity screen = Phone.startApp();
        screen.homeButton.getView().performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://txc.qq.com/embed/phone/YOUR_PRODUCT_ID#label=show", opened.getDataString());
        screen.backButton.getView().performClick();
        // Lets the drawer's opening animation run, so isDrawerOpen reports the end state.
        Phone.animate(screen);
        assertTrue(((DrawerLayout) screen.rootLayout.getView()).isDrawerOpen(GravityCompat.START));
    }
}
