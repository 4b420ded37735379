/* Stand-in for the app's UI runtime: a text label (ui.base.TextPage). */
package uikit.base.widget;

import android.content.Context;

public class TextLabelView extends ui.base.TextPage {

    public TextLabelView(Context context) {
        super(context);
    }
}
