/* Stand-in for the app's UI runtime: a box (a card) around its content, with rounded corners. */
package framework.android.core;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class BoxView extends ui.base.LayoutPage {

    public BoxView(Context context) {
        super(context);
    }

    /** A box's padding is the rounding of its corners, in dp: its content fills it to the edge. */
    @Override
    public void setPadding(int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View box, Outline outline) {
                outline.setRoundRect(0, 0, box.getWidth(), box.getHeight(), dp(radius));
            }
        });
        view.setClipToOutline(true);
    }
}
