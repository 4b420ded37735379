/* Stand-in for the app's UI runtime: the view page type of this package, which ui.base.BaseViewPage implements. */
package uikit.base.widget;

public interface BaseViewPage {

    interface OnClickCallback extends ui.base.BaseViewPage.Click {
    }
}
