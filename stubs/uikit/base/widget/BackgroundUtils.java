/* Stand-in for the app's UI runtime: background helpers. */
package uikit.base.widget;

import android.graphics.drawable.GradientDrawable;

public class BackgroundUtils {

    /** A solid background whose corners (top left, top right, bottom right, bottom left) are rounded by dp radii. */
    public static void setRoundedBackground(ui.base.BaseViewPage page, int color, double topLeft, double topRight,
            double bottomRight, double bottomLeft) {
        float density = page.getView().getResources().getDisplayMetrics().density;
        float[] radii = new float[8];
        double[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 8; i++) {
            radii[i] = (float) corners[i / 2] * density;
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(radii);
        page.getView().setBackground(background);
    }
}
