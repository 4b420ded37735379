/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package lib.android.core;

import android.content.Context;

public class RowLayout extends ui.base.LayoutPage {

    public RowLayout(Context context) {
        super(context);
    }
}
