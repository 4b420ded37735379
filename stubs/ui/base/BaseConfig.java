/* Stand-in for the app's UI runtime: the base of its component configurations. */
package ui.base;

import android.content.Context;

public class BaseConfig {

    protected final Context context;

    public BaseConfig(Context context) {
        this.context = context;
    }
}
