/*
 * Radio button that sets its typeface from an asset path in its styleable attributes, loading each
 * path once into a static cache shared by all instances of this class. The one-argument
 * constructor reads no attributes and keeps the default typeface.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.norbenix.waseldelivery.R;

import java.util.HashMap;

public class CustomFontRadioButton extends AppCompatRadioButton {
    /**
     * Separate from the caches in the other font views, so the same path may be loaded once per
     * class.
     */
    static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public CustomFontRadioButton(Context context) {
        super(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontRadioButton);
            String customFont = array.getString(0);
            if (customFont != null) {
                Typeface typeface = typefaceCache.get(customFont) == null ? loadTypeface(customFont) : typefaceCache.get(customFont);
                setTypeface(typeface);
            }
            array.recycle();
        }
    }

    /**
     * The entry is stored before it is returned, so a later lookup of the same path hits the
     * cache.
     */
    private Typeface loadTypeface(String customFont) {
        typefaceCache.put(customFont, Typeface.createFromAsset(getContext().getAssets(), customFont));
        return typefaceCache.get(customFont);
    }
}
