/*
 * Binds a web-view screen whose only dynamic part is the back button's click listener.
 * setClickListener, called directly or through setVariable with id 49, stores the listener, sets
 * dirty bit 0x1, notifies property callbacks and requests a rebind. executeBindings snapshots and
 * clears the flags under the lock. It then reattaches the listener if either bit 0x1 or the
 * full-rebind bit 0x2 is set.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class WebViewBindingImpl extends WebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Four views found by id fill slots 2 to 5; slots 0 and 1 are the root and the back
        // button, found by binding tag.
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.title_text, 3);
        viewsWithIds.put(R.id.seperator, 4);
        viewsWithIds.put(R.id.webView, 5);
    }

    public WebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: back button 1, header 2, separator 4,
        // title 3, web view 5, root 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the binding tags used to locate these two views.
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 marks a listener change.
                dirtyFlags = 0x2L;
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
        // Any other id leaves the listener unchanged and returns false.
        if (49 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property-change callbacks receive the same id 49 that setVariable accepts.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter running meanwhile re-raises
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the listener
        // is applied even while still null, which leaves the back button without a click handler.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The all-ones start value is narrowed to 0x2 when the constructor calls invalidateAll.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
