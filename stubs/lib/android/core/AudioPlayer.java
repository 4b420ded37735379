/* Stand-in for the app's UI runtime: an audio player over android.media.MediaPlayer. */
package lib.android.core;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioPlayer {

    private final MediaPlayer player = new MediaPlayer();

    /** Loads and prepares a file or address; reset first when the player already holds a source. */
    public void setDataSource(String path, boolean reset) {
        try {
            if (reset) {
                player.reset();
            }
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            Log.w("AudioPlayer", "cannot play " + path, e);
        }
    }

    public void start() { player.start(); }
    public void pause() { player.pause(); }
    public void setLooping(boolean looping) { player.setLooping(looping); }
    public void release() { player.release(); }
}
