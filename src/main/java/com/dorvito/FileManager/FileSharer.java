package com.dorvito.FileManager;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Offers a file to other apps: ACTION_SEND with a content Uri from the app's FileProvider, through
 * the system chooser.
 */
public class FileSharer {

    public static void share(Activity activity, String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileSizeUtils.getExtension(path).toLowerCase());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type == null ? "*/*" : type);
        // The authority must match the FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a path outside its configured roots.
        send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        // Without this grant the receiving app cannot open the content Uri.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, new File(path).getName()));
    }
}
