/* Stand-in for the app's UI runtime: the item click listener of this package's lists (ui.base.ListPage). */
package ui.framework.core;

public interface AbsListComponent {

    interface ItemClickListener extends ui.base.ListPage.ItemClick<Component> {
    }
}
