/* Stand-in for the app's UI runtime: a layout whose children are placed by relative rules. */
package framework.android.core;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class ContainerView extends ui.base.LayoutPage {

    public ContainerView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new RelativeLayout(context);
    }
}
