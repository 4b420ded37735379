/* Stand-in for the app's UI runtime: the file and storage helpers (ui.base.Files), under this package's name. */
package ui.framework.core;

public class Storage extends ui.base.Files {
}
