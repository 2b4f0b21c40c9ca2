/*
 * If the text contains "@", replaces its first "@" with the b_d_active_1 drawable and raises the
 * text around it; otherwise sets the text unchanged.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;

import com.norbenix.waseldelivery.R;

public class CurrencyHighlighterTextView1 extends CustomFontTextView {

    public CurrencyHighlighterTextView1(Context context) {
        super(context);
    }
    public CurrencyHighlighterTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setCustomText(String value){


        if (value.contains("@")) {
            int startIndexToLookFor = value.indexOf("@");

            Drawable b = getResources().getDrawable(R.drawable.b_d_active_1);
            b.setBounds(0, 0, b.getIntrinsicWidth(), b.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(b, ImageSpan.ALIGN_BASELINE);

            SpannableString ss = new SpannableString(value);

            // The start through the first "(" is raised, as is everything after the first "@",
            // while the image stays on the baseline. For example, in "Pay (@12.5)" the range 0..5
            // covers "Pay (", the image replaces index 5 and 6..end covers "12.5)". Without a "(",
            // the first span is empty.
            BaselineShiftSpan subspan = new BaselineShiftSpan(0.3);
            ss.setSpan(subspan, 0, value.indexOf("(")+1, 0);

            BaselineShiftSpan subspan2 = new BaselineShiftSpan(0.3);
            ss.setSpan(subspan2, value.indexOf("@")+1, value.length(), 0);
            ss.setSpan(span, startIndexToLookFor, startIndexToLookFor + 1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            setText(ss);
        }
        else {
            setText(value);
        }


    }
    public class BaselineShiftSpan extends MetricAffectingSpan {

        double shiftRatio = 0.5;

        public BaselineShiftSpan(double shiftRatio) {
            this.shiftRatio = shiftRatio;
        }

        /** Updates the baseline shift of the paint. */
        @Override
        public void updateDrawState(TextPaint tp) {
            // ascent is negative, so adding 0.3 of it moves the text up; an ascent of -40 gives a
            // shift of -12.
            tp.baselineShift += (int) (tp.ascent() * shiftRatio);
        }

        /** Updates the baseline shift of the paint. */
        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift += (int) (tp.ascent() * shiftRatio);
        }
    }

}
