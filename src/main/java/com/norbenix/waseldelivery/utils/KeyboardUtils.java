package com.norbenix.waseldelivery.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norbenix.waseldelivery.WaselApplication;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * A touch on any view under root other than a text field hides the keyboard. Touches are
     * not consumed, so the views still get their clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupHideKeyboard(View root) {
        if (root == null) {
            return;
        }
        if (!(root instanceof EditText)) {
            root.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(v);
                    return false;
                }
            });
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupHideKeyboard(group.getChildAt(i));
            }
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager();
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard when hidden and hides it when shown, for the view that has focus.
     */
    public static void toggleKeyboard() {
        InputMethodManager manager = inputMethodManager();
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    private static InputMethodManager inputMethodManager() {
        return (InputMethodManager) WaselApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
