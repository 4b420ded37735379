/* Stand-in for the app's UI runtime: the item click listener of this package's lists (ui.base.ListPage). */
package lib.android.core;

public interface ListEvents {

    interface ItemClickListener extends ui.base.ListPage.ItemClick<BaseViewPage> {
    }
}
