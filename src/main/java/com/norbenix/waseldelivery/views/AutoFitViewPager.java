/*
 * Sizes a ViewPager to its tallest page plus 60 dp. onMeasure measures each child at the given
 * width with unlimited height, then forces that exact height on the pager.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.utils.DisplayUtils;

public class AutoFitViewPager extends ViewPager {

    private Context context;
    int maxHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = 0;
        int tallest = 0;

        for (i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // UNSPECIFIED lets each page report its full content height instead of being capped by
            // the pager.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int h = child.getMeasuredHeight();
            // Track the tallest raw child height; the extra 60 dp is added once after the loop.
            if (h > tallest) {
                tallest = h;
            }
        }

        // For example, pages of 400 and 520 px give 520 plus the pixel value of 60 dp; with no
        // children, only that margin remains.
        maxHeight = tallest + DisplayUtils.dpToPx(context,60.0F);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public AutoFitViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public AutoFitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
