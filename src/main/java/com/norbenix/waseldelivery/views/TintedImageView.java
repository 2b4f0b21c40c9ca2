package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbenix.waseldelivery.utils.BitmapUtils;

/**
 * ImageView whose drawable is re-tinted whenever its selected state changes.
 */
public class TintedImageView extends AppCompatImageView {

    //---------------------------------------
    // Initialization
    //---------------------------------------
    private int tintColor; //the color the drawable is tinted with when the ImageView selected
    private BitmapDrawable drawable;  //drawable used to tint the image

    public TintedImageView(Context context) {
        super(context);
    }

    public TintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //---------------------------------------
    // Selection Handling
    //---------------------------------------

    @Override
    public void setSelected(boolean selected) {
        // Super runs first so isSelected() already reports the new state. A tintColor of 0 means
        // selection changes leave the image untouched. Otherwise drawable must have been set by
        // one of the setImageAtPath methods first.
        super.setSelected(selected);

        // set tint according to selected state
        if (tintColor != 0)
            if (super.isSelected())
                setImageDrawable(BitmapUtils.tintDrawable(drawable, tintColor));
            else
                setImageDrawable(BitmapUtils.tintDrawable(drawable, getResources().getColor(android.R.color.darker_gray)));
    }

    //---------------------------------------
    // Path handling
    //---------------------------------------

    public void setImageAtPath(String path) {
        // Keeps the tint color already stored on the view.
        setImageAtPathWithTint(path, tintColor); //set image with previous tint color
        Bitmap image = BitmapUtils.decodeBitmap(path); //update the drawable
        drawable = new BitmapDrawable(getResources(), image);
    }

    /**
     * Stores the tint and replaces the drawable without displaying it. The new image appears at
     * the next setSelected call with a nonzero tint.
     */
    public void setImageAtPathWithTint(String path, int tintColor) {
        this.tintColor = tintColor;
        Bitmap image = BitmapUtils.decodeBitmap(path); //update the drawable
        drawable = new BitmapDrawable(getResources(), image);
    }
}
