/* Stand-in for the app's UI runtime: the view page type of this package, which ui.base.BaseViewPage implements. */
package framework.android.core;

public interface BaseViewPage {

    interface ClickListener extends ui.base.BaseViewPage.Click {
    }
}
