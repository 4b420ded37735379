/* Stand-in for the app's UI runtime: the view page type of this package, which ui.base.BaseViewPage implements. */
package uikit.app.core;

public interface BaseViewPage {

    interface ClickCallback extends ui.base.BaseViewPage.Click {
    }
}
