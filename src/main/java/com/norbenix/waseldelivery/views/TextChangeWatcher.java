/*
 * Forwards onTextChanged events of one EditText to an optional callback and passes the view along.
 */
package com.norbenix.waseldelivery.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {
    private TextChangeCallback callback;
    View view;

    /**
     * Registers itself on the view at construction; the view must be an EditText or the cast
     * fails.
     */
    public TextChangeWatcher(View view) {
        this.view = view;
        ((EditText) view).addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made before setCallback is called are dropped.
        if (callback != null) {
            callback.onTextChanged(view, s, start, before, count);
        }

    }

    public void setCallback(TextChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
