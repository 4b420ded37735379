/* Stand-in for the app's UI runtime: the view page base (ui.base.BaseViewPage) that a page made from one view extends. */
package app.view.page;

import android.content.Context;

public abstract class BaseViewPage extends ui.base.BaseViewPage {

    public BaseViewPage(Context context) {
        super(context);
    }
}
