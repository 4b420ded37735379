/* Stand-in for the app's UI runtime: the file and storage helpers (ui.base.Files), under this package's name. */
package uikit.app.core;

public class StorageDirs extends ui.base.Files {
}
