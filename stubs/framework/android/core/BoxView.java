/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package framework.android.core;

import android.content.Context;

public class BoxView extends ui.base.LayoutPage {

    public BoxView(Context context) {
        super(context);
    }
}
