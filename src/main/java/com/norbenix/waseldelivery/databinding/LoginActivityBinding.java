/*
 * Binding for a login layout that links a UserReqBody with the phone and password edit fields in
 * both directions and sets LoginActivity click listeners on six views. The setters record changes
 * as bits in mDirtyFlags: 0x1 for the request body, 0x4 for the activity and 0x8 for a full
 * invalidation. They then request a rebind, and executeBindings clears the flags and updates only
 * the views whose mask matches. Typed text flows back through two inverse listeners into the
 * current body, and the body is observed in local slot 0, so its change notifications mark the
 * text to be read again.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.network_interface.wasel_api.UserReqBody;
import com.norbenix.waseldelivery.ui.login.LoginActivity;

public class LoginActivityBinding extends LoginBinding{

    /**
     * No other binding layouts are included here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 14 hold views found only by id; together with the tagged views this gives the 15
     * slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.divider_lyt, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.or_txt, 13);
        sViewsWithIds.put(R.id.divider2, 14);
    }
    //mapping resource IDs to their corresponding views within this layout.

    private InverseBindingListener mobileChangedListener = new InverseBindingListener() {
        // Runs after the phone field's text changes: it reads the current text and stores it in
        // whichever body is bound at that moment; with no body bound, the text is dropped.
        @Override
        public void onChange() {
            String mobileStringValue = TextViewBindingAdapter.getTextString(phoneEdit);
            UserReqBody localuserReqBody = userReqBody;
            boolean javaObjectNotNull = localuserReqBody != null;

            if (javaObjectNotNull) {
                localuserReqBody.setMobile(mobileStringValue);
            }
        }
    };
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        // Does the same as the phone listener for the password field, writing into the body's
        // password.
        @Override
        public void onChange() {
            String passwordStringValue = TextViewBindingAdapter.getTextString(passwordEdit);
            UserReqBody localuserReqBody = userReqBody;
            boolean javaObjectNotNull = localuserReqBody != null;

            if (javaObjectNotNull) {
                localuserReqBody.setPassword(passwordStringValue);
            }
        }
    };

    /**
     * The -1 value, all bits set, only lasts until the constructor calls invalidateAll, which
     * replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * A local field count of 1 reserves observer slot 0 for the request body; the casts are
     * positional and must match the order of the parent class constructor.
     */
    private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Constructor responsible for binding UI elements from XML layout. Initializes the superclass and maps XML elements to their corresponding fields for data binding
        super(bindingComponent, root, 1,
                (android.widget.ImageView) bindings[1],
                (android.view.View) bindings[12],
                (android.view.View) bindings[14],
                (android.widget.RelativeLayout) bindings[11],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4],
                (android.widget.RelativeLayout) bindings[9],
                (android.widget.RelativeLayout) bindings[0],
                (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[2],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13],
                (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[7],
                (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[10]);

        // These nine views carry binding expressions, and their tags are cleared once they have
        // been mapped.
        this.backButton.setTag(null);
        this.phoneLabel.setTag(null);
        this.loginLayout.setTag(null);
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneError.setTag(null);
        this.messageText.setTag(null);
        this.tvConfirmPass.setTag(null);
        this.tvPassword.setTag(null);
        setRootTag(root);
        // The initial 0x8 is the only bit that sets up the max length and text watchers, and it
        // also falls inside the 0x9 and 0xc masks, so the first pass also fills in the text and
        // listeners.
        invalidateAll();
    }
    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots cover indices 0 to 14, the highest being the second divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Ids 74, 18 and 64 are routed to the body, the request handler and the activity; any
        // other id returns false.
        if (74 == variableId) {
            setUserReqBody((UserReqBody) variable);
        }
        else if (18 == variableId) {
            setRequestHandler((WaselPlaceholder) variable);
        }
        else if (64 == variableId) {
            setLoginActivity((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserReqBody(UserReqBody userReqBody) {
        // Registers the new body as observed slot 0, replacing whatever was observed there, so
        // that changes it reports reach onFieldChange; a null body stops that observation.
        updateRegistration(0, userReqBody);
        this.userReqBody = userReqBody;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it.
     */
    public void setRequestHandler(WaselPlaceholder requestHandler) {
        this.placeholder = requestHandler;
    }

    @Override
    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        synchronized (this) {
            // Bit 0x4 selects only the listener wiring; the text is not touched when the activity
            // alone changes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the request body, is observed; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((UserReqBody) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(UserReqBody UserReqBody, int fieldId) {
        // Field id 0 sets the body bit and returns true so that the base requests a rebind; any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change that arrives
        // mid-pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userMobile = null;
        UserReqBody localuserReqBody = userReqBody;
        View.OnClickListener loginActivityOnForgotPasswordClickListener = null;
        java.lang.String userPassword = null;
        View.OnClickListener loginActivityOnLoginClickAndroidViewViewOnClickListener = null;
        View.OnClickListener loginActivityOnGoogleClickAndroidViewViewOnClickListener = null;
        com.norbenix.waseldelivery.ui.login.LoginActivity loginActivity = this.loginActivity;
        View.OnClickListener loginActivityOnFacebookClickAndroidViewViewOnClickListener = null;
        View.OnClickListener loginActivityOnRegisterClickAndroidViewViewOnClickListener = null;
        View.OnClickListener backButtonOnClickBackListener = null;

        // 0x9 is the body bit or a full invalidation: after setUserReqBody the flags are 0x1, and
        // 0x1 & 0x9 = 1 brings a text refresh while 0x1 & 0xc = 0 leaves the listeners untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            // With no body, both strings stay null, and that null is what gets written to the
            // fields.
            if (localuserReqBody != null) {
                userMobile = localuserReqBody.getMobile();
                userPassword = localuserReqBody.getPassword();
            }
        }
        // 0xc is the activity bit or a full invalidation; with no activity, every listener stays
        // null, and the null clears the views' click handlers.
        if ((dirtyFlags & 0xcL) != 0) {
            if (loginActivity != null) {
                loginActivityOnForgotPasswordClickListener = loginActivity.onForgotPasswordClickListener;
                loginActivityOnLoginClickAndroidViewViewOnClickListener = loginActivity.onLoginClickListener;
                loginActivityOnGoogleClickAndroidViewViewOnClickListener = loginActivity.onGoogleClickListener;
                loginActivityOnFacebookClickAndroidViewViewOnClickListener = loginActivity.onFacebookClickListener;
                loginActivityOnRegisterClickAndroidViewViewOnClickListener = loginActivity.onRegisterClickListener;
                backButtonOnClickBackListener = loginActivity.onBackClickListener;
            }
        }

        // The pairing of view and listener is fixed here, for example the login listener goes on
        // messageText and the register listener on phoneError.
        if ((dirtyFlags & 0xcL) != 0) {
            this.backButton.setOnClickListener(backButtonOnClickBackListener);
            this.phoneLabel.setOnClickListener(loginActivityOnForgotPasswordClickListener);
            this.phoneError.setOnClickListener(loginActivityOnRegisterClickAndroidViewViewOnClickListener);
            this.messageText.setOnClickListener(loginActivityOnLoginClickAndroidViewViewOnClickListener);
            this.tvConfirmPass.setOnClickListener(loginActivityOnFacebookClickAndroidViewViewOnClickListener);
            this.tvPassword.setOnClickListener(loginActivityOnGoogleClickAndroidViewViewOnClickListener);
        }
        // Runs only on full invalidation: it caps the phone field at 15 characters and attaches
        // the inverse listeners as the fields' change hooks, so they are set once rather than on
        // every pass.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.phoneEdit, 15);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    mobileChangedListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    passwordChangedListener);
        }
        // Runs after the watchers are attached, so on the first pass the fields already have their
        // hooks when their text is set.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, userMobile);
            TextViewBindingAdapter.setText(this.passwordEdit, userPassword);
        }
    }
}
