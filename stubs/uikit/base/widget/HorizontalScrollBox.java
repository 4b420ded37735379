/* Stand-in for the app's UI runtime: a layout that scrolls its content sideways. */
package uikit.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HorizontalScrollBox extends ui.base.LayoutPage {

    public HorizontalScrollBox(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new HorizontalScrollView(context);
    }
}
