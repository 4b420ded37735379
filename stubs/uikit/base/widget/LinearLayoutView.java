/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package uikit.base.widget;

import android.content.Context;

public class LinearLayoutView extends ui.base.LayoutPage {

    public LinearLayoutView(Context context) {
        super(context);
    }
}
