/*
 * Shows a horizontal, right-aligned row of small circular "BD" labels. The first budgetValue
 * circles take the active colours and the rest take the inactive ones. The circles are created
 * once, during construction, from the circleCount attribute. setBudgetValue and setPrimaryColors
 * only store values and request a redraw, and each dispatchDraw restyles the existing children
 * from the current fields.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norbenix.waseldelivery.R;

public class CustomBudgetView extends LinearLayout {
    private int activeFillColor;
    private int inactiveFillColor;
    private int activeTextColor;
    private int inactiveTextColor;
    private int inactiveStrokeColor;

    /**
     * Number of circles drawn active, counted from the first; zero or less leaves every circle
     * inactive.
     */
    private int budgetValue;
    /**
     * Read once from attributes; refreshCircles assumes exactly this many children exist.
     */
    private int circleCount;

    private Context context;
    private int activeStrokeColor;

    public CustomBudgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomBudgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomBudgetView, 0, 0);
        try {
            // Index 1 gives the circle count (default 1) and index 0 the budget value (default 0).
            circleCount = array.getInteger(1, 1);
            // The field is still 0 during construction, so the attribute value is the one taken
            // here.
            budgetValue = budgetValue > 0 ? budgetValue : array.getInteger(0, 0);
            activeFillColor = array.getColor(3, ContextCompat.getColor(context, R.color.colorPrimary));
            inactiveFillColor = array.getColor(6, ContextCompat.getColor(context, R.color.textColor7));
            activeTextColor = array.getColor(4, ContextCompat.getColor(context, R.color.colorPrimary));
            inactiveTextColor = array.getColor(7, ContextCompat.getColor(context, R.color.textColor7));
            activeStrokeColor = array.getColor(2, 0);
            inactiveStrokeColor = array.getColor(5, 0);
            createCircles();
        } finally {
            array.recycle();
        }
    }

    /**
     * Converts dp to whole pixels, truncating: at density 2.0, 16 dp gives 32 px.
     */
    public int dpToPx(float sizeDp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics());
    }

    public void setBudgetValue(int budgetValue) {
        this.budgetValue = budgetValue;
        invalidate();
        requestLayout();
    }

    public void setPrimaryColors(int textColor, int circleColor, int fillColor) {
        this.activeTextColor = textColor;
        this.activeFillColor = fillColor;
        this.activeStrokeColor = circleColor;
        invalidate();
        requestLayout();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Children are restyled from the current fields each time they are drawn, which is how
        // setter changes reach the circles.
        refreshCircles();
    }

    private void refreshCircles() {
        // Circles are numbered from 1, so circle i is active when i <= budgetValue: with
        // budgetValue 2 and three circles, the first two are active.
        for (int i = 1; i <= circleCount; i++) {
            styleCircle(i, (CircularTextView) getChildAt(i - 1));
        }
    }


    private void createCircles() {
        for (int i = 1; i <= circleCount; i++) {
            CircularTextView circularTextView = new CircularTextView(context);
            circularTextView.setText("BD");
            // The font asset is loaded again for every circle created.
            circularTextView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Montserrat-SemiBold.otf"));
            styleCircle(i, circularTextView);
            circularTextView.setPadding(3, 3, 3, 3);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(2, 2, 2, 2);
            circularTextView.setWidth(dpToPx(16));
            circularTextView.setHeight(dpToPx(16));
            circularTextView.setGravity(Gravity.CENTER);
            circularTextView.setLayoutParams(layoutParams);
            circularTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            addView(circularTextView);
        }
    }

    /**
     * The active stroke takes the fill-colour field and the fill takes the stroke field, so the
     * fillColor passed to setPrimaryColors becomes the circle outline and circleColor becomes its
     * fill.
     */
    private void styleCircle(int iteration, CircularTextView circlesView) {
        if (iteration <= budgetValue) {
            circlesView.strokeColor = activeFillColor;
            circlesView.fillColor = activeStrokeColor;
            circlesView.textColor = activeTextColor;
        } else {
            circlesView.strokeColor = inactiveFillColor;
            circlesView.fillColor = inactiveStrokeColor;
            circlesView.textColor = inactiveTextColor;
        }
        circlesView.setCircularBackground();
    }
}
