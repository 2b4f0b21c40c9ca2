/*
 * Auto-complete text field that reads an asset path from index 7 of the CustomFontTextView
 * styleable and applies the typeface loaded from it. Without attributes, or without that value,
 * the default typeface stays.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.norbenix.waseldelivery.R;

public class CustomFontAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            String customFont = array.getString(7);
            if (customFont != null) {
                // The typeface is loaded from assets at every construction; unlike the other font
                // views, there is no cache here.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), customFont);
                setTypeface(typeface);
            }
            array.recycle();
        }
    }
}
