/* Stand-in for the app's UI runtime: a list (ui.base.ListPage). */
package uikit.base.widget;

import android.content.Context;

public class ListComponentView extends ui.base.ListPage {

    public ListComponentView(Context context) {
        super(context);
    }

    public interface ItemFactory extends Factory<ItemHolder> {
    }
}
