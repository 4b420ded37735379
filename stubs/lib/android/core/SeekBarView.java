/* Stand-in for the app's UI runtime: a seek bar that also lays out the pages added to it, below the bar. */
package lib.android.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

public class SeekBarView extends ui.base.LayoutPage {

    private SeekBar seekBar;

    public SeekBarView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        ViewGroup layout = (ViewGroup) super.onCreateView(context);
        seekBar = new SeekBar(context);
        layout.addView(seekBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setMaxProgress(int max) { seekBar.setMax(max); }
    public void setProgress(int progress) { seekBar.setProgress(progress); }
}
