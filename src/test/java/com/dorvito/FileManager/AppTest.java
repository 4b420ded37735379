package com.dorvito.FileManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test starts on an empty /storage/emulated/0, with the app's shared state as at its start and
 * its notice server setting on a local port where nothing answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void emptyPhone() throws IOException {
        // Deletes everything a previous test left before Phone.useStorage sets the storage up
        // again.
        delete(Phone.STORAGE);
        Phone.useStorage();
        Phone.useNoticeServer("http://127.0.0.1:9");
        // StorageConfig's fields are static, so they outlive a test within the same JVM. The shown
        // directory keeps its trailing slash, while the clicked path has none.
        StorageConfig.listedPaths.clear();
        StorageConfig.shownDirectory = "/storage/emulated/0/";
        StorageConfig.clickedPath = "/storage/emulated/0";
        StorageConfig.selectedPath = "";
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children go first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    /** Makes a file under the storage root with the given text. */
    static File file(String path, String text) throws IOException {
        File file = new File(Phone.STORAGE, path);
        // mkdirs lets paths such as "b/c.txt" be written into folders that do not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
