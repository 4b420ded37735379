/* Stand-in for the app's UI runtime: the file and storage helpers (ui.base.Files), under this package's name. */
package lib.android.core;

public class StorageUtils extends ui.base.Files {
}
