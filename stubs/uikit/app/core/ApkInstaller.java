/* Stand-in for the app's UI runtime: hands an apk to the system's package installer through the
 * app's FileProvider (authority: the package name + ".fileprovider"). */
package uikit.app.core;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkInstaller {

    public static void install(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
