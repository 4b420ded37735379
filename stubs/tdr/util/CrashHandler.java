/* Stand-in for the debugging host's CrashHandler (not served by any registry): logs uncaught exceptions, then passes them on. */
package tdr.util;

import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            return; // a second start must not make this handler its own predecessor
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "Uncaught exception in thread " + thread.getName(), e);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        }
    }
}
