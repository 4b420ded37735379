/* Stand-in for the app's UI runtime: its file and storage helpers over java.io, written once; each
 * package's FileUtils, FileOperations, FileHelper, StorageUtils, Storage and StorageDirs is this. */
package ui.base;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Files {

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStoragePath() { return getSdcardPath(); }
    public static String getRootPath() { return getSdcardPath(); }
    public static String getExternalRoot() { return getSdcardPath(); }
    public static long getTotalBytes() { return Environment.getExternalStorageDirectory().getTotalSpace(); }
    public static long getFreeBytes() { return Environment.getExternalStorageDirectory().getFreeSpace(); }

    public static boolean createDirectory(String path) { return new File(path).mkdirs(); }
    public static String getName(String path) { return new File(path).getName(); }
    public static String getFileName(String path) { return getName(path); }
    public static String getDisplayName(String path) { return getName(path); }
    public static long getSize(String path) { return new File(path).length(); }
    public static long getFileSize(String path) { return getSize(path); }
    public static boolean isDirectory(String path) { return new File(path).isDirectory(); }
    public static String getParentPath(File file) { return file.getParent(); }
    public static boolean delete(String path) { return new File(path).delete(); }
    public static boolean move(String from, String to) { return new File(from).renameTo(new File(to)); }
    public static boolean rename(String from, String to) { return move(from, to); }

    /** The paths of a folder's entries; none when it is not a folder. */
    public static String[] listFiles(String folder) {
        File[] entries = new File(folder).listFiles();
        String[] paths = new String[entries == null ? 0 : entries.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = entries[i].getPath();
        }
        return paths;
    }

    /** Writes text to the file at path, in UTF-8. */
    public static boolean copyFile(String path, String text) {
        try {
            java.nio.file.Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.w("Files", "cannot write " + path, e);
            return false;
        }
    }

    /** The file's text in the given charset; empty when it cannot be read. */
    public static String readText(String path, String charset) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), Charset.forName(charset));
        } catch (IOException e) {
            Log.w("Files", "cannot read " + path, e);
            return "";
        }
    }

    public static String readFile(String path, String charset) { return readText(path, charset); }
}
