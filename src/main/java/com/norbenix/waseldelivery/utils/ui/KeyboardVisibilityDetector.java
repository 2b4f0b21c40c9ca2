/*
 * Detects the soft keyboard by listening to global layout passes of a view and comparing its root
 * view height with the visible window frame. The constructor registers the detector on the view's
 * ViewTreeObserver. On each layout pass it reports to every non-null listener only when the state
 * flips between hidden and shown.
 */
package com.norbenix.waseldelivery.utils.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface Listener {

        void onKeyboardShown(int height);

        void onKeyboardHidden();

    }

    private final View rootView;
    private final List<Listener> listeners = new LinkedList<>();
    private boolean keyboardVisible;
    private int keyboardHeight;


    public KeyboardVisibilityDetector(View rootView) {
        this(rootView, false);
    }

    /**
     * keyboardVisible sets the starting state; with true, only a later drop below the threshold
     * triggers a callback.
     */
    public KeyboardVisibilityDetector(View view, boolean keyboardVisible) {
        this.rootView = view;
        this.keyboardVisible = keyboardVisible;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override public void onGlobalLayout() {
        // get visible window frame
        final Rect currentVisibleFrame = new Rect();
        rootView.getWindowVisibleDisplayFrame(currentVisibleFrame);

        // get height of visible frame
        final int visibleFrameHeight = currentVisibleFrame.bottom - currentVisibleFrame.top;

        // guess the keyboard size
        final int newHeight = rootView.getRootView().getHeight() - visibleFrameHeight;

        // A height of exactly 150 matches neither branch and keeps the current state.
        if (!keyboardVisible && newHeight > 150) {
            // Keyboard is now visible
            keyboardVisible = true;
            notifyKeyboardShown(newHeight);
        } else if (keyboardVisible && newHeight < 150) {
            // Keyboard is no longer visible
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(final Listener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for(final Listener listener : listeners)
            if (listener != null)
                listener.onKeyboardShown(height);
    }

    private void notifyKeyboardHidden() {
        for(final Listener listener : listeners)
            if (listener != null)
                listener.onKeyboardHidden();
    }

}
