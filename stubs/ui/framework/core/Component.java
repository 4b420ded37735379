/* Stand-in for the app's UI runtime: the view page type of this package, which ui.base.BaseViewPage implements. */
package ui.framework.core;

public interface Component {

    interface ClickListener extends ui.base.BaseViewPage.Click {
    }
}
