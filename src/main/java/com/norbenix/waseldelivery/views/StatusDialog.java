/*
 * Dialog with a status image, an optional message and a single button that always dismisses it. It
 * also closes on back press or a touch outside. Setters return the dialog so calls can be chained
 * and finished with display.
 */
package com.norbenix.waseldelivery.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.norbenix.waseldelivery.R;

public class StatusDialog extends Dialog{
    private CustomFontTextView positiveButton;
    private CurrencyHighlighterTextView messageView;
    private ImageView statusImage;

    public StatusDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
        setCancelable(true);

        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_status_lyt);

        statusImage = (ImageView) findViewById(R.id.status_img);
        messageView = (CurrencyHighlighterTextView) findViewById(R.id.status_message);
        messageView.setVisibility(View.GONE);

        positiveButton = (CustomFontTextView) findViewById(R.id.positive_btn);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public StatusDialog setStatusImage(int imageRes){
        statusImage.setImageResource(imageRes);
        return this;
    }

    /**
     * The image's background must be a GradientDrawable, and its color is changed in place.
     */
    public StatusDialog setBackgroundColor(int color){
        GradientDrawable drawables = (GradientDrawable)statusImage.getBackground();
        drawables.setColor(color);
        return this;
    }

    /**
     * The stroke width is fixed at 1px.
     */
    public StatusDialog setStrokeColor(int color){
        GradientDrawable drawables = (GradientDrawable)statusImage.getBackground();
        drawables.setStroke(1,color);
        return this;
    }

    /**
     * The message stays hidden until this is called.
     */
    public StatusDialog setMessage(String message) {
        messageView.setCustomText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }
    public StatusDialog display(){
        show();
        return this;
    }
}
