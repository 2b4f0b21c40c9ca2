/*
 * Binds the reset-password layout to a ResetPasswordActivity, whose finish and reset listeners
 * become the click handlers of the back button and the submit text. There is no observed model.
 * setActivity and invalidateAll each mark a bit in mDirtyFlags and request a rebind, and
 * executeBindings applies both listeners when either bit is set.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.ui.login.ResetPasswordActivity;

public class ResetPasswordActivityBindingImpl extends ResetPasswordActivityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views with ids but no bound expression go into slots 3 to 7. The root is in slot 0 and the two
   * bound views are in slots 1 and 2, so mapBindings is sized 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.view, 5);
    sViewsWithIds.put(R.id.new_pwd, 6);
    sViewsWithIds.put(R.id.confirm_pwd, 7);
  }

  /**
   * Bit 0x1 marks a new activity and 0x2 a full rebind. -1L keeps everything dirty until the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ResetPasswordActivityBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ResetPasswordActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[7]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[6]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
        , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.backButton.setTag(null);
    this.submitLayout.setTag(null);
    this.submitText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Accepts only the id that setActivity also passes to notifyPropertyChanged.
    if (83 == variableId) {
      setActivity((ResetPasswordActivity) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActivity(ResetPasswordActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setActivity call racing this pass is kept for the
      // next one.
      mDirtyFlags = 0;
    }
    com.norbenix.waseldelivery.ui.login.ResetPasswordActivity activity = mActivity;
    android.view.View.OnClickListener activityFinishClickListener = null;
    android.view.View.OnClickListener activityResetClickListener = null;

    // Mask 0x3 covers both bits. A null activity leaves both listeners null and removes the click
    // handlers.
    if ((dirtyFlags & 0x3L) != 0) {
          if (activity != null) {
              // read activity.finishClickListener
              activityFinishClickListener = activity.finishClickListener;
              // read activity.resetClickListener
              activityResetClickListener = activity.resetClickListener;
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.backButton.setOnClickListener(activityFinishClickListener);
        this.submitText.setOnClickListener(activityResetClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
