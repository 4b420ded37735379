/* Stand-in for the app's UI runtime: a text label (ui.base.TextPage). */
package ui.framework.core;

import android.content.Context;

public class TextComponent extends ui.base.TextPage {

    public TextComponent(Context context) {
        super(context);
    }
}
