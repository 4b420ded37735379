/*
 * Exercises ItemAdapter on a real RecyclerView laid out at 400 by 200, under a linear and a flex
 * layout manager. The adapter helper makes every callback write into events, so the tests read
 * back view creation, rebinding, clicks and long clicks in order, while binding writes each row's
 * position into its text. Rows are 50 high, so four fit in the linear list. Clicks are expected to
 * report a row's current position, checked after a scroll and after an insert; a last test expects
 * layout to fail when no view creator is set.
 */
package com.dorvito.FileManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.base.ItemHolder;
import ui.base.LayoutPage;
import ui.base.TextPage;
import ui.recycler.FlexConfig;
import ui.recycler.ItemAdapter;
import ui.recycler.LinearConfig;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTest {

    /**
     * Shared by all the adapter's listeners; tests clear it between phases to read each phase
     * alone.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** A row: a layout holding a text of 100 x 50. */
    static class Row extends ItemHolder {
        /**
         * Fixed at 100 by 50, which sets every row's height, and its width in the flex layout.
         */
        TextPage text;

        Row(Context context) {
            super(context);
        }

        @Override
        public void onInit() {
            // The layout is set first because the text is added through getLayout().
            setLayout(new LayoutPage(context));
            text = new TextPage(context);
            text.setWidth(100);
            text.setHeight(50);
            getLayout().addComponent(text);
        }
    }

    /** An adapter over n items whose rows show their position and whose events are written down. */
    private final ArrayList<Object> items = new ArrayList<>();

    /**
     * Appends to the items field; each test builds one adapter, so the data holds exactly n items.
     */
    private ItemAdapter adapter(int n) {
        items.addAll(Collections.nCopies(n, "item"));
        ItemAdapter adapter = new ItemAdapter(items);
        adapter.setViewCreator(type -> {
            events.add("create");
            return new Row(context);
        });
        adapter.setBindListener((type, holder, position) -> ((Row) holder).text.setText("row " + position));
        // Logged as old>new position, which shows a reused holder being rebound.
        adapter.setChangeListener((type, holder, position, old) -> events.add("change " + old + ">" + position));
        adapter.setClickListener((holder, position) -> events.add("click " + position));
        adapter.setLongClickListener((holder, position) -> events.add("long " + position));
        adapter.setClickEnabled(true);
        adapter.setLongClickEnabled(true);
        return adapter;
    }

    /**
     * Children appear only once the list is measured and laid out, so layout runs after the
     * manager and adapter are set.
     */
    private static RecyclerView show(RecyclerView list, RecyclerView.LayoutManager manager, ItemAdapter adapter) {
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Exactly 400 by 200: 200 / 50 gives four linear rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 200);
    }

    /**
     * Maps each attached child back to its Row through the adapter's view holder.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((Row) ((ItemAdapter.VH) list.getChildViewHolder(list.getChildAt(i))).itemHolder).text.getText());
        }
        return texts;
    }

    @Test
    public void linearListBindsClicksAndReusesRowsAndClicksGiveTheCurrentPosition() {
        ItemAdapter adapter = adapter(20);
        RecyclerView list = show(new RecyclerView(context), new LinearConfig(context).getLM(), adapter);
        assertEquals(List.of("row 0", "row 1", "row 2", "row 3"), texts(list));
        assertEquals(50, list.getChildAt(1).getTop());
        list.getChildAt(1).performClick();
        list.getChildAt(2).performLongClick();
        // After a click on row 1 and then a long click on row 2, clickedLayout holds row 2's
        // layout.
        assertSame(((ItemAdapter.VH) list.getChildViewHolder(list.getChildAt(2))).itemHolder.getLayout(), adapter.clickedLayout);
        // Four creates, one per visible row, before any click.
        assertEquals(List.of("create", "create", "create", "create", "click 1", "long 2"), events);

        events.clear();
        // 600 px is 12 rows of 50, so rows 12 to 15 show.
        list.scrollBy(0, 600);
        assertEquals(List.of("row 12", "row 13", "row 14", "row 15"), texts(list));
        // containsAll, because which other reused holders are rebound depends on the recycler's
        // pool.
        assertTrue(events.toString(), events.containsAll(List.of("change 0>7", "change 8>15")));
        events.clear();
        list.getChildAt(0).performClick();
        // The first child now stands for position 12.
        assertEquals(List.of("click 12"), events);

        items.add(0, "new");
        // The front insert moves that same child to position 13; its click must report the new
        // position, not the one it was bound at.
        adapter.notifyItemInserted(0);
        layout(list);
        events.clear();
        list.getChildAt(0).performClick();
        assertEquals(List.of("click 13"), events);
    }

    @Test
    public void flexListWrapsRowsInFlexParamsAndFallbackCountWinsOverTheData() throws Exception {
        ItemAdapter adapter = adapter(20);
        // The private fallbackCount is set by reflection; at 6 it wins over the 20 items as the
        // number of rows.
        java.lang.reflect.Field fallbackCount = ItemAdapter.class.getDeclaredField("fallbackCount");
        fallbackCount.setAccessible(true);
        fallbackCount.setInt(adapter, 6);
        RecyclerView list = show(new RecyclerView(context), new FlexConfig(context).getLM(), adapter);
        // Six 100-wide rows wrap four to a 400-wide line, so two lines of 50 hold all six, and row
        // 5 sits on the second line at top 50.
        assertEquals(6, list.getChildCount());
        View last = list.getChildAt(5);
        assertTrue(last.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams);
        assertEquals(50, last.getLayoutParams().height);
        assertEquals(50, last.getTop());
        last.performClick();
        assertEquals("click 5", events.get(events.size() - 1));
    }

    @Test
    public void rowsCannotBeMadeWithoutAViewCreator() {
        // No view creator is set, so making a row must fail.
        ItemAdapter adapter = new ItemAdapter(new ArrayList<>(List.of("item")));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearConfig(context).getLM());
        list.setAdapter(adapter);
        // Only the message's start is checked, since the rest may vary.
        assertTrue(assertThrows(RuntimeException.class, () -> layout(list)).getMessage().startsWith("关联视图错误"));
    }
}
