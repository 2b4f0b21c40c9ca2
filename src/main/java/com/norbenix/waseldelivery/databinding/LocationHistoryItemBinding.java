/*
 * Binding for one location history row. It shows a UserLocation's area and name in the two text
 * views held by LocationItemBinding, and observes that location. Bit 0x1 marks a new location or a
 * whole-object change, and 0x2 marks invalidateAll. When either bit is set, executeBindings
 * rereads both strings and writes them.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class LocationHistoryItemBinding extends LocationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is found by id. mapBindings fills a four-slot array whose slots 0 to 2 are
        // also cast in the constructor.
        sViewsWithIds.put(R.id.loc_history_img, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LocationHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LocationHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the location one observable slot, slot 0. Slot 3 becomes icon,
        // slot 2 locationArea and slot 1 locationName.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (CustomFontTextView) bindings[2]
                , (CustomFontTextView) bindings[1]
        );
        this.locationArea.setTag(null);
        this.locationName.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 84 is the location variable id. Any other id returns false.
            case 84 :
                setLocation((UserLocation) variable);
                return true;
        }
        return false;
    }

    public void setLocation(@Nullable UserLocation location) {
        // Registers the new location in slot 0 before storing it, so property changes are routed
        // to onChangeLocation.
        updateRegistration(0, location);
        this.location = location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((UserLocation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(UserLocation location, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the row dirty. A change reported for a
        // single property leaves the texts as they are until the whole object reports a change or
        // the location is set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // userLocationHistory
        UserLocation userLocationHistory = this.location;
        // userLocationHistory != null ? userLocationHistory.getLocationArea() : null
        String userLocationHistoryLocationArea = null;
        // userLocationHistory != null ? userLocationHistory.getLocationName() : null
        String userLocationHistoryLocationName = null;

        // Example: setLocation sets 0x1, and 0x1 & 0x3 is nonzero, so both strings are read. A
        // null location yields null for both, which empties the two text views.
        if ((dirtyFlags & 0x3L) != 0) {

                    userLocationHistoryLocationArea = userLocationHistory != null ? userLocationHistory.getLocationArea() : null;
                    userLocationHistoryLocationName = userLocationHistory != null ? userLocationHistory.getLocationName() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.locationArea, userLocationHistoryLocationArea);
            TextViewBindingAdapter.setText(this.locationName, userLocationHistoryLocationName);
        }
    }
}
