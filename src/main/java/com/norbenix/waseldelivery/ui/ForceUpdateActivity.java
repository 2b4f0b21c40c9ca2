package com.norbenix.waseldelivery.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.MessageDialog;

/**
 * Opened by BaseActivity when the server forces a newer version. It only offers the store page of
 * the app; the dialog cannot be dismissed. BaseActivity checks the version again on create and
 * closes this screen once the installed version is no longer older.
 */
public class ForceUpdateActivity extends BaseActivity {

    private MessageDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_force_update);

        dialog = new MessageDialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setMessage(getResources().getString(R.string.force_update_msg));
        dialog.setNeutralButton(getResources().getString(R.string.update), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        dialog.setNeutralButtonColor(android.R.color.white);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }
}
