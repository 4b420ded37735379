/* Stand-in for the app's UI runtime: the list helpers (ui.base.Lists), under this package's name. */
package toolkit.data.collection;

public class ListUtils extends ui.base.Lists {
}
