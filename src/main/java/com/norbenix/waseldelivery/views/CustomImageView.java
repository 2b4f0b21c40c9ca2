/*
 * Image view that clips its content to a rounded rectangle covering the whole view, with the
 * corner radius read from its attributes. The path and bounds exist only when attributes were
 * given, as the one-argument constructor shows.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbenix.waseldelivery.R;

public class CustomImageView extends AppCompatImageView {
    private RectF bounds;
    private Path clipPath;
    private float cornerRadius;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);

    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            clipPath = new Path();
            bounds = new RectF();
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            // Corner radius in pixels; it defaults to 0, which clips to the plain rectangle.
            cornerRadius = array.getDimension(0, 0);
            array.recycle();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Without attributes there is no clip path; draw unclipped
        if (clipPath != null) {
            // The path is rebuilt on every draw from the current size, so resizes need no extra
            // handling. Clipping comes before super.onDraw so that the image itself is clipped.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

}
