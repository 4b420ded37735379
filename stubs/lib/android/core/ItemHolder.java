/* Stand-in for the app's UI runtime: the item holder, under this package's name. */
package lib.android.core;

import android.content.Context;

public abstract class ItemHolder extends uikit.base.widget.ItemHolder {

    public ItemHolder(Context context) {
        super(context);
    }
}
