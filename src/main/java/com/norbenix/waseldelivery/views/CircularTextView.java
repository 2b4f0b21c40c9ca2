/*
 * A text view that, on setCircularBackground, gets an oval background and single-line text styled
 * from its three color fields.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

public class CircularTextView extends CustomFontTextView {

    /**
     * These package-private fields are read only by setCircularBackground, so they must be set
     * before it is called; left at 0, they give a fully transparent fill, stroke and text.
     */
    int fillColor;
    int strokeColor;
    int textColor;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCircularBackground(){
        GradientDrawable indicator = new GradientDrawable();
        indicator.setShape(GradientDrawable.OVAL);

        indicator.setColor(fillColor);
        indicator.setStroke(1, strokeColor);

        setTextColor(textColor);
        setBackground(indicator);
        setMaxLines(1);
    }
}
