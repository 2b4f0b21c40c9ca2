/*
 * Shows toasts with a custom layout through the application instance. A null or empty message
 * shows nothing.
 */
package com.norbenix.waseldelivery.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;

public class ToastUtils {

    /**
     * Gravity 0 leaves the toast at the system's default position.
     */
    public static void showShortToast(String message) {
        if (!TextUtils.isEmpty(message))
            createToast(WaselApplication.getInstance(), Toast.LENGTH_SHORT, 0, message).show();
    }

    public static void showLongToast(String message) {
        if (!TextUtils.isEmpty(message))
            createToast(WaselApplication.getInstance(), Toast.LENGTH_LONG, Gravity.CENTER, message).show();
    }

    public static void showToastWithGravity(String message, int gravity) {
        if (!TextUtils.isEmpty(message))
            createToast(WaselApplication.getInstance(), Toast.LENGTH_SHORT, gravity, message).show();
    }

    /**
     * Inflates custom_toast without a parent, puts the message in its message view and sets the
     * duration. Gravity is applied with no offset and only when it is nonzero.
     */
    private static Toast createToast(Context context, int duration, int gravity, String message) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_toast, null);

        Toast toast = new Toast(context);
        toast.setView(layout);
        if (gravity != 0)
            toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);

        TextView messageView = (TextView) layout.findViewById(R.id.message);
        messageView.setText(message);

        return toast;
    }
}
