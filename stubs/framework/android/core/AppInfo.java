/* Stand-in for the app's UI runtime: facts about the app from its package. */
package framework.android.core;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /** The versionName of the app's manifest. */
    public static String getVersionText(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
