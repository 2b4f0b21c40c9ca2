/*
 * Binds the splash layout to a SplashScreenActivity variable. setActivity stores the activity,
 * sets flag 0x1 and requests a rebind. executeBindings then reads five listener fields from the
 * activity and sets them on five text views. A null activity leaves all five locals null, which
 * clears the listeners. Construction marks the binding fully dirty, so the first pass runs the
 * same path.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class SplashScreenBinding2 extends SplashScreenBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Only the container layout is found by id, in slot 6; slots 1 to 5 and root slot 0 come
        // from the layout's binding tags.
        VIEWS_BY_ID.put(R.id.login_reg_lyt, 6);
    }
    /**
     * All ones until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout loginRegContainer;

    public SplashScreenBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root, five tagged text views and the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_BY_ID));
    }
    private SplashScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            );
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.forgotPasswordText.setTag(null);
        // Slot 0 is the root LinearLayout, kept in a field of this class because the base class
        // has no field for it.
        this.loginRegContainer = (android.widget.LinearLayout) bindings[0];
        this.loginRegContainer.setTag(null);
        this.termsText.setTag(null);
        this.helpText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 is the full-refresh flag; it falls inside the 0x3 mask below, so the
                // first rebind sets all the listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 35 is the id that setActivity passes to notifyPropertyChanged; other ids return false
        // and store nothing.
        if (35 == variableId) {
            setActivity((com.norbenix.waseldelivery.ui.SplashScreenActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.norbenix.waseldelivery.ui.SplashScreenActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starting from null means a missing activity sets null listeners, which removes any set
        // before.
        android.view.View.OnClickListener activityGooglePlusLoginClickListener = null;
        android.view.View.OnClickListener activityContinueClickListener = null;
        android.view.View.OnClickListener activityRegisterClickListener = null;
        android.view.View.OnClickListener activityFacebookLoginClickListener = null;
        android.view.View.OnClickListener activitySignInClickListener = null;
        com.norbenix.waseldelivery.ui.SplashScreenActivity activity = this.activity;

        // Mask 0x3 joins the activity flag 0x1 and the full-refresh flag 0x2; a setActivity call
        // leaves 0x1, and 0x1 & 0x3 = 0x1, so the listeners are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Listeners are read at rebind time, so later changes to these fields on the
                // activity are picked up only after another setActivity or invalidateAll.
                if (activity != null) {
                    activityGooglePlusLoginClickListener = activity.googlePlusLoginClickListener;
                    activityContinueClickListener = activity.continueClickListener;
                    activityRegisterClickListener = activity.registerClickListener;
                    activityFacebookLoginClickListener = activity.facebookLoginClickListener;
                    activitySignInClickListener = activity.signInClickListener;
                }


        }
        // Uses the same mask as above, so reading and setting the listeners always happen
        // together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.loginButton.setOnClickListener(activityFacebookLoginClickListener);
            this.registerButton.setOnClickListener(activityGooglePlusLoginClickListener);
            this.forgotPasswordText.setOnClickListener(activitySignInClickListener);
            this.termsText.setOnClickListener(activityRegisterClickListener);
            this.helpText.setOnClickListener(activityContinueClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
