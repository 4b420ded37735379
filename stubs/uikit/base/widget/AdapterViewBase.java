/* Stand-in for the app's UI runtime: the item click listener of this package's lists (ui.base.ListPage). */
package uikit.base.widget;

public interface AdapterViewBase {

    interface OnItemClickCallback extends ui.base.ListPage.ItemClick<BaseViewPage> {
    }
}
