/* Stand-in for the app's UI runtime: the base of its lists and grid, over android's ListView. Each
 * row comes from the item factory as an ItemHolder, whose layout is the row's view. */
package ui.base;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public class ListPage extends BaseViewPage {

    /** What every runtime item factory is; H is the package's ItemHolder type. */
    public interface Factory<H> {
        H dispatch(int index, H recycled);
    }

    /** What every runtime item click listener is; P is the package's view page type. */
    public interface ItemClick<P> {
        void dispatch(P page, int index);
    }

    private int count;
    private Factory<ItemHolder> factory;
    private boolean scrollable = true;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return factory == null ? 0 : count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View recycled, ViewGroup parent) {
            ItemHolder holder = factory.dispatch(position, recycled == null ? null : (ItemHolder) recycled.getTag());
            View row = holder.getLayout().getView();
            row.setTag(holder);
            return row;
        }
    };

    public ListPage(Context context) {
        super(context);
        getView().setAdapter(adapter);
        view.setOnTouchListener((v, event) -> !scrollable && event.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public View onCreateView(Context context) {
        return new ListView(context);
    }

    @Override
    public AbsListView getView() {
        return (AbsListView) view;
    }

    @SuppressWarnings("unchecked")
    public void setItemFactory(Factory<? extends ItemHolder> itemFactory) {
        factory = (Factory<ItemHolder>) itemFactory;
        adapter.notifyDataSetChanged();
    }

    public void setItemCreator(Factory<? extends ItemHolder> itemFactory) { setItemFactory(itemFactory); }

    public void setItemCount(int itemCount) {
        count = itemCount;
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<?> items) { setItemCount(items.size()); }
    public void setItems(Object[] items) { setItemCount(items.length); }
    public void setData(List<?> items) { setItemCount(items.size()); }
    public void setData(Object[] items) { setItemCount(items.length); }

    /** Hands the clicked row's layout and position to the listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setOnItemClickCallback(ItemClick<?> click) {
        getView().setOnItemClickListener((parent, row, position, id) ->
                ((ItemClick) click).dispatch(((ItemHolder) row.getTag()).getLayout(), position));
    }

    public void setItemClickListener(ItemClick<?> click) { setOnItemClickCallback(click); }
    public void setSelectListener(ItemClick<?> click) { setOnItemClickCallback(click); }

    public void setScrollEnabled(boolean enabled) { scrollable = enabled; }
    public void setScrollable(boolean enabled) { scrollable = enabled; }
    public void setVerticalScrollable(boolean enabled) { scrollable = enabled; }
    public void setHorizontalScrollable(boolean enabled) { }

    public void setDividerVisible(boolean visible) {
        ((ListView) view).setDividerHeight(visible ? 1 : 0);
    }

    public void setDividerEnabled(boolean visible) { setDividerVisible(visible); }
    public void setHasFooter(boolean footer) { ((ListView) view).setFooterDividersEnabled(footer); }
}
