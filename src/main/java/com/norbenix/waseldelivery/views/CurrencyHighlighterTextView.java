/*
 * Shows text in which the first "BD" is drawn as a filled circle in the view's current text color,
 * with a white "BD" inside at half the text size. setCustomText sets plain text first. If "BD"
 * occurs, it rebuilds the text as a Spannable carrying a CurrencySpan over those two characters.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CurrencyHighlighterTextView extends AppCompatTextView {

    public CurrencyHighlighterTextView(Context context) {
        super(context);
        init(context);
    }

    public CurrencyHighlighterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){

    }

    /**
     * value must be non-null, since indexOf is called on it; without "BD" the plain text set first
     * stays.
     */
    public void setCustomText(String value){
        setText(value);

        int startIndexToLookFor = value.indexOf("BD");
        if (startIndexToLookFor == -1)
        {
            return;
        }
        int endIndexToLookFor = startIndexToLookFor + 2;

        Spannable spannable = new SpannableString((getText().toString()));
        spannable.setSpan(
                new ForegroundColorSpan(Color.WHITE),
                startIndexToLookFor,
                endIndexToLookFor,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new CurrencySpan(getCurrentTextColor(), Color.WHITE),
                startIndexToLookFor,
                endIndexToLookFor,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Padding is cleared whenever the marker is found.
        setPadding(0,0,0,0);
        setText(spannable);
    }

    public class CurrencySpan extends ReplacementSpan {

        private final int symbolLength = 2;
        private int circleColor;
        private int symbolColor;

        public CurrencySpan(int circleColor, int symbolColor) {
            this.circleColor = circleColor;
            this.symbolColor = symbolColor;
        }

        /**
         * fm is not changed, so the line keeps the font's normal height even though the circle's
         * diameter equals the full text size.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Keep the width of the replaced text.
            return (int) paint.measureText(text.subSequence(start, end).toString());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Rect bounds = new Rect();
            // Bounds are measured with the full-size paint before its size is halved below, so the
            // circle is placed on the original glyphs' box.
            paint.getTextBounds(text.toString(),start,end, bounds);

            paint.setAntiAlias(true);
            paint.setColor(circleColor);

            float cx = x + (Math.abs(bounds.right - bounds.left))/2 ;
            // y is the baseline, and getTextSize is the enclosing view's. For example, x 100 and y
            // 200 with "BD" bounds of 50 by 28 give the center (125, 186). At text size 40 the
            // radius is 20, and the inner text, at size 20, starts at (112.5, 193).
            float cy = y - (bounds.height()/2F) ;
            canvas.drawCircle(cx, cy, getTextSize()/2F, paint);

            paint.setColor(symbolColor);
            paint.setTextSize(getTextSize()/2F);
            canvas.drawText("BD", 0, symbolLength, cx - (bounds.width()/4F), cy + (bounds.height()/4F), paint);
        }
    }
}
