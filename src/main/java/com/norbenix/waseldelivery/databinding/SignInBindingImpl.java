/*
 * Binds the sign-in screen in both directions. Outgoing, executeBindings copies the activity's
 * finish, sign-in and forgot-password listeners onto the close, submit and register views. It also
 * copies the request's mobile and password into the two inputs. On a full rebind it limits the
 * mobile input to 15 characters and attaches text watchers. Incoming, those watchers call
 * mobileWatcher and passwordWatcher, which write typed text back into the request. Dirty bits tie
 * the parts together: 0x1 for the request, 0x2 for the activity, 0x8 for a full rebind.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselPlaceholder;

public class SignInBindingImpl extends SignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Header and title have ids but no expressions, so they take slots 6 and 7, after the six
        // tagged views in slots 0 to 5.
        viewsWithIds.put(R.id.header, 6);
        viewsWithIds.put(R.id.title_text, 7);
    }
    /**
     * Called by the mobile input's text watcher on each text change; it pushes the current text
     * into the request.
     */
    private androidx.databinding.InverseBindingListener mobileWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userRequest.mobile
            String mobileInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mobileInput);
            // Reads the field once into a local, so the null check and the write below use the
            // same object.
            com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody userRequest = mUserRequest;
            // userRequest != null
            boolean androidDatabindingViewDataBinding0 = false;
            boolean userRequestJavaLangObjectNull = false;
            // With no request set, typed text is not stored, and the next rebind with a request
            // overwrites the input.
            userRequestJavaLangObjectNull = (userRequest) != (null);
            androidDatabindingViewDataBinding0 = userRequestJavaLangObjectNull;
            if (androidDatabindingViewDataBinding0) {





                // getTextString has already turned the input's CharSequence into a String.
                userRequest.setMobile(((java.lang.String) mobileInputgetText));
            }
        }
    };
    /**
     * Same pattern as mobileWatcher, applied to the password input and the request's password.
     */
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of userRequest.password
            String passwordInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // Reads the field once, so the check and the write below use one object.
            com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody userRequest = mUserRequest;
            // userRequest != null
            boolean androidDatabindingViewDataBinding0 = false;
            boolean userRequestJavaLangObjectNull = false;
            userRequestJavaLangObjectNull = (userRequest) != (null);
            androidDatabindingViewDataBinding0 = userRequestJavaLangObjectNull;
            if (androidDatabindingViewDataBinding0) {





                // With a null request this line is skipped and the typed password is kept only in
                // the view.
                userRequest.setPassword(((java.lang.String) passwordInputgetText));
            }
        }
    };

    public SignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots in all: 0 to 5 found by binding tag, 6 and 7 by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private SignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the request registered in
        // setUserRequest.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7]
            );
        // Clears the binding tags of the six tagged views after mapping.
        this.closeButton.setTag(null);
        this.submitButton.setTag(null);
        this.mobileInput.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordContainer.setTag(null);
        this.registerButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; executeBindings tests it alone to install the
                // one-time input setup.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 72, 64 and 18 select activity, request and state; any other id returns false.
        if (72 == variableId) {
            setActivity((com.norbenix.waseldelivery.ui.login.SignInActivity) variable);
        }
        else if (64 == variableId) {
            setUserRequest((com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody) variable);
        }
        else if (18 == variableId) {
            setState((WaselPlaceholder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.norbenix.waseldelivery.ui.login.SignInActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setUserRequest(@Nullable com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody UserRequest) {
        // Registers the request as local field 0 so its property changes reach onFieldChange;
        // passing null drops the earlier registration.
        updateRegistration(0, UserRequest);
        this.mUserRequest = UserRequest;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Stores the state only; it sets no dirty bit and requests no rebind.
     */
    public void setState(WaselPlaceholder state) {
        this.state = state;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the request registered in setUserRequest.
            case 0 :
                return onUserRequestChanged((com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody) object, fieldId);
        }
        return false;
    }
    private boolean onUserRequestChanged(com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody UserRequest, int fieldId) {
        // Field id 0 is data binding's catch-all id for any property change, so it marks bit 0x1.
        // Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a change made meanwhile re-raises its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userRequestPassword = null;
        android.view.View.OnClickListener activityForgotPasswordClickListener = null;
        android.view.View.OnClickListener activityFinishClickListener = null;
        android.view.View.OnClickListener activitySignInClickListener = null;
        com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody userRequest = mUserRequest;
        java.lang.String userRequestMobile = null;
        com.norbenix.waseldelivery.ui.login.SignInActivity activity = mActivity;

        // Mask 0xA is activity bit 0x2 plus full bit 0x8. For example, after setActivity the flags
        // are 0x2, 0x2 & 0xA = 0x2, so the listeners are re-read.
        if ((dirtyFlags & 0xaL) != 0) {



                if (activity != null) {
                    // read activity.forgotPasswordClickListener
                    activityForgotPasswordClickListener = activity.forgotPasswordClickListener;
                    // read activity.finishClickListener
                    activityFinishClickListener = activity.finishClickListener;
                    // read activity.signInClickListener
                    activitySignInClickListener = activity.signInClickListener;
                }
        }
        // Mask 0x9 is request bit 0x1 plus full bit 0x8. A null request leaves both strings null,
        // which empties the inputs.
        if ((dirtyFlags & 0x9L) != 0) {



                if (userRequest != null) {
                    // read userRequest.password
                    userRequestPassword = userRequest.getPassword();
                    // read userRequest.mobile
                    userRequestMobile = userRequest.getMobile();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.closeButton.setOnClickListener(activityFinishClickListener);
            this.submitButton.setOnClickListener(activitySignInClickListener);
            // The register view receives the forgot-password listener.
            this.registerButton.setOnClickListener(activityForgotPasswordClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The adapter's setText skips the call when the input already holds the same contents,
            // so text a watcher just copied into the request is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, userRequestMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, userRequestPassword);
        }
        // Runs only on a full rebind, such as the first one after construction, because this setup
        // depends on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            // Caps the mobile input at 15 characters through a length filter.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mobileInput, 15);
            // Only the last argument is given; the adapter's watcher calls mobileWatcher.onChange
            // on each text change and replaces any watcher it added before.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput
                    , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , mobileWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput
                    , (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , passwordWatcher);
        }
    }

    /**
     * Starts as all ones, then invalidateAll in the constructor narrows it to 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
