/* Stand-in for the app's UI runtime: the list helpers (ui.base.Lists), under this package's name. */
package corelib.base.util;

public class ArrayUtils extends ui.base.Lists {
}
