/* Stand-in for the app's UI runtime: the file and storage helpers (ui.base.Files), under this package's name. */
package corelib.base.util;

public class FileHelper extends ui.base.Files {
}
