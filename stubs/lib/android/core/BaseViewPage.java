/* Stand-in for the app's UI runtime: the view page type of this package, which ui.base.BaseViewPage implements. */
package lib.android.core;

public interface BaseViewPage {

    interface OnClickListener extends ui.base.BaseViewPage.Click {
    }
}
