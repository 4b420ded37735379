/*
 * Drives the video tool through Robolectric from the app's home page and checks what the user
 * sees. Entries under 文件狐/数据2 hold a video's path as their text and are listed by file name.
 * Picking an .mp4 adds such an entry. A typed URL or a tapped entry opens DocumentViewActivity,
 * whose player gets that path. The helpers find rows by their shown title, so every test relies on
 * titleText matching the entry's file name.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.mzplayer.videoview.EasyVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

import app.video.VideoPlayer;

public class VideoTest extends AppTest {

    /** From the app's start: the home page's 视频播放器 tool. */
    private static VideoFileActivity openVideos() {
        return (VideoFileActivity) Phone.openTool(1);
    }

    private static List<String> names(VideoFileActivity videos) {
        List<String> names = new ArrayList<>();
        // Counts rows through the adapter, so rows that are not drawn are still read; the order is
        // the adapter's, and callers that don't rely on it sort first.
        for (int i = 0; i < videos.fileList.getView().getAdapter().getCount(); i++) {
            names.add(((VideoFileItemView) Phone.row(videos.fileList, i)).titleText.getText());
        }
        return names;
    }

    private static void pick(VideoFileActivity videos, File file) {
        // Answers the import button's request with RESULT_OK and a file: URI, the way a file
        // chooser would.
        Phone.pick(videos, videos.importButton.getView(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void askUrl(VideoFileActivity videos, String typed) {
        videos.urlButton.getView().performClick();
        Phone.idle();
        // Idling first lets the dialog appear before the text is typed and its 播放 button is
        // pressed.
        Phone.answerDialog(videos, typed, "播放");
    }

    private static DocumentViewActivity play(VideoFileActivity videos, String name) {
        // The row is found by its shown title; a name that isn't listed gives indexOf -1.
        Phone.tap(videos.fileList, names(videos).indexOf(name));
        return (DocumentViewActivity) Phone.next(videos);
    }

    private static ShadowVideoView player(Activity viewer) {
        return shadowOf(((DocumentViewActivity) viewer).videoPlayer.getView());
    }

    @Test
    public void importedMp4sAreListedAsTheirPathsAndUrlsPlay() throws Exception {
        // Listing reads only the entries: Movies/b.mp4 exists here but stays unlisted until it is
        // picked.
        file("文件狐/数据2/a.mp4", "/storage/emulated/0/old/a.mp4");
        File movie = file("Movies/b.mp4", "video data");
        VideoFileActivity videos = openVideos();
        assertEquals(List.of("a.mp4"), names(videos));

        pick(videos, movie);
        File entry = new File(Phone.STORAGE, "文件狐/数据2/b.mp4");
        // Picking b.mp4 writes the entry 数据2/b.mp4, whose UTF-8 text is the picked file's full
        // path.
        assertEquals(movie.getPath(), new String(Files.readAllBytes(entry.toPath()), StandardCharsets.UTF_8));
        assertEquals(List.of("a.mp4", "b.mp4"), names(videos).stream().sorted().toList());
        assertTrue(Phone.texts(videos).contains("读取成功"));

        // The URL is only checked on its way to the player, so nothing needs to answer on that
        // port.
        askUrl(videos, "http://127.0.0.1:9/live.mp4");
        assertEquals("http://127.0.0.1:9/live.mp4", player(Phone.next(videos)).getVideoPath());
    }

    @Test
    public void otherPicksAndAnEmptyUrlOnlyWarn() throws Exception {
        VideoFileActivity videos = openVideos();
        // A .txt pick is refused: no entry is written and the list stays empty.
        pick(videos, file("notes.txt", ""));
        assertTrue(Phone.texts(videos).contains("文件无效"));
        assertEquals(0, new File(Phone.STORAGE, "文件狐/数据2").list().length);
        assertEquals(0, videos.fileList.getView().getAdapter().getCount());

        // Clears the activities started so far, so the null check below sees only what the empty
        // URL would start.
        shadowOf(videos).clearNextStartedActivities();
        askUrl(videos, "");
        assertTrue(Phone.texts(videos).contains("该路径无法前往"));
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void aTappedEntryPlaysItsPathFullScreenUnderItsNameUntilBackOrDestroy() throws Exception {
        file("文件狐/数据2/b.mp4", "/storage/emulated/0/Movies/b.mp4");
        DocumentViewActivity viewer = play(openVideos(), "b.mp4");
        EasyVideoView view = viewer.videoPlayer.getView();
        assertEquals("b.mp4", view.getMediaData().title);
        assertEquals("/storage/emulated/0/Movies/b.mp4", shadowOf(view).getVideoPath());
        // Tests the one flag bit, since other window flags may be set too.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Robolectric never prepares media, so the listener is fired by hand; EasyVideoView's
        // listener calls start(), which makes isPlaying true.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        assertTrue(view.isPlaying());
        viewer.onBackPressed();
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
        assertTrue(viewer.isFinishing());
        // A second viewer built with no intent runs its lifecycle through to destroy; its player
        // must also end in STOP without any back press.
        EasyVideoView again = Robolectric.buildActivity(DocumentViewActivity.class).setup().pause().stop().destroy().get().videoPlayer.getView();
        assertEquals(ShadowVideoView.STOP, shadowOf(again).getCurrentVideoState());
    }

    @Test
    public void thePlayerHandsThePlayerEventsToItsCallbacks() {
        // Built on a bare Activity, so only VideoPlayer's own wiring to the view is tested.
        VideoPlayer player = new VideoPlayer(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> events = new ArrayList<>();
        player.setPreparingCallback(() -> events.add("preparing"));
        player.setPreparedCallback(b -> events.add("prepared " + b));
        player.setCompletionCallback(b -> events.add("completion " + b));
        player.open("b.mp4", "/storage/emulated/0/Movies/b.mp4");
        shadowOf(player.getView()).getOnPreparedListener().onPrepared(null);
        shadowOf(player.getView()).getOnCompletionListener().onCompletion(null);
        // open reports preparing at once; prepared and completion come only when the view's
        // listeners fire, and each passes true.
        assertEquals(List.of("preparing", "prepared true", "completion true"), events);
    }
}
