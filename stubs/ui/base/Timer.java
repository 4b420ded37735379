/* Stand-in for the app's UI runtime: its timer on the main looper, written once; LoopTimer and
 * Delayer are this. The first tick comes after the delay, then one every period until cancel(). */
package ui.base;

import android.os.Handler;
import android.os.Looper;

public class Timer {

    /** What every runtime tick callback is. */
    public interface Tick {
        void dispatch();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Tick tick;
    private long period;

    private final Runnable run = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, period);
            tick.dispatch();
        }
    };

    public void setOnTickCallback(Tick callback) { tick = callback; }
    public void setCallback(Tick callback) { tick = callback; }

    public void schedule(long delay, long period) {
        cancel();
        this.period = period;
        handler.postDelayed(run, delay);
    }

    public void start(long delay, long period) { schedule(delay, period); }

    public void cancel() {
        handler.removeCallbacks(run);
    }
}
