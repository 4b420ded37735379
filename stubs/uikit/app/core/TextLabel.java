/* Stand-in for the app's UI runtime: a text label (ui.base.TextPage). */
package uikit.app.core;

import android.content.Context;

public class TextLabel extends ui.base.TextPage {

    public TextLabel(Context context) {
        super(context);
    }
}
