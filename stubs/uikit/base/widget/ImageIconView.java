/* Stand-in for the app's UI runtime: an image view (ui.base.ImagePage). */
package uikit.base.widget;

import android.content.Context;

public class ImageIconView extends ui.base.ImagePage {

    public ImageIconView(Context context) {
        super(context);
    }
}
