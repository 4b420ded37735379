/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package ui.framework.core;

import android.content.Context;

public class LinearLayoutComponent extends ui.base.LayoutPage {

    public LinearLayoutComponent(Context context) {
        super(context);
    }
}
