/* Stand-in for the app's UI runtime: a grid (ui.base.ListPage over android's GridView). */
package framework.android.core;

import android.content.Context;
import android.view.View;

public class GridView extends ui.base.ListPage {

    public GridView(Context context) {
        super(context);
    }

    public interface ItemFactory extends Factory<ItemHolder> {
    }

    @Override
    public View onCreateView(Context context) {
        return new android.widget.GridView(context);
    }

    public void setColumnCount(int columns) {
        ((android.widget.GridView) view).setNumColumns(columns);
    }
}
