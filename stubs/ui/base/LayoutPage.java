/* Stand-in for the app's UI runtime: the base of its layouts. A flow layout (a wrapping row, so that
 * full-width children stack; see Flow) unless a subclass makes another ViewGroup; the rules for
 * children act on whichever layout params their parent gave them. */
package ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

public class LayoutPage extends BaseViewPage {

    public LayoutPage(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        FlexboxLayout layout = new Flow(context);
        layout.setFlexWrap(FlexWrap.WRAP);
        return layout;
    }

    /**
     * The flow's two rules beyond wrapping: a run of weighted full-width children shares one line,
     * each taking a part of its width by weight; and a full-height child takes the height that the
     * lines above and below it leave (shared out where there are several).
     */
    private static class Flow extends FlexboxLayout {

        Flow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            boolean bounded = MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED, sharing = false, fills = false;
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                boolean share = lp.width == LayoutParams.MATCH_PARENT && lp.getFlexGrow() > 0;
                lp.setFlexBasisPercent(share ? 0 : LayoutParams.FLEX_BASIS_PERCENT_DEFAULT);
                lp.setWrapBefore(share != sharing);
                sharing = share;
                boolean fill = bounded && lp.height == LayoutParams.MATCH_PARENT;
                lp.setMaxHeight(fill ? 0 : MEASURED_SIZE_MASK);
                fills |= fill;
            }
            super.onMeasure(widthSpec, heightSpec);
            if (!fills) {
                return;
            }
            // Measured with no height, the full-height children leave the other lines their room;
            // what those leave of the height is shared out among the lines that hold full-height
            // children.
            int left = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom(), filling = 0;
            for (FlexLine line : getFlexLines()) {
                left -= line.getCrossSize();
                filling += fills(line) ? 1 : 0;
            }
            for (FlexLine line : getFlexLines()) {
                for (int i = line.getFirstIndex(); i < line.getFirstIndex() + line.getItemCount(); i++) {
                    LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    if (lp.height == LayoutParams.MATCH_PARENT) {
                        lp.setMaxHeight(Math.max(0, line.getCrossSize() + Math.max(0, left) / filling - lp.topMargin - lp.bottomMargin));
                    }
                }
            }
            super.onMeasure(widthSpec, heightSpec);
        }

        private boolean fills(FlexLine line) {
            for (int i = line.getFirstIndex(); i < line.getFirstIndex() + line.getItemCount(); i++) {
                if (getChildAt(i).getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public ViewGroup getView() {
        return (ViewGroup) view;
    }

    public void addComponent(BaseViewPage child) {
        getView().addView(child.getView());
    }

    public void setGravity(int gravity) {
        if (view instanceof FlexboxLayout flex) {
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            flex.setJustifyContent(horizontal == Gravity.CENTER_HORIZONTAL ? JustifyContent.CENTER
                    : horizontal == Gravity.RIGHT ? JustifyContent.FLEX_END : JustifyContent.FLEX_START);
            flex.setAlignItems((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL
                    ? AlignItems.CENTER : AlignItems.FLEX_START);
        } else if (view instanceof RelativeLayout relative) {
            relative.setGravity(gravity);
        }
    }

    public void setContentGravity(int gravity) { setGravity(gravity); }

    private ViewGroup.MarginLayoutParams params(BaseViewPage child) {
        return (ViewGroup.MarginLayoutParams) child.getView().getLayoutParams();
    }

    private void margins(BaseViewPage child, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = params(child);
        lp.setMargins(left < 0 ? lp.leftMargin : dp(left), top < 0 ? lp.topMargin : dp(top),
                right < 0 ? lp.rightMargin : dp(right), bottom < 0 ? lp.bottomMargin : dp(bottom));
        child.getView().setLayoutParams(lp);
    }

    public void setMargin(BaseViewPage child, int margin) { margins(child, margin, margin, margin, margin); }
    public void setMarginAll(BaseViewPage child, int margin) { setMargin(child, margin); }
    public void setChildMargin(BaseViewPage child, int margin) { setMargin(child, margin); }
    public void setMarginLeft(BaseViewPage child, int margin) { margins(child, margin, -1, -1, -1); }
    public void setLeftMargin(BaseViewPage child, int margin) { setMarginLeft(child, margin); }
    public void setChildMarginLeft(BaseViewPage child, int margin) { setMarginLeft(child, margin); }
    public void setMarginStart(BaseViewPage child, int margin) { setMarginLeft(child, margin); }
    public void setMarginRight(BaseViewPage child, int margin) { margins(child, -1, -1, margin, -1); }
    public void setRightMargin(BaseViewPage child, int margin) { setMarginRight(child, margin); }
    public void setChildMarginRight(BaseViewPage child, int margin) { setMarginRight(child, margin); }
    public void setMarginEnd(BaseViewPage child, int margin) { setMarginRight(child, margin); }
    public void setMarginTop(BaseViewPage child, int margin) { margins(child, -1, margin, -1, -1); }
    public void setTopMargin(BaseViewPage child, int margin) { setMarginTop(child, margin); }
    public void setChildMarginTop(BaseViewPage child, int margin) { setMarginTop(child, margin); }
    public void setMarginBottom(BaseViewPage child, int margin) { margins(child, -1, -1, -1, margin); }
    public void setBottomMargin(BaseViewPage child, int margin) { setMarginBottom(child, margin); }
    public void setChildMarginBottom(BaseViewPage child, int margin) { setMarginBottom(child, margin); }

    public void setPadding(BaseViewPage child, int padding) {
        child.getView().setPadding(dp(padding), dp(padding), dp(padding), dp(padding));
    }

    public void setPaddingStart(BaseViewPage child, int padding) {
        View v = child.getView();
        v.setPaddingRelative(dp(padding), v.getPaddingTop(), v.getPaddingEnd(), v.getPaddingBottom());
    }

    /** A weight is the share of the free room on the child's line that it grows into. */
    public void setWeight(BaseViewPage child, double weight) {
        if (params(child) instanceof FlexboxLayout.LayoutParams lp) {
            lp.setFlexGrow((float) weight);
            child.getView().setLayoutParams(lp);
        }
    }

    public void setWeightValue(BaseViewPage child, double weight) { setWeight(child, weight); }
    public void setLayoutWeight(BaseViewPage child, double weight) { setWeight(child, weight); }

    public void setFillParent(BaseViewPage child, boolean fill) {
        if (fill) {
            child.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** A RelativeLayout rule; a flow layout keeps the ones it can express as the child's own alignment. */
    private void rule(BaseViewPage child, int verb, int anchor) {
        ViewGroup.MarginLayoutParams lp = params(child);
        if (lp instanceof RelativeLayout.LayoutParams relative) {
            relative.addRule(verb, anchor);
        } else if (lp instanceof FlexboxLayout.LayoutParams flex && anchor != 0) {
            if (verb == RelativeLayout.CENTER_VERTICAL || verb == RelativeLayout.CENTER_IN_PARENT) {
                flex.setAlignSelf(AlignItems.CENTER);
            } else if (verb == RelativeLayout.ALIGN_BASELINE) {
                flex.setAlignSelf(AlignItems.BASELINE);
            } else if (verb == RelativeLayout.ALIGN_PARENT_BOTTOM) {
                flex.setAlignSelf(AlignItems.FLEX_END);
            }
        }
        child.getView().setLayoutParams(lp);
    }

    private void rule(BaseViewPage child, int verb, boolean on) {
        rule(child, verb, on ? RelativeLayout.TRUE : 0);
    }

    public void setCenterInParent(BaseViewPage child, boolean on) { rule(child, RelativeLayout.CENTER_IN_PARENT, on); }
    public void setCenterVertical(BaseViewPage child, boolean on) { rule(child, RelativeLayout.CENTER_VERTICAL, on); }
    public void setAlignCenterVertical(BaseViewPage child, boolean on) { setCenterVertical(child, on); }
    public void alignVerticalCenter(BaseViewPage child, boolean on) { setCenterVertical(child, on); }
    public void setCenterHorizontal(BaseViewPage child, boolean on) { rule(child, RelativeLayout.CENTER_HORIZONTAL, on); }
    public void setAlignParentLeft(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_LEFT, on); }
    public void setAlignLeft(BaseViewPage child, boolean on) { setAlignParentLeft(child, on); }
    public void alignLeft(BaseViewPage child, boolean on) { setAlignParentLeft(child, on); }
    public void setAlignParentRight(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_RIGHT, on); }
    public void setAlignRight(BaseViewPage child, boolean on) { setAlignParentRight(child, on); }
    public void setAlignParentBottom(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_BOTTOM, on); }
    public void setAlignParentStart(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_START, on); }
    public void setAlignParentEnd(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_PARENT_END, on); }
    public void setEndAligned(BaseViewPage child, boolean on) { setAlignParentEnd(child, on); }
    public void setAlignBaseline(BaseViewPage child, boolean on) { rule(child, RelativeLayout.ALIGN_BASELINE, on); }

    /** Rules that place a child by the id (setComponentId, setIndex) of a sibling. */
    public void setBelow(BaseViewPage child, int id) { rule(child, RelativeLayout.BELOW, id); }
    public void setPosition(BaseViewPage child, int id) { setBelow(child, id); }
    public void setToLeftOf(BaseViewPage child, int id) { rule(child, RelativeLayout.LEFT_OF, id); }
    public void setToRightOf(BaseViewPage child, int id) { rule(child, RelativeLayout.RIGHT_OF, id); }
    public void setSlot(BaseViewPage child, int id) { setToRightOf(child, id); }
    public void setAlignBottomTo(BaseViewPage child, int id) { rule(child, RelativeLayout.ALIGN_BOTTOM, id); }

    /** A bare RelativeLayout verb, as the runtime numbers them. */
    public void setLayoutRule(BaseViewPage child, int verb) { rule(child, verb, RelativeLayout.TRUE); }
    public void setAlignment(BaseViewPage child, int verb) { setLayoutRule(child, verb); }

    /** The child's gravity on its line. */
    public void setGravity(BaseViewPage child, int gravity) {
        rule(child, RelativeLayout.CENTER_VERTICAL, (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL);
    }

    /** The order of a child within its slot: the slots here hold one child each. */
    public void setSlotIndex(BaseViewPage child, int index) { }
}
