/*
 * Abstract binding for the location search screen. It holds a search row with a close button and
 * manual entry field, a recycler list of places, a GPS location button, and a ViewStub proxy for a
 * location history section. It has no bindable variables, only final view references.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class LocationSearchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final CustomFontTextView findGpsLocButton;
    /**
     * A ViewStubProxy rather than a view, because the history layout exists only once the stub
     * inflates; until then the proxy's binding is null.
     */
    @NonNull
    public final ViewStubProxy locationHistoryFrame;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CustomFontEditText manualLocEntry;
    @NonNull
    public final RecyclerView placesListview;

    @NonNull
    public final LinearLayout searchLyt;


    /**
     * Views arrive already resolved and cast, and none is checked here.
     */
    protected LocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeBtn,
                                    CustomFontTextView findGpsLocButton, ViewStubProxy locationHistoryFrame, RelativeLayout root,
                                    CustomFontEditText manualLocEntry, RecyclerView placesListview, LinearLayout searchLyt){
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.findGpsLocButton = findGpsLocButton;
        this.locationHistoryFrame = locationHistoryFrame;
        this.root = root;
        this.manualLocEntry = manualLocEntry;
        this.placesListview = placesListview;
        this.searchLyt = searchLyt;
    }
}
