/*
 * Abstract base for a location row binding. It holds the row's image, an area text and a name
 * text, plus a nullable UserLocation that subclasses store, observe and display.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class LocationItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected UserLocation location;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CustomFontTextView locationArea;
    @NonNull
    public final CustomFontTextView locationName;

    /**
     * Subclasses pass the views in the order icon, area, name. localFieldCount sets how many
     * observable slots the subclass may register.
     */
    protected LocationItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , CustomFontTextView locationArea
        , CustomFontTextView locationName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.locationArea = locationArea;
        this.locationName = locationName;
    }

}
