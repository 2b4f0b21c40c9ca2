/*
 * Text view that applies a typeface from an asset path, sets compound drawables through a
 * CompoundDrawableHelper, and can shorten long text by hand. Attributes give the font path and an
 * ellipsize flag. The font is applied at construction and again on every dispatchDraw, so a path
 * passed to setFont takes effect on the next draw. With the flag on, each non-empty setText waits
 * for layout and cuts text that is wider than the view, ending it with three dots.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.utils.ui.PreDrawHelper;

import java.util.HashMap;

public class CustomFontTextView extends AppCompatTextView {

    static HashMap<String, Typeface> typefaceCache = new HashMap<>();

    private String fontPath;
    private CompoundDrawableHelper compoundDrawableHelper;
    /**
     * Cleared after one cut, so later setText calls, including the one that writes the cut text,
     * are not shortened again.
     */
    private boolean ellipsizeEnabled;


    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, defStyleAttr);
    }

    public CustomFontTextView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            fontPath = array.getString(7);
            ellipsizeEnabled = array.getBoolean(8, false);
            if (fontPath != null) {
                applyFont();
            }
            array.recycle();
        }
        // Built even without attributes, so the drawable setters and size getters below always
        // have a helper to call.
        compoundDrawableHelper = new CompoundDrawableHelper(context, attrs, defStyleAttr, defStyleRes);
        compoundDrawableHelper.apply(this);
        // Adds the text class, multi-line and no-suggestion flags to whatever input type is
        // already set.
        setInputType(getInputType() | InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type){
        super.setText(text, type);
        //only applied when view is in List item layouts which have limited visible width and when the text length is too large
        if(ellipsizeEnabled && !TextUtils.isEmpty(text)) {
            new PreDrawHelper().waitForLayout(this, new PreDrawHelper.LayoutCallback() {
                @Override
                public void onLayoutReady() {
                    // Every character is assumed to take equal width, so the cut-off scales the
                    // length by the visible share of the text: a 40-character text measuring 400
                    // px in a 200 px view gives 20, which keeps 18 characters plus three dots.
                    float textWidth = getPaint().measureText(getText().toString());
                    // A measured width of 0 means the view is not laid out yet, so nothing is cut.
                    if(getMeasuredWidth() > 0 && textWidth > getMeasuredWidth()){
                        int cutOff = Math.min((int)(getMeasuredWidth() * getText().length()/textWidth), getText().length());
                        StringBuffer buffer = new StringBuffer().append(getText().subSequence(0, Math.max(cutOff-2, 0))).append("...");
                        setText(buffer.toString());
                        ellipsizeEnabled = false;
                    }
                }
            });
        }
    }

    /**
     * Public and static, so code outside a view can fill the shared cache; each call reloads the
     * path and replaces any cached entry.
     */
    public static Typeface loadTypeface(String customFont, Context context) {
        typefaceCache.put(customFont, Typeface.createFromAsset(context.getAssets(), customFont));
        return typefaceCache.get(customFont);
    }

    public void setFont(String fontPath) {
        this.fontPath = fontPath;
        invalidate();
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        applyFont();
    }


    private void applyFont() {
        if (!TextUtils.isEmpty(fontPath)) {
            Typeface typeface = typefaceCache.get(fontPath) == null ? loadTypeface(fontPath, getContext()) : typefaceCache.get(fontPath);
            setTypeface(typeface);
        }
    }


    public int getCompoundDrawableHeight() {
        return compoundDrawableHelper.getMaxHeight();
    }

    public int getCompoundDrawableWidth() {
        return compoundDrawableHelper.getMaxWidth();
    }

    public void setDrawableStartVectorId(int id) {
        compoundDrawableHelper.setStartDrawableId(id);
        compoundDrawableHelper.apply(this);
    }

    public void setDrawableEndVectorId(int id) {
        compoundDrawableHelper.setEndDrawableId(id);
        compoundDrawableHelper.apply(this);
    }

    public void setDrawableTopVectorId(int id) {
        compoundDrawableHelper.setTopDrawableId(id);
        compoundDrawableHelper.apply(this);
    }

    public void setDrawableBottomVectorId(int id) {
        compoundDrawableHelper.setBottomDrawableId(id);
        compoundDrawableHelper.apply(this);
    }
}
