package com.dorvito.FileManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Asks another app for any file, then turns the Uri of its answer into a path: a file Uri, or a
 * document of the external storage provider ("primary:dir/name" or "VOLUME-ID:dir/name").
 */
public class FilePicker {

    /**
     * CATEGORY_OPENABLE limits the answers to Uris that can be opened as a stream. The result
     * comes back to the activity's onActivityResult under requestCode.
     */
    public void pickFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked file's path; empty when the pick was cancelled or names no file on the storage. */
    public String getPickedPath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return "";
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // The limit of 2 keeps any later ':' in the path. An id without ':' gives one part, so
            // the path ends in "/".
            String[] document = DocumentsContract.getDocumentId(uri).split(":", 2);
            // "primary:Download/a.txt" becomes "<external storage>/Download/a.txt", and
            // "1A2B-3C4D:x.pdf" becomes "/storage/1A2B-3C4D/x.pdf".
            String volume = "primary".equalsIgnoreCase(document[0])
                    ? Environment.getExternalStorageDirectory().getPath() : "/storage/" + document[0];
            return volume + "/" + (document.length > 1 ? document[1] : "");
        }
        // A Uri from any other provider gives "", the same as a cancelled pick.
        return "";
    }
}
