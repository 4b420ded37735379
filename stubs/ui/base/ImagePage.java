/* Stand-in for the app's UI runtime: the base of its image views, an ImageView. */
package ui.base;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

public class ImagePage extends BaseViewPage {

    public ImagePage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new ImageView(context);
    }

    @Override
    public ImageView getView() {
        return (ImageView) view;
    }

    public void setImageResource(int id) { getView().setImageResource(id); }
    public void setImageId(int id) { setImageResource(id); }
    public void setImage(int id) { setImageResource(id); }
    public void setImagePath(String path) { getView().setImageBitmap(BitmapFactory.decodeFile(path)); }
}
