/* Stand-in for the app's UI runtime: the timer (ui.base.Timer), under this package's name. */
package corelib.base.util;

public class LoopTimer extends ui.base.Timer {

    public interface OnTickCallback extends Tick {
    }
}
