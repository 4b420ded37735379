/* Stand-in for the app's UI runtime: a layout with a page that slides in from the start edge, over
 * androidx's DrawerLayout. */
package uikit.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerLayoutView extends ui.base.LayoutPage {

    public DrawerLayoutView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new DrawerLayout(context);
    }

    /** Places the page's layout as the drawer, then lets the page fill in its data. */
    public void setDrawerPage(ui.base.ItemHolder page) {
        View drawer = page.getLayout().getView();
        getView().addView(drawer, new DrawerLayout.LayoutParams(drawer.getLayoutParams().width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        page.setupData();
    }

    public void openDrawer() {
        ((DrawerLayout) view).openDrawer(GravityCompat.START);
    }
}
