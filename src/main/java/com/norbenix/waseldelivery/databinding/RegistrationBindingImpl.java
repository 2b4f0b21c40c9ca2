/*
 * Builds the registration binding from an inflated root and keeps several views in two-way step
 * with a Registration and a Country. setRegistration and setCountry register their values through
 * updateRegistration, so property changes reach onFieldChange, which sets bits in dirtyFlags.
 * executeBindings then reads and clears those bits and refreshes only the views whose masks match.
 * Text typed into the two edit fields flows back into the Registration through the inverse
 * listeners. The bits are: 0x1 registration, 0x2 country, 0x4 click handler, 0x40 and 0x80 two
 * registration fields, and 0x100 full refresh.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Country;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class RegistrationBindingImpl extends RegistrationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 10 come from these ids, and 0 to 6 from tagged views, for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.fields_lyt, 8);
        sViewsWithIds.put(R.id.ph_num_text, 9);
        sViewsWithIds.put(R.id.seperator, 10);
    }
    // listeners
    private InverseBindingListener emailIdInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registration.emailId
            //         is registration.setEmailId((String) callbackArg_0)
            String emailId = TextViewBindingAdapter.getTextString(phoneEditText);
            // registration != null
            Registration registration = RegistrationBindingImpl.this.registration;
            // registration.setEmailId((String) callbackArg_0)
            if ((registration != null ? 1 : 0) != 0) {
                registration.setEmailId(emailId);
            }
        }
    };
    /**
     * Works like the listener above: the text of emailEditText is stored through setMobile, and a
     * null registration means the edit is not saved.
     */
    private InverseBindingListener mobileInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registration.mobile
            //         is registration.setMobile((String) callbackArg_0)
            String mobile = TextViewBindingAdapter.getTextString(emailEditText);
            // registration != null
            Registration registration = RegistrationBindingImpl.this.registration;
            // registration.setMobile((String) callbackArg_0)
            if ((registration != null ? 1 : 0) != 0) {
                registration.setMobile(mobile);
            }
        }
    };
    // state field
    private long dirtyFlags = -1L;

    public RegistrationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RegistrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves local ids 0 and 1, which setRegistration and setCountry pass
        // to updateRegistration.
        super(
            bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (CustomFontEditText) bindings[2]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (CustomFontTextView) bindings[4]
            , (CustomFontEditText) bindings[5]
            , (RelativeLayout) bindings[3]
            , (CustomFontTextView) bindings[9]
            , (CustomFontTextView) bindings[6]
            , (CustomFontTextView) bindings[10]
            );
        this.countryLayout.setTag(null);
        this.flagImage.setTag(null);
        this.phoneEditText.setTag(null);
        this.titleText.setTag(null);
        this.emailEditText.setTag(null);
        this.progressLayout.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the setters for ids 49, 40 and 1 set flags and request a rebind; setHandler,
        // setGravity and setView just store the value and trigger no pass.
        if (49 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (18 == variableId) {
            setHandler((WaselPlaceholder) variable);
        }
        else if (40 == variableId) {
            setRegistration((Registration) variable);
        }
        else if (1 == variableId) {
            setCountry((Country) variable);
        }
        else if (81 == variableId) {
            setGravity((Gravity) variable);
        }
        else if (12 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setHandler(WaselPlaceholder viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void setRegistration(Registration Registration) {
        // updateRegistration with id 0 moves the change listener from any previous Registration to
        // the new one, so later field changes arrive as onFieldChange with local id 0.
        updateRegistration(0, Registration);
        this.registration = Registration;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setCountry(Country Country) {
        // Works like setRegistration but under local id 1, so Country changes are routed to
        // onChangeCountry.
        updateRegistration(1, Country);
        this.country = Country;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }
    public void setView(View view) {
        this.container = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRegistration((Registration) object, fieldId);
            case 1 :
                return onChangeCountry((Country) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole registration dirty, while ids 5 and 70 set narrower bits so only
     * the views that depend on them refresh; any other id is ignored.
     */
    private boolean onChangeRegistration(Registration Registration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 5) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 70) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountry(Country Country, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means a setter or field change during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;
        int registrationShouldReadEmailIdGravity = 0;
        Registration registration = this.registration;
        String registrationMobile = null;
        Country country = this.country;
        String countryGetCode = null;
        String registrationEmailId = null;

        // 0x1C1 is the union of every bit that reads registration: 0x1, 0x40, 0x80 and 0x100.
        if ((dirtyFlags & 0x1C1L) != 0) {
            if ((dirtyFlags & 0x101L) != 0) {

                if (registration != null) {
                    // read registration.shouldReadEmailId
                    registrationShouldReadEmailIdGravity = (registration.isShouldReadEmailId()) ? 1 : 0;
                }
                // These bits go only into the local copy, which is never stored back, so they
                // affect no later pass.
                if((dirtyFlags & 0x101L) != 0) {
                    if(registrationShouldReadEmailIdGravity != 0) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read registration.shouldReadEmailId ? Gravity.START : Gravity.CENTER_HORIZONTAL
                registrationShouldReadEmailIdGravity = (registrationShouldReadEmailIdGravity != 0) ? (8388611) : (1);
            }
            // For example, a field-5 change sets only 0x40. Since 0x40 & 0x141 is nonzero, emailId
            // is read; 0x40 & 0x101 and 0x40 & 0x181 are zero, so gravity and mobile are left
            // alone.
            if ((dirtyFlags & 0x141L)!= 0) {
                if (registration != null) {
                    // read registration.getEmailId
                    registrationEmailId = registration.getEmailId();
                }
            }
            if ((dirtyFlags & 0x181L)!= 0) {
                if (registration != null) {
                    // read registration.getMobile
                    registrationMobile = registration.getMobile();
                }
            }
        }
        // The country code is re-read on a new country (0x2) or a full refresh; a null country
        // leaves it null, so titleText gets null text.
        if ((dirtyFlags & 0x102L) != 0) {

                if (country != null) {
                    // read country.getCode
                    countryGetCode = country.getCode();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x104L) != 0) {

            // The same handler goes on all three views, and a null handler clears their listeners.
            this.flagImage.setOnClickListener(clickHandler);
            this.titleText.setOnClickListener(clickHandler);
            this.errorText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEditText, registrationEmailId);
        }
        // Watchers and the length limit are set only on a full refresh (0x100), so ordinary field
        // or setter changes never attach extra watchers.
        if ((dirtyFlags & 0x100L) != 0) {

            // Inverse Binding event handlers
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText
                    , (TextViewBindingAdapter.BeforeTextChanged)null
                    , (TextViewBindingAdapter.OnTextChanged)null
                    , (TextViewBindingAdapter.AfterTextChanged)null
                    , emailIdInverseBindingListener);
            // 0x0000000f is 15, the most characters emailEditText accepts.
            TextViewBindingAdapter.setMaxLength(this.emailEditText, 0x0000000f);
            TextViewBindingAdapter.setTextWatcher(this.emailEditText
                    , (TextViewBindingAdapter.BeforeTextChanged)null
                    , (TextViewBindingAdapter.OnTextChanged)null
                    , (TextViewBindingAdapter.AfterTextChanged)null
                    , mobileInverseBindingListener);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, countryGetCode);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.emailEditText, registrationMobile);
        }
        // The gravity is START when shouldReadEmailId is true, and CENTER_HORIZONTAL otherwise,
        // including when registration is null, since the flag then stays 0.
        if ((dirtyFlags & 0x101L) != 0) {

            // set Gravity
            this.progressLayout.setGravity((int)(registrationShouldReadEmailIdGravity));
        }
    }
}
