/*
 * Drives a RecyclerView from an item list or a fixed count, and hands every decision to pluggable
 * callbacks. A ViewTypeProvider picks each position's type, a ViewCreator builds the ItemHolder
 * for a type, and bind, change, click and long-click listeners receive the events. RecyclerView
 * calls getItemViewType, then onCreateViewHolder, then onBindViewHolder. The VH wrapper remembers
 * its last bound position, so a rebind to a new position raises a change event before the bind
 * event. Click handlers are attached only once they have been enabled, and each click records the
 * clicked layout.
 */
package ui.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.base.BaseViewPage;
import ui.base.ItemHolder;

public class ItemAdapter extends RecyclerView.Adapter {
    //数据（优先按照额外规定，其次通过数据控制）进行RecyclerView内部的数据条数控制/渲染
    private ArrayList<Object> items;
    //额外规定总item数量，默认-1（全依赖数据来控制），规定后items为null也能展示item
    private int fallbackCount = -1;

    //按需决定各事件启用/禁用（默认全禁用）
    boolean isClick;
    boolean isLongClick;

    int lastPosition;
    public final void setClickEnabled(boolean enabled){
        isClick = enabled;
    }
    public final void setLongClickEnabled(boolean enabled){
        isLongClick = enabled;
    }


    //按需为各事件监听接口传进来
    private ViewTypeProvider viewTypeProvider;
    private ViewCreator viewCreator;
    private OnItemBindListener bindListener;
    private OnItemChangeListener changeListener;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    private ItemEventListener listener;//全局事件监听

    public ItemAdapter() {}
    public ItemAdapter(ArrayList data) {
        items = data;
    }
    public void setListener(ItemEventListener listener){
        this.listener = listener;
    }
    /**
     * Holds the layout of the most recently clicked or long-clicked item; it is null until the
     * first such event and is never cleared.
     */
    public BaseViewPage clickedLayout = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no ViewCreator set, createItemHolder returns null and this throws, so a creator
        // must be set before the list is shown.
        ItemHolder baseItemHolder = createItemHolder(viewType);
        if (baseItemHolder == null) {
            throw new RuntimeException("关联视图错误，请检查适配器“关联视图”事件是否正确以及容器是否不为空");
        }
        // 创建ViewHolder
        return new VH(baseItemHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        lastPosition = position;

        // 获取当前Item的类型（如果有自定义类型）
        int viewType = getItemViewType(position);
        // 强制转换为VH
        final VH vh = (VH) holder;
        // ViewHolder被复用且之前绑定的位置与当前位置不同时，分发改变事件
        if (vh.boundPosition != position && vh.boundPosition != -1) {
            // Fires only for a reused holder whose last position differs; boundPosition stays -1
            // until the first bind, so first binds skip this.
            dispatchChange(viewType, vh.itemHolder, position, vh.boundPosition);
        }
        // 分发绑定事件，允许外部代码在Item绑定时执行自定义逻辑
        dispatchBind(viewType, vh.itemHolder, position);

        // isClick is read at bind time and the listener replaces any earlier one on the reused
        // view, so toggling it affects only rows bound afterwards.
        if (isClick) {
            // 设置Item的点击事件
            vh.itemHolder.getLayout().getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays right when items move
                    // without a rebind.
                    dispatchClick(vh.itemHolder,vh.getBindingAdapterPosition()); // 分发点击事件
                    // The external click listener runs before this assignment, so while it runs
                    // clickedLayout still holds the previously clicked item.
                    clickedLayout = vh.itemHolder.getLayout();
                    clickedLayout.onItemClick();
                }
            });
        }
        // 设置Item的长按事件
        if (isLongClick) {
            vh.itemHolder.getLayout().getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    dispatchLongClick(vh.itemHolder,vh.getBindingAdapterPosition()); // 分发长按事件

                    clickedLayout = vh.itemHolder.getLayout();
                    clickedLayout.onItemLongClick();

                    // Returning true consumes the long press, so the view does not also fire a
                    // click for it.
                    return true; // 返回true表示已处理长按事件
                }
            });
        }

        // 更新当前ViewHolder绑定的Item位置
        vh.boundPosition = position;
    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
    //条目数量：规定了fallbackCount时按它，否则按items集合大小
    @Override
    public int getItemCount() {
        // Example: items of size 3 with fallbackCount 5 gives 5; size 3 with -1 gives 3; items
        // null with -1 gives 0.
        if (items != null && fallbackCount == -1) {
            return items.size();
        }
        return fallbackCount == -1 ? 0 : fallbackCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a ViewTypeProvider every position gets type 0, so a single ViewCreator branch
        // serves all rows.
        return dispatchViewType(position);
    }


    /**
     * boundPosition is the last bound position, -1 means never bound; it feeds the change check in
     * onBindViewHolder.
     */
    public class VH extends RecyclerView.ViewHolder {
        public ItemHolder itemHolder; // 存储Item及其数据的容器
        // 记录ViewHolder当前绑定的数据位置，默认为未绑定状态（-1）
        public int boundPosition = -1;
        public VH(ItemHolder itemHolder) {
            // itemHolder must already have its layout and view built, or this call fails before
            // the holder is stored.
            super(itemHolder.getLayout().getView()); // 将Item的视图传递给父类
            this.itemHolder = itemHolder; // 保存ItemHolder对象

            //将第1个子视图的布局参数传递给外层的视图组
            if (this.itemHolder.getLayout().getView().getChildCount() >= 1){
                // Copies only the first child's width and height into plain
                // ViewGroup.LayoutParams, so the child's margins are not carried over; a view with
                // no children keeps its own params.
                this.itemHolder.getLayout().getView().setLayoutParams(new ViewGroup.LayoutParams(this.itemHolder.getLayout().getView().getChildAt(0).getLayoutParams()));
            }
        }

    }




    public interface ViewTypeProvider {
        int dispatch(int position);
    }
    public final void setViewTypeProvider(ViewTypeProvider provider) {
        this.viewTypeProvider = provider;
    }
    public final int dispatchViewType(int position) {
        return viewTypeProvider != null ? viewTypeProvider.dispatch(position) : 0;
    }


    public interface ViewCreator {
        ItemHolder dispatch(int viewType);
    }
    public final void setViewCreator(ViewCreator creator) {
        this.viewCreator = creator;
    }
    public final ItemHolder createItemHolder(int viewType) {
        return viewCreator != null ? viewCreator.dispatch(viewType) : null;
    }


    public interface OnItemBindListener {
        void dispatch(int viewType, ItemHolder baseItemHolder, int position);
    }
    public final void setBindListener(OnItemBindListener listener) {
        this.bindListener = listener;
    }
    public final void dispatchBind(int viewType, ItemHolder baseItemHolder, int position) {
        // Each dispatcher does nothing while its listener is null, so events with no listener set
        // are dropped silently.
        if (bindListener != null) {
            bindListener.dispatch(viewType, baseItemHolder, position);
        }
    }


    public interface OnItemChangeListener {
        void dispatch(int viewType, ItemHolder baseItemHolder, int position,int oldPosition);
    }
    public final void setChangeListener(OnItemChangeListener listener) {
        this.changeListener = listener;
    }
    /**
     * oldPosition is the holder's previous boundPosition and is never -1, because onBindViewHolder
     * filters out first binds.
     */
    public final void dispatchChange(int viewType, ItemHolder baseItemHolder, int position, int oldPosition) {
        if (changeListener != null) {
            changeListener.dispatch(viewType, baseItemHolder, position,oldPosition);
        }
    }


    public interface OnItemClickListener {
        void dispatch(ItemHolder baseItemHolder, int position);
    }
    public final void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
    public final void dispatchClick(ItemHolder baseItemHolder, int position) {
        if (clickListener != null) {
            clickListener.dispatch(baseItemHolder, position);
        }
    }


    // 长按事件监听接口，允许外部类监听Item的长按事件
    public interface OnItemLongClickListener {
        void dispatch(ItemHolder baseItemHolder, int position);
    }
    public final void setLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }
    public final void dispatchLongClick(ItemHolder baseItemHolder, int position) {
        if (longClickListener != null) {
            longClickListener.dispatch(baseItemHolder, position);
        }
    }


}
