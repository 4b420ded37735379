/*
 * Configures a RecyclerConfig whose layout manager is a Flexbox manager laid out in reversed rows,
 * and offers setters that forward flex direction, wrapping, justification and item alignment to
 * it. The constructor installs the manager and getLM casts it back. Each setter goes through
 * getLM, so all of them need 布局管理器 to still hold a FlexboxLayoutManager.
 */
package ui.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class FlexConfig extends RecyclerConfig {

    public FlexConfig(Context context) {
        super(context);

        //复写generateLayoutParams，按传入参数的类型生成FlexboxLayoutManager.LayoutParams
        布局管理器 = new   FlexboxLayoutManager(context,FlexDirection.ROW_REVERSE) {
            @Override
            public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
                // RecyclerView.LayoutParams extends MarginLayoutParams, so it must be tested
                // first; otherwise it would fall into the margin branch.
                if (lp instanceof RecyclerView.LayoutParams) {
                    return new FlexboxLayoutManager.LayoutParams((RecyclerView.LayoutParams) lp);
                } else if (lp instanceof ViewGroup.MarginLayoutParams) {
                    return new FlexboxLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
                } else {
                    return new FlexboxLayoutManager.LayoutParams(lp);
                }
            }
        };//可在外部复写赋值覆盖

    }
    @Override
    public   FlexboxLayoutManager getLM(){
        return ((  FlexboxLayoutManager) 布局管理器);
    }


    public final void setFlexDirection(int flexDirection) {
        getLM().setFlexDirection(flexDirection);
    }
    public final void setFlexWrap(boolean isWrap) {
        // Maps the boolean onto FlexWrap: true gives WRAP, false gives NOWRAP.
        getLM().setFlexWrap(isWrap ? FlexWrap.WRAP : FlexWrap.NOWRAP);
    }
    public final void setJustifyContent(int justifyContent) {
        getLM().setJustifyContent(justifyContent);
    }
    public final void setAlignItems(int alignItems) {
        getLM().setAlignItems(alignItems);
    }

}
