/* Stand-in for the app's UI runtime: the item holder, under this package's name. */
package ui.framework.core;

import android.content.Context;

public abstract class ListItem extends ui.base.ItemHolder {

    public ListItem(Context context) {
        super(context);
    }
}
