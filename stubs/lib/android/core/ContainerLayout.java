/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package lib.android.core;

import android.content.Context;

public class ContainerLayout extends ui.base.LayoutPage {

    public ContainerLayout(Context context) {
        super(context);
    }
}
