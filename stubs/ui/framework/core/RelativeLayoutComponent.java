/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package ui.framework.core;

import android.content.Context;

public class RelativeLayoutComponent extends ui.base.LayoutPage {

    public RelativeLayoutComponent(Context context) {
        super(context);
    }
}
