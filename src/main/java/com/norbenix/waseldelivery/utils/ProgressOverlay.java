package com.norbenix.waseldelivery.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

/**
 * A spinner on a dimmed layer laid over a screen's layout while a request runs. The layer also
 * takes the touches, so the views under it cannot be used until hide() is called.
 */
public class ProgressOverlay {

    /**
     * True from show() until hide(). Callers may also set it themselves to block the screen's
     * back action before the overlay is shown.
     */
    public boolean showing;

    private final ViewGroup container;
    private final FrameLayout overlay;

    /**
     * The overlay is added to the container as its last child, filling it. It covers the other
     * children when the container stacks them (RelativeLayout, FrameLayout).
     */
    public ProgressOverlay(Context context, ViewGroup container) {
        this.container = container;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(Color.argb(80, 0, 0, 0));
        overlay.setClickable(true);
        // Raised so that views with their own elevation (buttons, cards) stay under it.
        ViewCompat.setElevation(overlay, 100f);
        overlay.setVisibility(View.GONE);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        overlay.addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (container != null) {
            container.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        showing = true;
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
    }

    public void hide() {
        showing = false;
        overlay.setVisibility(View.GONE);
    }

    /**
     * Moves the overlay above views added to the container after it.
     */
    public void bringToFront() {
        overlay.bringToFront();
        if (container != null) {
            container.invalidate();
        }
    }
}
