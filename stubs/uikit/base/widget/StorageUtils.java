/* Stand-in for the app's UI runtime: the file and storage helpers (ui.base.Files), under this package's name. */
package uikit.base.widget;

public class StorageUtils extends ui.base.Files {
}
