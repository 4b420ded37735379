/* Stand-in for the app's UI runtime: an image view (ui.base.ImagePage). */
package lib.android.core;

import android.content.Context;

public class IconView extends ui.base.ImagePage {

    public IconView(Context context) {
        super(context);
    }
}
