/*
 * Edit text that applies a typeface named by an asset path in its styleable attributes, sharing
 * loaded typefaces through a static cache keyed by path. It also offers a way to attach a text
 * change callback.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norbenix.waseldelivery.R;

import java.util.HashMap;

public class CustomFontEditText extends AppCompatEditText {
    /**
     * Static, so one loaded typeface per path serves every instance of this class; it is a plain
     * HashMap.
     */
    static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public CustomFontEditText(Context context) {
        super(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontEditText);
            String customFont = array.getString(0);
            if (customFont != null) {
                // A path seen before reuses the cached typeface; the first use loads it and stores
                // it.
                Typeface typeface = typefaceCache.get(customFont) == null ? loadTypeface(customFont) : typefaceCache.get(customFont);
                setTypeface(typeface);
            }
            array.recycle();
        }
    }

    private Typeface loadTypeface(String customFont) {
        typefaceCache.put(customFont, Typeface.createFromAsset(getContext().getAssets(), customFont));
        return typefaceCache.get(customFont);
    }

    public void setTextChangedListener(TextChangeCallback textChangeCallback) {
        // The watcher is built around this view and given the callback; this view keeps no
        // reference to it.
        TextChangeWatcher watcher = new TextChangeWatcher(this);
        watcher.setCallback(textChangeCallback);
    }
}
