/*
 * Shrinks a TextView's text size so the text fits the view's width within a line limit, and refits
 * whenever the text or layout changes. create reads styled attributes and then enables the helper.
 * Enabling attaches a text watcher and a layout listener, and both call refit. refit runs autofit
 * and notifies listeners when the size changed. autofit measures with a private TextPaint,
 * binary-searches sizes through findBestSize and countLines, and clamps the result to the minimum.
 * Setters refit only when their value changes, and disabling restores the recorded default size.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.norbenix.waseldelivery.R;

import java.util.ArrayList;

public class AutofitHelper {
    /**
     * Pixel size restored when the helper is disabled. It is seeded from the view's text size at
     * construction and changed only through setDefaultTextSize.
     */
    private float defaultTextSize;
    private float minTextSize, maxTextSize;
    private float precision;
    private boolean enabled;

    /**
     * True only while refit runs autofit. setDefaultTextSize ignores calls made in that window, so
     * the fitted size is not recorded as the default.
     */
    private boolean updating;
    private TextView textView;
    private ArrayList<OnTextSizeChangeListener> listeners;
    /**
     * Static, so the value given to setMinWidth is shared by every helper. autofit widens any
     * smaller available width up to it.
     */
    private static int minWidth;
    /**
     * Zero, a negative value or Integer.MAX_VALUE turns fitting off in autofit.
     */
    private int maxLines;
    /**
     * Scratch paint used for measuring, so the view's own paint is not resized during the search.
     */
    private TextPaint paint;
    private TextWatcher textWatcher = new AutofitTextWatcher();
    private View.OnLayoutChangeListener layoutListener = new AutofitLayoutListener();


    /**
     * Attributes are applied before setEnabled because the enabled field starts false.
     * setMinTextSize and setPrecision therefore store their values without refitting, and
     * setEnabled(true) then attaches the listeners and does the first fit. Styleable indices 0, 1
     * and 2 hold the minimum size, the precision and the enabled flag, each defaulting to the
     * current value.
     */
    public static AutofitHelper create(TextView textView, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(textView);
        boolean enabled = true;

        if (attrs != null) {
            final Context context = textView.getContext();
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            enabled = ta.getBoolean(2, true);
            // The minimum is read as whole pixels and passed back with COMPLEX_UNIT_PX, so
            // applyDimension leaves it unchanged.
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);
            ta.recycle();

            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize)
                    .setPrecision(precision);
        }

        helper.setEnabled(enabled);
        return helper;
    }

    private static void autofit(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return; // Don't auto-size since there's no limit on lines.
        }

        // Before the first layout the width is zero and nothing is fitted. The layout listener
        // triggers another refit once the width is known.
        int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (targetWidth <= 0) {
            return;
        }

        // A width set through setMinWidth overrides a narrower view, so the text is fitted as if
        // the view were that wide.
        if (minWidth > targetWidth)
            targetWidth = minWidth;

        CharSequence text = textView.getText();
        // Measure the text as it is displayed, for example after a single-line transformation.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();
        DisplayMetrics displayMetrics = r.getDisplayMetrics();

        paint.set(textView.getPaint());
        paint.setTextSize(maxTextSize);
        // For one line the measured width decides; otherwise the StaticLayout line count decides.
        // A search between 0 and maxTextSize runs only when the text overflows at maxTextSize, so
        // text that already fits keeps the maximum size.
        if ((maxLines == 1 && paint.measureText(text, 0, text.length()) > targetWidth) || countLines(text, paint, maxTextSize, targetWidth, displayMetrics) > maxLines) {
            maxTextSize = findBestSize(text, paint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
        }

        // Clamp so long text never drops below the minimum, even though it may then still
        // overflow.
        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * Binary search on size: each step sets the paint to the midpoint (COMPLEX_UNIT_PX leaves mid
     * unchanged) and moves toward fewer lines when there are too many and toward more when there
     * are too few. At exactly maxLines, the widest line decides the direction. Example: one line,
     * target 200, text 7.5px wide per pixel of size. At mid 20 the text is 150 wide, so the search
     * goes to 20..40. At mid 30 it is 225, so 20..30. At mid 25 it is 187.5, so 25..30, closing in
     * near 26.7.
     */
    private static float findBestSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        StaticLayout layout = null;
        // With a single line no layout is built: lineCount stays 1 and only the measured width is
        // compared.
        int lineCount = 1;
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            return (high - low) < precision ? low : findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            float maxLineWidth = 0;
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            // Stop once the range is narrower than precision and return low. low is either 0 or a
            // midpoint that fit.
            if ((high - low) < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return findBestSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return findBestSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }

    /**
     * Leaves the paint set to the given size.
     */
    private static int countLines(CharSequence text, TextPaint paint, float size, float targetWidth, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));
        StaticLayout layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * Returns 1 for single-line transformed views and getMaxLines on API 16 and up. Below API 16
     * it returns -1, which makes autofit do nothing.
     */
    private static int getMaxLineLimit(TextView textView) {
        TransformationMethod tm = textView.getTransformationMethod();
        if (tm != null && tm instanceof SingleLineTransformationMethod) {
            return 1;
        } else {
            return (Build.VERSION.SDK_INT >= 16 ? textView.getMaxLines() : -1);
        }
    }

    /**
     * The default and the maximum start equal to the view's current size, and the minimum is 8 sp
     * via scaledDensity (16px at scaledDensity 2). The helper stays disabled until
     * setEnabled(true).
     */
    private AutofitHelper(TextView textView) {
        float mDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;

        this.textView = textView;
        this.paint = new TextPaint();

        setDefaultTextSizeRaw(textView.getTextSize());
        maxLines = getMaxLineLimit(textView);
        minTextSize = mDensity * 8; // Restrict a minimum value of 8 sp
        maxTextSize = this.defaultTextSize; // Set maximum size as default value by default.
        precision = 0.5f;
    }

    /**
     * Listeners are kept in order, duplicates included, and are called only when a refit changes
     * the size.
     */
    public AutofitHelper addListener(OnTextSizeChangeListener listener) {
        if (listeners == null)
            listeners = new ArrayList<>();

        listeners.add(listener);
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    /**
     * Precision is the range width in pixels at which the search stops. Smaller values mean more
     * layout passes.
     */
    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            refit();
        }

        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Converts to pixels with the view's display metrics, or with the system resources when the
     * view has no context.
     */
    public AutofitHelper setMinTextSize(int unit, float size) {
        final Context context = textView.getContext();
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();

        setMinTextSizeRaw(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizeRaw(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            refit();
        }
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * A size given without a unit is taken as sp.
     */
    public AutofitHelper setMaxTextSize(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutofitHelper setMaxTextSize(int unit, float size) {
        final Context context = textView.getContext();
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();

        setMaxTextSizeRaw(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    private void setMaxTextSizeRaw(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            refit();
        }
    }

    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            refit();
        }

        return this;
    }

    /**
     * Repeating the current state does nothing, so the listeners are never attached twice.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                refit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }

        return this;
    }

    /**
     * Stored in pixels without triggering a refit.
     */
    public void setDefaultTextSize(int unit, float size) {
        if (updating)
            return;

        final Context context = textView.getContext();
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();

        setDefaultTextSizeRaw(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    private void setDefaultTextSizeRaw(float defaultTextSize) {
        if (this.defaultTextSize != defaultTextSize) {
            this.defaultTextSize = defaultTextSize;
        }
    }


    /**
     * Does nothing while disabled. Listeners get a call only when the view's size differs before
     * and after autofit.
     */
    private void refit() {
        if (!enabled)
            return;

        float oldTextSize = textView.getTextSize();
        updating = true;
        autofit(textView, paint, minTextSize, maxTextSize, maxLines, precision);
        updating = false;
        float newTextSize = textView.getTextSize();

        if (newTextSize != oldTextSize)
            notifyListeners(newTextSize, oldTextSize);
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (listeners == null) return;

        for (OnTextSizeChangeListener listener : listeners)
            listener.onTextSizeChanged(newSize, oldSize);
    }

    /**
     * Refits after every text edit, since new text may need a different size.
     */
    private class AutofitTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    /**
     * Refits on every layout change, including the first layout, when the width becomes known.
     */
    private class AutofitLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            refit();
        }
    }

    /**
     * Changes the width shared by all helpers. It takes effect on the next refit.
     */
    public void setMinWidth(int width) {
        minWidth = width;
    }

    /**
     * Both sizes are in pixels, the new one first.
     */
    public interface OnTextSizeChangeListener {
        public void onTextSizeChanged(float newSize, float oldSize);
    }
}
