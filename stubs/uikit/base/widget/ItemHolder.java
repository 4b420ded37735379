/* Stand-in for the app's UI runtime: the item holder, under this package's name. */
package uikit.base.widget;

import android.content.Context;

public abstract class ItemHolder extends uikit.app.core.ItemHolder {

    public ItemHolder(Context context) {
        super(context);
    }
}
