/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package framework.android.core;

import android.content.Context;

public class DividerView extends ui.base.LayoutPage {

    public DividerView(Context context) {
        super(context);
    }
}
