/*
 * Puts an image into an ImageView from one of two sources, chosen by WaselApi.getMode(). In mode 0
 * the string is the name of a drawable resource in the app package. In any other mode Picasso
 * loads it. All three methods share that switch, and each one shows a fallback image when an
 * IllegalArgumentException is thrown. They differ only in the network path: setImage passes the
 * url unchanged with a fixed placeholder, while the other two prepend the stored image URL prefix,
 * pass the result through ServerConstants.url and use the caller's placeholder.
 */
package com.norbenix.waseldelivery.databinding_eventhandler;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.constants.ServerConstants;
import com.norbenix.waseldelivery.data_saving.ImageUrlPrefixPreferences;
import com.norbenix.waseldelivery.network_interface.WaselApi;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    public static void setImage(ImageView imageView, String url) {
        try {
            if (WaselApi.getMode() == 0) {
                // getIdentifier searches only the drawable type in this package and returns 0 when
                // no drawable has that name.
                int id = WaselApplication.getInstance().getResources()
                        .getIdentifier(url, "drawable",
                                WaselApplication.getInstance().getPackageName());
                imageView.setImageResource(id);
            } else {
                Picasso.get()
                        .load(url).placeholder(R.drawable.rectangle_path)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(R.drawable.rectangle_path);
        }
    }

    public static void setImageWithFallback(ImageView imageView, String url, Drawable placeHolderDrawable) {
        try {
            if (WaselApi.getMode() == 0) {
                int id = WaselApplication.getInstance().getResources()
                        .getIdentifier(url, "drawable",
                                WaselApplication.getInstance().getPackageName());
                imageView.setImageResource(id);
            } else {
                Picasso.get()
                        .load(ServerConstants.url(ImageUrlPrefixPreferences.getImageUrlPrefix() + url)).placeholder(placeHolderDrawable)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }

    public static void setImageResized(ImageView imageView, String url, Drawable placeHolderDrawable, float width, float height) {
        try {
            if (WaselApi.getMode() == 0) {
                int id = WaselApplication.getInstance().getResources()
                        .getIdentifier(url, "drawable",
                                WaselApplication.getInstance().getPackageName());
                imageView.setImageResource(id);
            } else {
                Picasso.get()
                        .load(ServerConstants.url(ImageUrlPrefixPreferences.getImageUrlPrefix() + url)).resize((int) width, (int) height).centerCrop().placeholder(placeHolderDrawable)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            imageView.setImageDrawable(placeHolderDrawable);
        }
    }
}
