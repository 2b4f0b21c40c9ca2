/*
 * Holds a toolbar and a web view under a root LinearLayout and binds no values to them. It keeps
 * only a dirty flag so the binding can report and clear pending work.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class WebViewBinding2
  extends WebViewToolbarBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  private final LinearLayout mBoundView0;
  
  static
  {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.webview, 2);
  }
  
  public WebViewBinding2(DataBindingComponent paramf, View paramView)
  {
    // Three slots: the root at 0, the toolbar at 1 and the web view at 2.
    this(paramf, paramView, mapBindings(paramf, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private WebViewBinding2(DataBindingComponent paramf, View paramView, Object[] paramArrayOfObject)
  {
    // Passes 0 as the number of observed fields, since nothing is watched.
    super(paramf, paramView, 0, (Toolbar)paramArrayOfObject[1], (WebView)paramArrayOfObject[2]);
    this.mBoundView0 = ((LinearLayout)paramArrayOfObject[0]);
    this.mBoundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // A single bit stands for the whole refresh.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the flag is the whole pass, as no views take bound values.
      long l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Accepts any variable id by returning true, without storing the value.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // With no observed fields every notice is reported as unhandled.
    return false;
  }
}
