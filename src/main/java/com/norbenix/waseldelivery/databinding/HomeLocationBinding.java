/*
 * Binding for a home screen layout that shows the user's formatted address in titleText, with a
 * navigation click listener on that text. It also wires the included bindings held in toolbar and
 * comingSoon, and passes tabs, a view pager and two layouts into HomeBinding. Dirty bits: 0x1 and
 * 0x2 for changes reported by the included bindings, 0x4 for a new or changed userLocation, 0x8
 * for navigationHandler, 0x10 for location property 59, and 0x20 for invalidateAll.
 * executeBindings updates only the parts whose bits are set, then runs the pending bindings of
 * both included layouts.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding_eventhandler.ClickHandler;
import com.norbenix.waseldelivery.models.UserLocation;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.google.android.material.tabs.TabLayout;

public class HomeLocationBinding extends HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two layouts are included under slot 0: app_not_available_layout fills slot 2 and
        // empty_data_layout fills slot 3. Each becomes its own binding object rather than a plain
        // view.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"app_not_available_layout", "empty_data_layout"},
                new int[]{2, 3},
                new int[]{R.layout.app_not_available_layout, R.layout.empty_data_layout});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id. mapBindings fills an eight-slot array.
        sViewsWithIds.put(R.id.location_seperator, 4);
        sViewsWithIds.put(R.id.category_tabs, 5);
        sViewsWithIds.put(R.id.category_viewpager, 6);
        sViewsWithIds.put(R.id.home_progress_lyt, 7);
    }

    /**
     * -1L keeps every bit dirty until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public HomeLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observable slots 0 to 2. onFieldChange routes slot 0 to the
        // empty-data binding, slot 1 to the app-not-available binding, and slot 2 to the user
        // location.
        super(bindingComponent, root, 3
                , (AppNotAvailableBinding) bindings[2]
                , (TabLayout) bindings[5]
                , (ViewPager) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (CustomFontTextView) bindings[1]
                , (View) bindings[4]
                , (ComingSoonBinding) bindings[3]
        );
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside both the 0x34 mask and the 0x28 mask, so a full invalidation
            // rebinds both the address and the click listener.
            mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so each one must be invalidated
        // separately.
        toolbar.invalidateAll();
        comingSoon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either included binding still has work, even when this
        // binding's own bits are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (comingSoon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // 56 is the userLocation id and 43 is the navigationHandler id. Unknown ids return
            // false.
            case 56 :
                setUserLocation((UserLocation) variable);
                return true;
            case 43 :
                setNavigationHandler((ClickHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setUserLocation(@Nullable UserLocation userLocation) {
        // updateRegistration stops observing the previous location and observes the new one in
        // slot 2. Later changes then arrive through onFieldChange as localFieldId 2.
        updateRegistration(2, userLocation);
        this.mUserLocation = userLocation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setNavigationHandler(@Nullable ClickHandler navigationHandler) {
        // The handler is not observed. Only setting it again, or calling invalidateAll, makes
        // executeBindings reread its clickListener field.
        this.mNavigationHandler = navigationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((ComingSoonBinding) object, fieldId);
            case 1 :
                return onChangeAppNotAvailable((AppNotAvailableBinding) object, fieldId);
            case 2 :
                return onChangeLocation((UserLocation) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(ComingSoonBinding EmptyData, int fieldId) {
        // fieldId 0 means the whole included binding reported a change. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppNotAvailable(AppNotAvailableBinding AppNotAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(UserLocation location, int fieldId) {
        // Both a whole-object change (0) and property 59 count as address changes. Bit 0x10 sits
        // inside the 0x34 mask used for the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // userLocation
        UserLocation userLocation = this.mUserLocation;
        // navigationHandler
        ClickHandler navigationHandler = this.mNavigationHandler;
        // userLocation != null ? userLocation.getFormattedAddress() : null
        String userLocationFormattedAddress = null;
        // navigationHandler != null ? navigationHandler.clickListener : null
        View.OnClickListener navigationHandlerClickListener = null;

        // Example: after only setNavigationHandler the bits are 0x8. 0x8 & 0x34 is 0, so the
        // address is neither read nor rewritten. 0x8 & 0x28 is 0x8, so the listener is reapplied.
        if ((dirtyFlags & 0x34L) != 0) {

                    // A null location gives null text, which leaves titleText empty.
                    userLocationFormattedAddress = userLocation != null ? userLocation.getFormattedAddress() : null;
        }
        if ((dirtyFlags & 0x28L) != 0) {

                    // A null handler gives a null listener, which clears titleText's click
                    // handler.
                    navigationHandlerClickListener = navigationHandler != null ? navigationHandler.clickListener : null;
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.titleText.setOnClickListener(navigationHandlerClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, userLocationFormattedAddress);
        }
        // Included layouts apply their own pending bindings after this binding's views are set.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.comingSoon);
    }
}
