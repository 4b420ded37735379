/* Stand-in for the app's UI runtime: a list (ui.base.ListPage). */
package ui.framework.core;

import android.content.Context;

public class ListComponent extends ui.base.ListPage {

    public ListComponent(Context context) {
        super(context);
    }

    public interface ItemCreator extends Factory<ListItem> {
    }
}
