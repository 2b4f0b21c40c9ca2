/*
 * Concrete feedback binding that resolves fourteen views and keeps a two-bit dirty word, where bit
 * 1 means the click listener changed and bit 2 means a full invalidation. setVariable and
 * setClickListener store the listener, set bit 1, announce the property and request a rebind.
 * executeBindings later copies and clears the flags. If either bit was set, it attaches the
 * listener to the submit button.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class FeedbackBindingImpl extends FeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout, held privately here instead of being exposed through the base
     * class.
     */
    private final RelativeLayout footerLayout;


    static {
        sIncludes = null; //null if not using <include>
        sViewsWithIds = new SparseIntArray();
        // The submit button at slot 1 is missing from this map, so mapBindings finds it by the tag
        // the layout gives bound views rather than by id.
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.feedback_layout, 3);
        sViewsWithIds.put(R.id.feedback_delivery_title, 4);
        sViewsWithIds.put(R.id.feedback_delivery_rating, 5);
        sViewsWithIds.put(R.id.rb_bad, 6);
        sViewsWithIds.put(R.id.rb_ok, 7);
        sViewsWithIds.put(R.id.rb_good, 8);
        sViewsWithIds.put(R.id.rb_great, 9);
        sViewsWithIds.put(R.id.feedback_product_title, 10);
        sViewsWithIds.put(R.id.feedback_product_rating, 11);
        sViewsWithIds.put(R.id.feedback_comments, 12);
        sViewsWithIds.put(R.id.feedback_comments_separator, 13);
    }


    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root at 0, the submit button at 1, and the mapped ids at 2 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        //Object[] bindings consists of view/component with id as in the layout
        super(bindingComponent, root, 0, (CustomFontEditText) bindings[12],
                (View) bindings[13], (RadioGroup) bindings[5], (CustomFontTextView) bindings[4], (RelativeLayout) bindings[3], (RatingBar) bindings[11],
                (CustomFontTextView) bindings[10], (RadioButton) bindings[6], (RadioButton) bindings[8],
                (RadioButton) bindings[9], (RadioButton) bindings[7], (NestedScrollView) bindings[2], (CustomFontTextView) bindings[1]);


        this.footerLayout = (RelativeLayout) bindings[0];      //first component in layout is root

        // The root and submit button were located through layout tags, and clearing those tags
        // frees the views' tag slots once mapping is done.
        this.footerLayout.setTag((Object)null);
        this.submitBtn.setTag((Object)null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 outright, which drops any pending listener bit. The mask 3 in
            // executeBindings still covers both cases.
            mDirtyFlags = 2L;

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 88 is handled; any other id returns false, so the caller knows the variable does
        // not belong here. A value of the wrong type throws ClassCastException at the cast.
        if (88 == variableId)
        {
            setClickListener((OnClickListener) variable);
        }
        else{
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            // Or-ing keeps a pending full-invalidation bit; for example, flags 2 become 3.
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(88);
        // The rebind is requested after the flag is set, so executeBindings is sure to see the new
        // listener.
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        OnClickListener listener;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The listener is read outside the lock. A value set after the flags were taken is still
        // applied now, and its bit, set again, triggers one more rebind.
        listener = mClickListener;
        // Mask 3 covers a listener change (1) and a full invalidation (2). With flags 0 the button
        // is not touched.
        if((flags &3L) != 0) {
            submitBtn.setOnClickListener(listener);
        }
    }
}
