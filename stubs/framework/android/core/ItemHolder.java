/* Stand-in for the app's UI runtime: the item holder, under this package's name. */
package framework.android.core;

import android.content.Context;

public abstract class ItemHolder extends ui.base.ItemHolder {

    public ItemHolder(Context context) {
        super(context);
    }
}
