/*
 * Non-cancelable dialog that runs a ProgressOverlay on its background layout. The overlay starts
 * after the dialog is shown and stops before the dialog is hidden or dismissed.
 */
package com.norbenix.waseldelivery.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.RelativeLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.utils.ProgressOverlay;

public class LoadingDialog extends Dialog {

    private Context context;
    private final ProgressOverlay indicator;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_CustomDialog);
        this.context = context;
        setCancelable(false);
        setContentView(R.layout.dialog_progress_lyt);
        // The overlay is bound to the layout inflated just above, so setContentView must come
        // first.
        indicator = new ProgressOverlay(getContext(), (RelativeLayout) findViewById(R.id.progress_dialog_background_lyt));
    }

    @Override
    public void show() {
        super.show();
        indicator.show();
    }

    @Override
    public void hide() {
        indicator.hide();
        super.hide();
    }

    @Override
    public void dismiss() {
        indicator.hide();
        super.dismiss();
    }
}
