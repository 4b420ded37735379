/* Stand-in for the app's UI runtime: a text label (ui.base.TextPage). */
package lib.android.core;

import android.content.Context;

public class LabelView extends ui.base.TextPage {

    public LabelView(Context context) {
        super(context);
    }
}
