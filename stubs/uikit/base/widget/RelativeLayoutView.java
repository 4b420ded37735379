/* Stand-in for the app's UI runtime: a layout whose children are placed by relative rules. */
package uikit.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutView extends ui.base.LayoutPage {

    public RelativeLayoutView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new RelativeLayout(context);
    }
}
