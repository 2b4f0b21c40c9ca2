/*
 * Concrete binding for the coming-soon layout that locates its four views by id, hands them to the
 * base class and keeps a word of dirty flags. No variables are bound, so a rebind only clears the
 * flags. invalidateAll marks the binding dirty and requestRebind schedules executeBindings. That
 * call resets the flags, after which hasPendingBindings returns false.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class ComingSoonBindingImpl extends ComingSoonBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces the value
     * with 1 before any rebind.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout root;


    static {
        sIncludes = null; //null if not using <include>
        // Maps each layout id to its slot in the bindings array. The root is not listed because
        // mapBindings places it at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coming_soon_img, 1);
        sViewsWithIds.put(R.id.coming_soon_text, 2);
        sViewsWithIds.put(R.id.coming_soon_desc, 3);
        sViewsWithIds.put(R.id.login_btn, 4);

    }


    public ComingSoonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a 5-slot array, with the root at 0 and the four
        // listed ids at slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    //comingSoonDesc, comingSoonImg, comingSoonText, loginBtn
    private ComingSoonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        //Object[] bindings consists of view/component with id as in the layout
        super(bindingComponent, root, 0, (CustomFontTextView) bindings[3],
                (ImageView) bindings[1], (CustomFontTextView) bindings[2], (CustomFontTextView) bindings[4]);
        this.root = (LinearLayout) bindings[0];      //first component in layout is root
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // be looked up from that view.
        this.root.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as hasPendingBindings and executeBindings, so no reader sees a
        // half-written long flag word.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Takes and clears the flags in one locked step, which is all a rebind does for this
        // layout.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }


}
