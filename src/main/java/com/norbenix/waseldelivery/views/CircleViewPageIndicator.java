/*
 * Shows a horizontal row of round page dots whose count and colors come from XML attributes. init
 * reads the attributes and builds one plain View per dot, each with an oval GradientDrawable
 * background, and the first dot starts selected. setSelection restyles every dot, setCount
 * rebuilds the row and removeIndicator drops one dot.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.norbenix.waseldelivery.R;

public class CircleViewPageIndicator extends LinearLayout {

    private int count;

    private int selectedFillColor;
    private int selectedStrokeColor;
    private int unselectedFillColor;
    private int unselectedStrokeColor;
    private Context context;

    public CircleViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CircleViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context=context;
        setGravity(Gravity.CENTER_VERTICAL);
        // The TypedArray must be recycled, hence the finally block, which runs even if reading
        // attributes or building the dots throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleViewPageIndicator, 0, 0);

        try {

            // Attributes are read by raw index into the styleable array, so these indexes must
            // follow the order of its declared attributes. Without a count, one dot is shown.
            count = a.getInteger(2, 1);

            selectedFillColor = a.getColor(3, getResources().getColor(android.R.color.white));
            selectedStrokeColor = a.getColor(4, getResources().getColor(android.R.color.white));
            unselectedFillColor = a.getColor(0, getResources().getColor(android.R.color.transparent));
            unselectedStrokeColor = a.getColor(1, getResources().getColor(android.R.color.white));

            addIndicators();
        }

        finally {
            a.recycle();
        }
    }

    /**
     * Rebuilding puts the selection back on the first dot; a count of 0 or less leaves the row
     * empty.
     */
    public void setCount(int count) {

        removeAllViews();

        this.count = count;

        addIndicators();

        invalidate();

        requestLayout();
    }

    private void addIndicators() {
        for (int i = 0; i < count; i++) {
            View circleView = new View(context);
            styleIndicator(circleView, i == 0); // default style positions selection on view 0
            circleView.setPadding(1, 1, 1, 1);

            // Each dot is banner_indicator_size square with a 3 px margin on each side, so for 3
            // dots the row is 3 × (size + 6) px wide.
            LayoutParams params = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.banner_indicator_size),
                    getResources().getDimensionPixelSize(R.dimen.banner_indicator_size));

            params.setMargins(3, 3, 3, 3);

            circleView.setLayoutParams(params);

            this.addView(circleView);
        }
    }

    /**
     * Every dot gets a fresh drawable; a position outside 0..count-1 leaves all dots unselected.
     */
    public void setSelection(int position) {

        final int childrenCount = this.getChildCount();
        for(int p = 0; p < childrenCount; p++) {
            styleIndicator(this.getChildAt(p), p == position);
        }

    }

    /**
     * removeViewAt throws for a position with no child; the remaining dots keep their current
     * styling.
     */
    public void removeIndicator(int position){
        removeViewAt(position);
        count--;
        invalidate();
        requestLayout();
    }

    private void styleIndicator(View view, boolean selected) {

        GradientDrawable indicator = new GradientDrawable();
        indicator.setShape(GradientDrawable.OVAL);

        if (selected){

            indicator.setColor(selectedFillColor);
            // The stroke width is 1 px, not dp.
            indicator.setStroke(1, selectedStrokeColor);

        } else {

            indicator.setColor(unselectedFillColor);
            indicator.setStroke(1, unselectedStrokeColor);

        }

        view.setBackground(indicator);
    }


}
