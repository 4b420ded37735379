/* Stand-in for the app's UI runtime: an image view (ui.base.ImagePage). */
package framework.android.core;

import android.content.Context;

public class ImageView extends ui.base.ImagePage {

    public ImageView(Context context) {
        super(context);
    }
}
