/*
 * Binds the registration layout to a Registration model and a RegisterActivity. Model values flow
 * into the four inputs, typed text flows back into the model through inverse listeners, and the
 * activity supplies click handlers. Setters and observable change callbacks mark bits in
 * mDirtyFlags and request a rebind; executeBindings then snapshots those bits and updates only the
 * views whose bits are set. The constructor calls invalidateAll, so the first pass sets every view
 * and attaches the text watchers.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.ui.login.RegisterActivity;

public class RegisterActivityBindingImpl extends RegisterActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with an id but no binding expression: header lands in slot 7 and title_text in slot 8.
   * Slots 0 to 6 hold the root and the bound views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 7);
    sViewsWithIds.put(R.id.title_text, 8);
  }

  private final LinearLayout rootLayout;

  /**
   * Inverse binding for the confirm-password input: on each text change it copies the current text
   * into the model, and drops the text while no Registration has been set.
   */
  private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String confirmPasswordEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
      Registration registration = mRegistration;
      boolean registrationJavaLangObjectNull = (registration) != (null);
      if (registrationJavaLangObjectNull) {
        registration.setConfirmPassword(confirmPasswordEditandroidTextAttrChanged);
      }
    }
  };
  /**
   * Same pattern as confirmPasswordListener, writing the email input through setEmailId.
   */
  private InverseBindingListener emailListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String emailEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(emailEdit);
      Registration registration = mRegistration;
      boolean registrationJavaLangObjectNull = (registration) != (null);
      if (registrationJavaLangObjectNull) {
        registration.setEmailId(emailEditandroidTextAttrChanged);
      }
    }
  };
  /**
   * Same pattern, writing the name input through setName.
   */
  private InverseBindingListener nameListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String nameEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(nameEdit);
      Registration registration = mRegistration;
      boolean registrationJavaLangObjectNull = (registration) != (null);
      if (registrationJavaLangObjectNull) {
        registration.setName(nameEditandroidTextAttrChanged);
      }
    }
  };
  /**
   * Same pattern, writing the password input through setPassword.
   */
  private InverseBindingListener passwordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String passwordEditandroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordEdit);
      Registration registration = mRegistration;
      boolean registrationJavaLangObjectNull = (registration) != (null);
      if (registrationJavaLangObjectNull) {
        registration.setPassword(passwordEditandroidTextAttrChanged);
      }
    }
  };
  /**
   * Bit 0x1 means a new Registration, 0x2 a new activity, 0x4 a change reported for Registration
   * field id 5, and 0x8 a full rebind. Starting at -1L keeps everything dirty until invalidateAll
   * narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into an array of 9 slots, enough for indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RegisterActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[4]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[5]
        , (android.widget.RelativeLayout) bindings[7]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[2]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[3]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[6]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
        );
    // Clears the binding tags the layout placed on the bound views, then setRootTag links the root
    // view to this binding.
    this.backButton.setTag(null);
    this.confirmPasswordEdit.setTag(null);
    this.emailEdit.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameEdit.setTag(null);
    this.passwordEdit.setTag(null);
    this.loginText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags. 0x8 is part of every mask tested in executeBindings,
        // so the next pass reads all values and reattaches the text watchers.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
    // false, so the caller knows the variable does not belong to this layout.
    if (36 == variableId) {
      setActivity((RegisterActivity) variable);
    } else if (40 == variableId) {
      setRegistration((Registration) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(RegisterActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setRegistration(Registration Registration) {
    // Registers the new model as observable local field 0 before storing it, so its later field
    // changes reach onFieldChange.
    updateRegistration(0, Registration);
    this.mRegistration = Registration;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeRegistration((Registration) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets the same bit as replacing the model, which refreshes every input. Field id 5
   * sets 0x4, which executeBindings uses only for the email input. Other ids return false, meaning
   * nothing was recorded.
   */
  private boolean onChangeRegistration(Registration Registration, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 5) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes the flags and clears them under the lock, so a setter called during this pass marks a
    // fresh bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String registrationPassword = null;
    com.norbenix.waseldelivery.ui.login.RegisterActivity activity = mActivity;
    java.lang.String registrationEmailId = null;
    android.view.View.OnClickListener activityValidateClickListener = null;
    com.norbenix.waseldelivery.models.Registration registration = mRegistration;
    java.lang.String registrationConfirmPassword = null;
    java.lang.String registrationName = null;
    android.view.View.OnClickListener activityFinishClickListener = null;

    // Mask 0xa is a new activity or a full rebind. With a null activity both listeners stay null,
    // so the views lose their click handlers.
    if ((dirtyFlags & 0xaL) != 0) {
          if (activity != null) {
              // read activity.validateClickListener
              activityValidateClickListener = activity.validateClickListener;
              // read activity.finishClickListener
              activityFinishClickListener = activity.finishClickListener;
          }
    }
    // Worked example: after setRegistration alone the snapshot is 0x1, which passes both 0xd and
    // 0x9, so all four texts are read. After only a field 5 change it is 0x4, which passes 0xd but
    // not 0x9, so only the email is read and set.
    if ((dirtyFlags & 0xdL) != 0) {
          if ((dirtyFlags & 0x9L) != 0 && registration != null) {
              // read registration.password
              registrationPassword = registration.getPassword();
              // read registration.confirmPassword
              registrationConfirmPassword = registration.getConfirmPassword();
              // read registration.name
              registrationName = registration.getName();
          }
          if (registration != null) {
              // read registration.emailId
              registrationEmailId = registration.getEmailId();
          }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        this.backButton.setOnClickListener(activityFinishClickListener);
        this.loginText.setOnClickListener(activityValidateClickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextViewBindingAdapter.setText(this.confirmPasswordEdit, registrationConfirmPassword);
        TextViewBindingAdapter.setText(this.nameEdit, registrationName);
        TextViewBindingAdapter.setText(this.passwordEdit, registrationPassword);
    }
    // Watchers are attached only on the full pass, since the listener objects never change.
    // Without this step the inputs would never write back to the model.
    if ((dirtyFlags & 0x8L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, confirmPasswordListener);
        TextViewBindingAdapter.setTextWatcher(this.emailEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailListener);
        TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameListener);
        TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.emailEdit, registrationEmailId);
    }
  }
}
