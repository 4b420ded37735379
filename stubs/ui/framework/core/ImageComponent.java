/* Stand-in for the app's UI runtime: an image view (ui.base.ImagePage). */
package ui.framework.core;

import android.content.Context;

public class ImageComponent extends ui.base.ImagePage {

    public ImageComponent(Context context) {
        super(context);
    }
}
