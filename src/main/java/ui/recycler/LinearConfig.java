/*
 * Supplies a RecyclerConfig preset with a vertical, non-reversed LinearLayoutManager; getLM
 * returns it cast to that type.
 */
package ui.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearConfig extends RecyclerConfig {
    public LinearConfig(Context context) {
        super(context);
        布局管理器 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);//默认纵向，可在外部复写赋值覆盖

    }
    @Override
    public LinearLayoutManager getLM(){
        return ((LinearLayoutManager) 布局管理器);
    }
}
