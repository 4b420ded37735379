/* Stand-in for the app's UI runtime: a list (ui.base.ListPage). */
package lib.android.core;

import android.content.Context;

public class ListContainer extends ui.base.ListPage {

    public ListContainer(Context context) {
        super(context);
    }

    public interface ItemFactory extends Factory<ItemHolder> {
    }
}
