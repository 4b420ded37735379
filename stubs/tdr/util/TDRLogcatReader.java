/* Stand-in for the debugging host's TDRLogcatReader (not served by any registry). The real one hands the app's log
   to a host debugger app, which cannot be had here; this one only keeps the context and host package so the code runs. */
package tdr.util;

import android.content.Context;

public final class TDRLogcatReader {
    private static Context context;
    private static String hostPackage;

    private TDRLogcatReader() {
    }

    public static void onContext(Context context, String hostPackage) {
        TDRLogcatReader.context = context;
        TDRLogcatReader.hostPackage = hostPackage;
    }
}
