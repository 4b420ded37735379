/*
 * Holds a layout manager and an item event listener for a recycler setup; subclasses assign the
 * manager in their constructors, and getLM returns it unchanged.
 */
package ui.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ui.base.BaseConfig;

public class RecyclerConfig extends BaseConfig {
    public  RecyclerView.LayoutManager 布局管理器;
    public RecyclerConfig(Context context) {
        super(context);
    }
    public RecyclerView.LayoutManager getLM(){
        return 布局管理器;
    }

    public ItemEventListener listener;
    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

}
