/* Stand-in for the app's UI runtime: the item click listener of this package's lists (ui.base.ListPage). */
package framework.android.core;

public interface ItemSelector {

    interface SelectListener extends ui.base.ListPage.ItemClick<BaseViewPage> {
    }
}
