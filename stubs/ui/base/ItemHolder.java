/* Stand-in for the app's UI runtime: the base of every item holder (list rows, grid cells, pages
 * such as the drawer's), which builds its layout in onInit when it is made. */
package ui.base;

import android.content.Context;

public abstract class ItemHolder {

    protected Context context;
    private LayoutPage layout;

    public ItemHolder(Context context) {
        this.context = context;
        onInit();
    }

    public abstract void onInit();

    /** Runs once the holder has been made and placed, when its data can be filled in. */
    public void setupData() {
    }

    public Context getContext() {
        return context;
    }

    public void setLayout(LayoutPage layout) {
        this.layout = layout;
    }

    public LayoutPage getLayout() {
        return layout;
    }
}
