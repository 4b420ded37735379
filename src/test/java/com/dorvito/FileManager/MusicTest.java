/*
 * Covers the music tool, index 2 of the home grid: its entry list, recording a picked file as an
 * entry, and the player screen that an entry opens. Each entry is a file under 文件狐/数据3 whose
 * content is the path of the audio file, so tests make entries by writing that path and check them
 * by reading it back. Playback runs on Robolectric's ShadowMediaPlayer: media info is registered
 * for the song's path, and a create listener collects every player made, so the test can follow
 * the state of the one the screen uses.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.provider.DocumentsContract;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import ui.base.BaseViewPage;

public class MusicTest extends AppTest {

    /**
     * Checks each row's audio icon while gathering the names.
     */
    private static List<String> names(AudioFileListActivity list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.fileList.getView().getAdapter().getCount(); i++) {
            AudioFileItemView item = (AudioFileItemView) Phone.row(list.fileList, i);
            assertEquals(DrawableIds.ICON_AUDIO, shadowOf(item.iconView.getView().getDrawable()).getCreatedFromResId());
            names.add(item.nameLabel.getText());
        }
        return names;
    }

    /**
     * A document URI of the external storage provider; the id primary:music/song.mp3 resolves to
     * /storage/emulated/0/music/song.mp3, as the next test shows.
     */
    private static Intent picked(String documentId) {
        return new Intent().setData(DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", documentId));
    }

    @Test
    public void theMusicListShowsItsEntriesAndOpensThePathOfOne() throws Exception {
        file("文件狐/数据3/a.mp3", "/storage/emulated/0/a.mp3");
        file("文件狐/数据3/b.mp3", "/storage/emulated/0/music/b.mp3");
        AudioFileListActivity list = (AudioFileListActivity) Phone.openTool(2);
        assertTrue(Phone.texts(list).contains("音乐播放器"));
        List<String> names = names(list);
        // Sorted, because the list's order is not what this test checks.
        assertEquals(List.of("a.mp3", "b.mp3"), names.stream().sorted().toList());
        Phone.tap(list.fileList, names.indexOf("b.mp3"));
        // The tapped path is handed on through the static StorageConfig.selectedPath, not the
        // intent.
        assertEquals("/storage/emulated/0/music/b.mp3", StorageConfig.selectedPath);
        assertEquals(AudioPlayerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPickedMp3IsRecordedAsAnEntry() throws Exception {
        file("music/song.mp3", "ID3");
        AudioFileListActivity list = (AudioFileListActivity) Phone.openTool(2);
        Phone.pick(list, list.selectButton.getView(), Activity.RESULT_OK, picked("primary:music/song.mp3"));
        File entry = new File(Phone.STORAGE, "文件狐/数据3/song.mp3");
        assertEquals("/storage/emulated/0/music/song.mp3", Files.readString(entry.toPath()));
        assertEquals(List.of("song.mp3"), names(list));
        assertTrue(Phone.texts(list).contains("读取成功"));
    }

    @Test
    public void otherExtensionsAreRefused() throws Exception {
        file("music/song.wav", "RIFF");
        AudioFileListActivity list = (AudioFileListActivity) Phone.openTool(2);
        Phone.pick(list, list.selectButton.getView(), Activity.RESULT_OK, picked("primary:music/song.wav"));
        assertTrue(Phone.texts(list).contains("文件无效"));
        // The entry folder must exist here: list() gives null for a missing folder.
        assertEquals(0, new File(Phone.STORAGE, "文件狐/数据3").list().length);
    }

    /**
     * The notice is also the assertion's message, so a failure names the button's missing notice.
     */
    private static void press(AudioPlayerActivity screen, BaseViewPage button, String notice) {
        Phone.touch(screen, button.getView());
        assertTrue(notice, Phone.texts(screen).contains(notice));
    }

    @Test
    public void theButtonsSideBySideUnderTheCoverAndTitleDriveThePlayerByTouchAndBackOrDestroyReleasesIt() throws Exception {
        File song = file("music/song.mp3", "ID3");
        file("文件狐/数据3/song.mp3", song.getPath());
        // A duration of 1000 ms with no preparation delay; the shadow player does not accept a
        // data source that has no registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> made = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        AudioFileListActivity list = (AudioFileListActivity) Phone.openTool(2);
        Phone.tap(list.fileList, 0);
        AudioPlayerActivity screen = (AudioPlayerActivity) Phone.next(list);
        // The last player made is the one the player screen just created.
        MediaPlayer player = made.get(made.size() - 1);
        assertEquals("song.mp3", screen.titleText.getText());
        assertEquals(State.PREPARED, shadowOf(player).getState());
        Rect cover = Phone.place(screen, screen.coverImage.getView()), title = Phone.place(screen, screen.titleText.getView());
        Rect[] buttons = {Phone.place(screen, screen.playButton.getView()), Phone.place(screen, screen.pauseButton.getView()),
            Phone.place(screen, screen.loopButton.getView()), Phone.place(screen, screen.resetButton.getView())};
        // Cover above title above the buttons, with no overlap.
        assertTrue(cover.bottom <= title.top && title.bottom <= buttons[0].top);
        // One row: the same top, each button starting where the one before ends, and widths within
        // a pixel of the first.
        for (int i = 1; i < buttons.length; i++) {
            assertEquals(buttons[0].top, buttons[i].top);
            assertEquals(buttons[i - 1].right, buttons[i].left);
            assertEquals(buttons[0].width(), buttons[i].width(), 1);
        }
        press(screen, screen.playButton, "开始播放");
        assertEquals(State.STARTED, shadowOf(player).getState());
        press(screen, screen.pauseButton, "暂停播放");
        assertEquals(State.PAUSED, shadowOf(player).getState());
        press(screen, screen.loopButton, "循环开启");
        assertTrue(player.isLooping());
        press(screen, screen.resetButton, "重置！");
        // Reset leaves the player prepared at position 0 rather than stopped.
        assertEquals(State.PREPARED, shadowOf(player).getState());
        assertEquals(0, player.getCurrentPosition());
        // Back must release the player (END) as well as finish the screen.
        screen.onBackPressed();
        assertEquals(State.END, shadowOf(player).getState());
        assertTrue(screen.isFinishing());
        // A second screen is taken through pause, stop and destroy, to check that destroying the
        // screen also releases its player.
        Robolectric.buildActivity(AudioPlayerActivity.class).setup().pause().stop().destroy();
        assertEquals(State.END, shadowOf(made.get(made.size() - 1)).getState());
    }
}
