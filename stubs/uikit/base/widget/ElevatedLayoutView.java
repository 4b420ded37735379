/* Stand-in for the app's UI runtime: a layout raised above its parent by an elevation. */
package uikit.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ElevatedLayoutView extends ui.base.LayoutPage {

    public ElevatedLayoutView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new FrameLayout(context);
    }

    public void setCardElevation(int elevation) {
        setElevation(elevation);
    }
}
