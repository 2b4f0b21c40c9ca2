/*
 * Binds a country row. The text is built from a resource format filled with the country's name and
 * code. The text color depends on whether the country is checked. setCountry registers the country
 * as observed field 0. Later property changes reach onFieldChange, which turns them into dirty
 * bits: 0x1 for the whole object and 0x2 for the checked state. executeBindings recomputes the
 * text only for 0x1 or an invalidation, and recomputes the color for any bit.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Country;

public class SearchCountryItemBindingImpl extends SearchCountryItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because both views are tagged and are found in slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public SearchCountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchCountryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the Country passed to setCountry.
        super(bindingComponent, root, 1
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.countryNameText.setTag(null);
        this.countryLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidation bit. It falls inside masks 0x5 and 0x7, so a full
                // rebind recomputes both the text and the color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it is cast to Country. Any other id returns false.
        if (1 == variableId) {
            setCountry((com.norbenix.waseldelivery.models.Country) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCountry(Country Country) {
        // Registering before storing moves observation from the old country to the new one, so
        // changes to the replaced object no longer dirty this row.
        updateRegistration(0, Country);
        this.mCountry = Country;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onCountryChanged((Country) object, fieldId);
        }
        return false;
    }
    private boolean onCountryChanged(Country country, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that the whole object changed, so bit 0x1 forces both the text
            // and the color to refresh.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field id 2 sets only 0x2. For example, toggling the checked state changes the color
            // through the 0x7 mask, but leaves the text alone because the text uses the 0x5 mask.
            case 2: {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                return true;
            }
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
        java.lang.String countryNameTextAndroidStringCountryCodeFormatNameCode = null;
        com.norbenix.waseldelivery.models.Country country = mCountry;
        java.lang.String name = null;
        java.lang.String countryCode = null;
        java.lang.String countryNameTextAndroidStringCountryCodeFormatName = null;
        boolean countryChecked = false;
        int countryNameTextAndroidColorColorPrimaryCountryNameTextAndroidColorTextColor1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x5 matches a new country (0x1) or invalidation (0x4).
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null country, name and code stay null, and String.format renders each of
                // them as the text "null".
                if (country != null) {
                    // read country.name
                    name = country.getName();
                    // read country.code
                    countryCode = country.getCode();
                }

                // read @string/country_code_format
                countryNameTextAndroidStringCountryCodeFormatName = this.countryNameText.getResources().getString(R.string.country_code_format);

                // Name is passed as the first argument and code as the second, so the resource
                // format decides their order and layout.
                countryNameTextAndroidStringCountryCodeFormatNameCode = String.format(countryNameTextAndroidStringCountryCodeFormatName, name, countryCode);
            }
                // read country.countryChecked
                countryChecked = country != null ? country.isCountryChecked() : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(countryChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read countryChecked ? @color/colorPrimary : @color/textColor1
                countryNameTextAndroidColorColorPrimaryCountryNameTextAndroidColorTextColor1 = countryChecked ? getColorFromResource(countryNameText, R.color.colorPrimary) : getColorFromResource(countryNameText, R.color.textColor1);
        }
        // The text is applied under the same 0x5 mask used to compute it, so it is never
        // overwritten with the unset null.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.countryNameText, countryNameTextAndroidStringCountryCodeFormatNameCode);
        }
        // The color is applied on any of the three bits. A null country counts as unchecked and
        // gets textColor1.
        if ((dirtyFlags & 0x7L) != 0) {

            this.countryNameText.setTextColor(countryNameTextAndroidColorColorPrimaryCountryNameTextAndroidColorTextColor1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): country.countryChecked
        flag 2 (0x4L): null
        flag 3 (0x8L): countryChecked ? @color/colorPrimary : @color/textColor1
        flag 4 (0x10L): countryChecked ? @color/colorPrimary : @color/textColor1
    flag mapping end*/
}
