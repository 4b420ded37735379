/* Stand-in for the app's UI runtime (no registry serves it): the one base of every view page. Each
 * runtime package's BaseViewPage and Component name is an interface that this class implements. */
package ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewPage implements uikit.base.widget.BaseViewPage, uikit.app.core.BaseViewPage,
        lib.android.core.BaseViewPage, framework.android.core.BaseViewPage, ui.framework.core.Component {

    /** What every runtime click callback is: the packages' named callbacks extend it. */
    public interface Click {
        void dispatch();
    }

    protected View view;

    public BaseViewPage(Context context) {
        view = onCreateView(context);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    }

    public abstract View onCreateView(Context context);

    public View getView() {
        return view;
    }

    public void onItemClick() {
    }

    public void onItemLongClick() {
    }

    protected int dp(double value) {
        return (int) Math.round(value * view.getResources().getDisplayMetrics().density);
    }

    /** Negative sizes are the MATCH_PARENT and WRAP_CONTENT constants, positive ones are dp. */
    private int size(int value) {
        return value < 0 ? value : dp(value);
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = size(width);
        view.setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = size(height);
        view.setLayoutParams(lp);
    }

    public void setWidthDp(int width) { setWidth(width); }
    public void setHeightDp(int height) { setHeight(height); }
    public void setLayoutWidth(int width) { setWidth(width); }
    public void setLayoutHeight(int height) { setHeight(height); }
    public void setFixedWidth(int width) { setWidth(width); }
    public void setFixedHeight(int height) { setHeight(height); }

    public void setBackgroundColor(int color) { view.setBackgroundColor(color); }
    public void setBgColor(int color) { view.setBackgroundColor(color); }

    public void setClickable(boolean clickable) { view.setClickable(clickable); }
    public void setClickEnabled(boolean clickable) { view.setClickable(clickable); }

    public void setClickListener(Click click) { view.setOnClickListener(v -> click.dispatch()); }
    public void setClickCallback(Click click) { setClickListener(click); }
    public void setOnClickCallback(Click click) { setClickListener(click); }
    public void setOnClick(Click click) { setClickListener(click); }

    /** The id that the relative rules of a parent name this page by. */
    public void setComponentId(int id) { view.setId(id); }
    public void setIndex(int id) { view.setId(id); }

    public void setVisible(boolean visible) { view.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setElevation(int elevation) { view.setElevation(dp(elevation)); }
    public void setPadding(int padding) { view.setPadding(dp(padding), dp(padding), dp(padding), dp(padding)); }

    public void setScrollBarEnabled(boolean enabled) {
        view.setVerticalScrollBarEnabled(enabled);
        view.setHorizontalScrollBarEnabled(enabled);
    }

    /** Display modes of the runtime's own theme engine, which this stand-in does not have. */
    public void setAlignment(int mode) { }
    public void setStyle(int mode) { }
    public void setDisplayMode(int mode) { }
}
