/* Stand-in for the app's UI runtime: a layout (ui.base.LayoutPage). */
package uikit.app.core;

import android.content.Context;

public class RootLayout extends ui.base.LayoutPage {

    public RootLayout(Context context) {
        super(context);
    }
}
