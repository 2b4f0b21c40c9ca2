/*
 * Chainable alert dialog whose title, message and buttons start hidden and appear only when a
 * setter gives them content. Each button setter installs the caller's click listener, or, when it
 * is null, one that dismisses the dialog. The positive and negative buttons share one container,
 * which either setter makes visible; the neutral button stands on its own.
 */
package com.norbenix.waseldelivery.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.norbenix.waseldelivery.R;

public class MessageDialog extends Dialog {

    private Context context;
    private TextView positiveButton, negativeButton, neutralButton, titleView;
    private CurrencyHighlighterTextView messageView;
    private View buttonLayout;
    private View backgroundLayout;

    /**
     * Back press cancels by default. Views are looked up right after setContentView, so every
     * setter can rely on them.
     */
    public MessageDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
        this.context = context;

        setCancelable(true);
        setContentView(R.layout.dialog_lyt);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setVisibility(View.GONE);

        messageView = (CurrencyHighlighterTextView) findViewById(R.id.message);
        messageView.setVisibility(View.GONE);

        buttonLayout = findViewById(R.id.pos_neg_btn_lyt);
        buttonLayout.setVisibility(View.GONE);

        neutralButton = (TextView) findViewById(R.id.neutral_btn);
        neutralButton.setVisibility(View.GONE);

        buttonLayout = findViewById(R.id.pos_neg_btn_lyt);
        buttonLayout.setVisibility(View.GONE);

        positiveButton = (TextView) findViewById(R.id.positive_btn);
        // These two are not hidden one by one, so showing their shared container shows both unless
        // hideNegativeButton is called.
        negativeButton = (TextView) findViewById(R.id.negative_btn);

        backgroundLayout = findViewById(R.id.dialog_background_lyt);
    }

    /**
     * The button's background must be a GradientDrawable and colorRes is a resource id. The
     * positive stroke is 1px white; the other two buttons use a 2px btn_bg_color stroke.
     */
    public void setPositiveButtonColor(int colorRes) {
        GradientDrawable drawable = (GradientDrawable) positiveButton.getBackground();
        drawable.setColor(getContext().getResources().getColor(colorRes));
        drawable.setStroke(1, getContext().getResources().getColor(android.R.color.white));
    }

    public void setNegativeButtonColor(int colorRes) {
        GradientDrawable drawable = (GradientDrawable) negativeButton.getBackground();
        drawable.setColor(getContext().getResources().getColor(colorRes));
        drawable.setStroke(2, getContext().getResources().getColor(R.color.btn_bg_color));
    }

    public void setNeutralButtonColor(int colorRes) {
        GradientDrawable drawable = (GradientDrawable) neutralButton.getBackground();
        drawable.setColor(getContext().getResources().getColor(colorRes));
        drawable.setStroke(2, getContext().getResources().getColor(R.color.btn_bg_color));
    }


    public MessageDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);

        return this;
    }

    /**
     * Goes through setCustomText of CurrencyHighlighterTextView, while setMessageText uses plain
     * setText.
     */
    public MessageDialog setMessage(String message) {
        messageView.setCustomText(message);
        messageView.setVisibility(View.VISIBLE);

        return this;
    }

    public MessageDialog setNeutralButton(String neutralTxtId, final View.OnClickListener listener) {
        neutralButton.setText(neutralTxtId);
        neutralButton.setVisibility(View.VISIBLE);

        neutralButton.setOnClickListener(listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : listener);

        return this;
    }

    public MessageDialog setPositiveButton(String positiveTxt, final View.OnClickListener listener) {
        buttonLayout.setVisibility(View.VISIBLE);
        positiveButton.setText(positiveTxt);
        positiveButton.setVisibility(View.VISIBLE);

        positiveButton.setOnClickListener(listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : listener);
        return this;
    }


    public MessageDialog setNegativeButton(String negativeTxt, final View.OnClickListener listener) {
        buttonLayout.setVisibility(View.VISIBLE);
        negativeButton.setText(negativeTxt);
        negativeButton.setVisibility(View.VISIBLE);

        negativeButton.setOnClickListener(listener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : listener);
        return this;
    }

    public void setMessageText(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Call after setPositiveButton when only one button is wanted in the shared row.
     */
    public void hideNegativeButton(){
        negativeButton.setVisibility(View.GONE);
    }

}
