/* Stand-in for the app's UI runtime: a list (ui.base.ListPage). */
package uikit.app.core;

import android.content.Context;

public class ActionListView extends ui.base.ListPage {

    public ActionListView(Context context) {
        super(context);
    }

    public interface ItemFactory extends Factory<ItemHolder> {
    }
}
