/* Stand-in for the app's UI runtime: a text label (ui.base.TextPage). */
package framework.android.core;

import android.content.Context;

public class TextView extends ui.base.TextPage {

    public TextView(Context context) {
        super(context);
    }
}
