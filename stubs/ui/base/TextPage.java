/* Stand-in for the app's UI runtime: the base of its text labels, a TextView. */
package ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextPage extends BaseViewPage {

    public TextPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return new TextView(context);
    }

    @Override
    public TextView getView() {
        return (TextView) view;
    }

    public void setText(String text) { getView().setText(text); }
    public void setTextContent(String text) { setText(text); }
    public String getText() { return getView().getText().toString(); }
    public String getTextContent() { return getText(); }
    public void setTextColor(int color) { getView().setTextColor(color); }
    public void setFontColor(int color) { setTextColor(color); }
    public void setTextSize(int sp) { getView().setTextSize(TypedValue.COMPLEX_UNIT_SP, sp); }
    public void setFontSize(int sp) { setTextSize(sp); }
    public void setBold(boolean bold) { getView().setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT); }
    public void setBoldText(boolean bold) { setBold(bold); }
    public void setSingleLine(boolean single) { getView().setSingleLine(single); }
    public void setSingleLineText(boolean single) { setSingleLine(single); }

    /** A count below one leaves the lines unlimited. */
    public void setMaxLines(int lines) { getView().setMaxLines(lines < 1 ? Integer.MAX_VALUE : lines); }
}
