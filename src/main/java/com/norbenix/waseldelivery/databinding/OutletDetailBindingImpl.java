/*
 * Binds an Outlet model into the outlet detail screen and drives two included sub-bindings. The
 * static tables tell mapBindings which array slot each view or include fills: 38 slots, where
 * slots 0 to 8 are tagged views, 9 and 10 are includes, and 11 to 37 are found by id. The
 * constructor casts each slot into the parent's fields, clears the tags and calls invalidateAll,
 * so the first pass binds everything. setOutlet and field-change callbacks set bits in mDirtyFlags
 * under a lock. executeBindings takes and clears those bits, copies outlet values into text,
 * visibility and image views, and then runs both child bindings.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.Outlet;

/**
 * Concrete binding; its thread safety rests on every dirty-flag read and write being done inside
 * synchronized(this).
 */
public class OutletDetailBindingImpl extends OutletDetailBinding  {

    /**
     * Describes which layouts are included inside which parent slot, so mapBindings can build
     * their bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots, for views that are found by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 38 matches the slot count passed to mapBindings, so every index used below, up to 37,
        // fits in the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The include that sits inside the view at slot 1, the coordinator layout, fills slot 10,
        // which the constructor casts to ComingSoonBinding.
        sIncludes.setIncludes(1, new String[] {"empty_data_layout"}, new int[] {10},
                new int[] {R.layout.empty_data_layout});
        // The include inside slot 2, the app bar, fills slot 9, which becomes
        // appNotAvailableLayout.
        sIncludes.setIncludes(2, new String[] {"app_not_available_layout"}, new int[] {9},
                new int[] {R.layout.app_not_available_layout});
        // Ids map to slots 11 to 37; slots 0 to 8 are tagged views instead, and those are the ones
        // whose tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 11);
        sViewsWithIds.put(R.id.collapsing_toolbar, 12);
        sViewsWithIds.put(R.id.header_transition_bg, 13);
        sViewsWithIds.put(R.id.header_layout, 14);
        sViewsWithIds.put(R.id.partner_title, 15);
        sViewsWithIds.put(R.id.header_title, 16);
        sViewsWithIds.put(R.id.header_sub_layout, 17);
        sViewsWithIds.put(R.id.lyt_distance_location_details, 18);
        sViewsWithIds.put(R.id.multi_loc_icon, 19);
        sViewsWithIds.put(R.id.res_det_budget, 20);
        sViewsWithIds.put(R.id.distance_unit, 21);
        sViewsWithIds.put(R.id.min_order_lyt, 22);
        sViewsWithIds.put(R.id.text_min_order, 23);
        sViewsWithIds.put(R.id.min_order_unit, 24);
        sViewsWithIds.put(R.id.min_order_value, 25);
        sViewsWithIds.put(R.id.separator2, 26);
        sViewsWithIds.put(R.id.handling_fee_lyt, 27);
        sViewsWithIds.put(R.id.text_handling_fee, 28);
        sViewsWithIds.put(R.id.handling_fee_unit, 29);
        sViewsWithIds.put(R.id.handling_fee_value, 30);
        sViewsWithIds.put(R.id.handling_fee_info, 31);
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.back_btn, 33);
        sViewsWithIds.put(R.id.search_btn, 34);
        sViewsWithIds.put(R.id.tabs, 35);
        sViewsWithIds.put(R.id.viewpager, 36);
        sViewsWithIds.put(R.id.app_not_available_bg, 37);
    }

    // dirty flag bits: 0x1 outlet, 0x2 app-not-available include, 0x4 empty-data include, 0x10 all
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the view tree under root and returns the filled
     * 38-slot array that the private constructor unpacks.
     */
    public OutletDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the local field count, matching the ids 0 to 2 handled in
     * onFieldChange: the outlet, then the two includes.
     */
    private OutletDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppNotAvailableBinding) bindings[9]
            , (android.view.View) bindings[37]
            , (com.norbenix.waseldelivery.views.CustomAppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[33]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[21]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
            , (ComingSoonBinding) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[29]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[30]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[24]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[15]
            , (com.norbenix.waseldelivery.views.CustomBudgetView) bindings[20]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageView) bindings[34]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[26]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[35]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[28]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[32]
            , (androidx.viewpager.widget.ViewPager) bindings[36]
            );
        // Clears the binding tags on the nine tagged views, slots 0 to 8, once they have been
        // mapped.
        this.appBarLayout.setTag(null);
        this.deliveryChargeUnit.setTag(null);
        this.distanceText.setTag(null);
        this.deliveryCharge.setTag(null);
        this.outletImage.setTag(null);
        this.rootLayout.setTag(null);
        this.ratingText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.openTime.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, after every field is set, because invalidateAll dereferences both includes
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: any bits already pending are replaced by 0x10, which executeBindings
        // treats as a request to bind all outlet values.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated as well, so a full rebind also refreshes the included layouts.
        appNotAvailableLayout.invalidateAll();
        emptyDataLayout.invalidateAll();
        // Schedules executeBindings rather than running it here, so several changes made before
        // the next pass collapse into one bind.
        requestRebind();
    }

    /**
     * Reports pending work if either this binding's flags or either child still has something to
     * bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock used by the writers, so a bit set on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appNotAvailableLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic callers set variables by numeric id: 21 goes to setOutlet and 12 to
     * setEmptyView. Any other id returns false, telling the caller the variable does not belong to
     * this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setOutlet((Outlet) variable);
        }
        else if (12 == variableId) {
            setEmptyView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters here. updateRegistration(0, ...) first ties change callbacks for the new
     * outlet to local field 0, then the field is stored, then bit 0x1 is set, and finally a rebind
     * is scheduled.
     */
    @Override
    public void setOutlet(@Nullable Outlet Outlet) {
        updateRegistration(0, Outlet);
        this.mOutlet = Outlet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding under id 21, the same id setVariable uses
        // for the outlet.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Only stores the view; no dirty bit is set and no rebind is requested.
     */
    public void setEmptyView(@Nullable View EmptyView) {
        this.mLoadingView = EmptyView;
    }

    /**
     * Routes a change callback by the local field id it was registered under. An unknown id
     * returns false, meaning nothing was invalidated.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOutlet((Outlet) object, fieldId);
            case 1 :
                return onChangeAppNotAvailableLayout((AppNotAvailableBinding) object, fieldId);
            case 2 :
                return onChangeEmptyDataLayout((ComingSoonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, marks the outlet dirty. Any other field id returns
     * false and causes no rebind.
     */
    private boolean onChangeOutlet(Outlet Outlet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the app-not-available include, using bit 0x2.
     */
    private boolean onChangeAppNotAvailableLayout(AppNotAvailableBinding AppNotAvailableLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the empty-data include, using bit 0x4.
     */
    private boolean onChangeEmptyDataLayout(ComingSoonBinding EmptyDataLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the scheduled pass: it snapshots the flags, computes display values, writes them to
     * views and then lets the children bind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside one lock means a change that arrives during the pass sets
        // fresh bits and is bound on the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String outletGetFormattedDeliveryCharge = null;
        float outletGetRating = 0f;
        boolean outletShowBDUnit = false;
        com.norbenix.waseldelivery.models.Outlet outlet = mOutlet;
        int outletShowBDUnitViewVISIBLEViewGONE = 0;
        java.lang.String outletOpentime = null;
        java.lang.String outletGetRatingB = null;
        java.lang.String outletImageUrl = null;
        double outletGetDistance = 0.0;
        java.lang.String outletGetDistanceB = null;

        // The mask 0x11 matches either an outlet change (0x1) or a full invalidate (0x10). Bits
        // 0x2 and 0x4 alone skip this block.
        if ((dirtyFlags & 0x11L) != 0) {

                // With a null outlet the locals keep their defaults. The distance text then
                // becomes "0.0", the rating text "0.0 ", the delivery charge and open time null,
                // and the unit label is GONE.
                if (outlet != null) {
                    // read outlet.formattedDeliveryCharge
                    outletGetFormattedDeliveryCharge = outlet.getFormattedDeliveryCharge();
                    // read outlet.imageUrl
                    outletImageUrl = outlet.getImageUrl();
                    // read outlet.distance
                    outletGetDistance = outlet.getDistance();
                    // read outlet.rating
                    outletGetRating = outlet.getRating();
                    // read outlet.showBDUnit()
                    outletShowBDUnit = outlet.showBDUnit();
                    // read outlet.opentime
                    outletOpentime = outlet.getOpentime();
                }
            // Records in the local copy of the flags which visibility branch was taken;
            // mDirtyFlags itself is not touched.
            if((dirtyFlags & 0x11L) != 0) {
                if(outletShowBDUnit) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read String.valueOf(outlet.distance)
                outletGetDistanceB = java.lang.String.valueOf(outletGetDistance);
                // read String.valueOf(outlet.rating)
                outletGetRatingB = java.lang.String.valueOf(outletGetRating);
            // read outlet.showBDUnit() ? View.VISIBLE : View.GONE
            outletShowBDUnitViewVISIBLEViewGONE = ((outletShowBDUnit) ? (View.VISIBLE) : (View.GONE));
                // read (String.valueOf(outlet.rating)) + (" ")
                outletGetRatingB = (outletGetRatingB) + (" ");
        }
        // Example: an outlet with distance 2.5, rating 4.0f and showBDUnit true yields distance
        // text "2.5", rating text "4.0 " with its trailing space, and a visible delivery charge
        // unit.
        if ((dirtyFlags & 0x11L) != 0) {
            this.deliveryChargeUnit.setVisibility(outletShowBDUnitViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.distanceText, outletGetDistanceB);
            TextViewBindingAdapter.setText(this.deliveryCharge, outletGetFormattedDeliveryCharge);
            // The image URL is passed along with the default_outlet drawable as the fallback
            // argument; a null outlet supplies a null URL.
            ImageLoader.setImageWithFallback(this.outletImage, outletImageUrl, getDrawableFromResource(this.outletImage, R.drawable.default_outlet));
            TextViewBindingAdapter.setText(this.ratingText, outletGetRatingB);
            TextViewBindingAdapter.setText(this.openTime, outletOpentime);
        }
        // The children run on every pass, even when no outlet bit was set, so their own pending
        // changes are always flushed here.
        executeBindingsOn(this.appNotAvailableLayout);
        executeBindingsOn(this.emptyDataLayout);
    }
}
