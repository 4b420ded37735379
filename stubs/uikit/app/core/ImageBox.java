/* Stand-in for the app's UI runtime: an image view (ui.base.ImagePage). */
package uikit.app.core;

import android.content.Context;

public class ImageBox extends ui.base.ImagePage {

    public ImageBox(Context context) {
        super(context);
    }
}
