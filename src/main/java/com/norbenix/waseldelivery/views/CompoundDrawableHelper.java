/*
 * Loads vector icons for a TextView's four compound drawable slots from styled attributes, scales
 * them into a maximum box and optionally tints them. The constructor reads the attributes once.
 * apply places the icons over the view's current drawables, honoring right-to-left layout, then
 * scales and tints each one and writes the array back. The id setters change which icons the next
 * apply loads.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.norbenix.waseldelivery.R;

public class CompoundDrawableHelper {
    private int maxHeight;
    private int maxWidth;
    private int startDrawableId;
    private int endDrawableId;
    private int topDrawableId;
    private int bottomDrawableId;
    private int tintColor;
    private boolean hasTint;
    private Context context;

    /**
     * CustomFontTextView indices: 0 max height, 1 max width, 2 bottom, 3 end, 4 start, 5 tint, 6
     * top. Missing sizes and ids become -1. hasTint records whether index 5 was set, since -1 is
     * also a valid color.
     */
    public CompoundDrawableHelper(Context context, AttributeSet attrs, int layoutAttr, int defStyleAttr) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView,
                layoutAttr, defStyleAttr);

        try {
            maxWidth = typedArray.getDimensionPixelSize(1, -1);
            maxHeight = typedArray.getDimensionPixelSize(0, -1);
            startDrawableId = typedArray.getResourceId(4, -1);
            topDrawableId = typedArray.getResourceId(6, -1);
            endDrawableId = typedArray.getResourceId(3, -1);
            bottomDrawableId = typedArray.getResourceId(2, -1);
            tintColor = typedArray.getColor(5, -1);
            hasTint = typedArray.hasValue(5);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Does nothing when no size limit and no icon id is set. A size limit alone still rescales the
     * view's existing drawables.
     */
    public void apply(TextView targetView) {
        if (maxWidth > 0 || maxHeight > 0 ||
                startDrawableId > 0 || topDrawableId > 0 || endDrawableId > 0 || bottomDrawableId > 0)
            applyDrawables(targetView, startDrawableId, topDrawableId, endDrawableId, bottomDrawableId);
    }

    private void applyDrawables(TextView targetView, int startIcon, int topIcon, int endIcon, int bottomIcon) {
        // The array order is left, top, right, bottom. Slots without a new id keep the view's
        // current drawable.
        Drawable[] drawables = targetView.getCompoundDrawables();
        placeDrawables(targetView, startIcon, topIcon, endIcon, bottomIcon, drawables);

        scaleDrawables(drawables);
        tintDrawables(drawables);

        // setCompoundDrawables uses the bounds set by scaleDrawables, so scaling must come first.
        targetView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    private void placeDrawables(TextView targetView, int startIcon, int topIcon, int endIcon, int bottomIcon, Drawable[] drawables) {
        // In right-to-left layouts, start maps to the right slot (index 2) and end maps to the
        // left slot (index 0).
        boolean isLayoutRtl = ViewCompat.getLayoutDirection(targetView) == View.LAYOUT_DIRECTION_RTL;
        if (startIcon != -1)
            drawables[isLayoutRtl ? 2 : 0] = loadDrawable(startIcon);
        if (topIcon != -1)
            drawables[1] = loadDrawable(topIcon);
        if (endIcon != -1)
            drawables[isLayoutRtl ? 0 : 2] = loadDrawable(endIcon);
        if (bottomIcon != -1)
            drawables[3] = loadDrawable(bottomIcon);
    }

    private void scaleDrawables(Drawable[] drawables) {
        // With no limits, each drawable gets its intrinsic size, because setCompoundDrawables does
        // not set bounds itself.
        if (maxHeight <= 0 && maxWidth <= 0) {
            for (Drawable originalDrawable : drawables) {
                if (originalDrawable != null) {
                    Rect newRect = new Rect(0, 0, originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight());
                    originalDrawable.setBounds(newRect);
                }
            }
        } else {
            for (Drawable originalDrawable : drawables) {
                if (originalDrawable != null) {
                    Rect newRect = new Rect(0, 0, originalDrawable.getIntrinsicWidth(), originalDrawable.getIntrinsicHeight());
                    float originalWidth = newRect.width();
                    float originalHeight = newRect.height();
                    float originalRatio = originalHeight / originalWidth;
                    float targetHeight = originalHeight;
                    float targetWidth = originalWidth;
                    float ratio;

                    // With both limits, one factor keeps the aspect ratio and fits the icon inside
                    // the box. Example: a 48x24 icon in a 32x32 box has ratio 0.5, which is below
                    // the target ratio 1.0, so it scales by 32/48 to 32x16.
                    if (maxHeight > 0 && maxWidth > 0) {

                        float targetRatio = (float) maxHeight / maxWidth;
                        if (targetRatio > originalRatio) {
                            ratio = maxWidth / originalWidth;
                        } else {
                            ratio = maxHeight / originalHeight;
                        }
                    } else if (maxHeight > 0) {
                        ratio = maxHeight / originalHeight;
                    } else {
                        ratio = maxWidth / originalWidth;
                    }
                    targetWidth *= ratio;
                    targetHeight *= ratio;
                    newRect.right = newRect.left + Math.round(targetWidth);
                    newRect.bottom = newRect.top + Math.round(targetHeight);
                    originalDrawable.setBounds(newRect);
                }
            }
        }
    }

    /**
     * Each drawable is wrapped and mutated before tinting so the tint stays on this instance and
     * not on state shared with other users of the resource. The wrapper replaces the array entry,
     * so the wrapper is what gets set on the view.
     */
    private void tintDrawables(Drawable[] drawables) {
        if (hasTint) {
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null) {
                    drawables[i] = DrawableCompat.wrap(drawables[i]);
                    DrawableCompat.setTint(drawables[i].mutate(), tintColor);
                }
            }
        }
    }

    /**
     * Uses the context's theme so theme attributes inside the vector resolve.
     */
    private VectorDrawableCompat loadDrawable(int drawableId) {
        return VectorDrawableCompat.create(context.getResources(), drawableId, context.getTheme());
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Takes effect on the next apply; -1 leaves that slot unchanged.
     */
    public void setStartDrawableId(int newId) {
        startDrawableId = newId;
    }

    public void setEndDrawableId(int newId) {
        endDrawableId = newId;
    }

    public void setTopDrawableId(int newId) {
        topDrawableId = newId;
    }

    public void setBottomDrawableId(int newId) {
        bottomDrawableId = newId;
    }
}
