package com.norbenix.waseldelivery.utils.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a callback once, on the first pre-draw after waitForLayout.
 */
public class PreDrawHelper {

    public interface LayoutCallback {
        public void onLayoutReady();
    }

    public interface SizeCallback extends LayoutCallback {
        public void onSizeChanged(final float width, final float height);
    }

    private LayoutCallback callback;

    /**
     * Wait for layout to be preDrawn.
     *
     * @param view a view from which to obtain ViewTreeObserver
     * @param callback to fire when view is ready
     */
    public void waitForLayout(final View view, final LayoutCallback callback){

        // The callback is kept in a field; each pending listener still fires the callback it was
        // registered with.
        this.callback = callback;

        final ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // Remove after preDraw
                if (observer.isAlive())
                    observer.removeOnPreDrawListener(this);
                else
                    view.getViewTreeObserver().removeOnPreDrawListener(this);


                // onLayoutReady runs before onSizeChanged, which receives the measured width and
                // height.
                callback.onLayoutReady();

                if (callback instanceof SizeCallback){
                    ((SizeCallback) callback).onSizeChanged(view.getMeasuredWidth(), view.getMeasuredHeight());
                }

                // Returning false cancels drawing for this frame only.
                return false;
            }
        });


    }

}
