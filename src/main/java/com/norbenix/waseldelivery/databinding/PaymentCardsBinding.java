/*
 * Routes a single click listener to five views of the payment cards layout. setClickListener
 * stores the listener, sets dirty bit 0x1 and requests a rebind. executeBindings then assigns the
 * listener to actionImage, secondAutofitText, newCardBtn, costTxt and saveCardBtn whenever bit 0x1
 * or the full-rebind bit 0x2 is set. The layout observes no objects, so the listener is its only
 * input.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.views.AutofitTextView;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class PaymentCardsBinding extends AbstractPaymentCardsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 17 are found by view id, and slots 0 to 5 are the other mapped views; each
        // number must match a cast in the private constructor.
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.header, 6);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.title_text, 7);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.header_separator, 8);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.proceed_lyt, 9);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.no_saved_cards_lyt, 10);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.no_saved_card_title, 11);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.no_saved_card_desc, 12);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.cards_lyt, 13);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.saved_card_title, 14);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.cards, 15);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.or_title, 16);
        sViewsWithIds.put(com.norbenix.waseldelivery.R.id.save_card_hint, 17);
    }

    public PaymentCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PaymentCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[15]
            , (RelativeLayout) bindings[13]
            , (AutofitTextView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[6]
            , (View) bindings[8]
            , (CustomFontTextView) bindings[12]
            , (CustomFontTextView) bindings[11]
            , (RelativeLayout) bindings[10]
            , (CustomFontTextView) bindings[16]
            , (CustomFontTextView) bindings[4]
            , (AutofitTextView) bindings[2]
            , (LinearLayout) bindings[9]
            , (CustomFontTextView) bindings[5]
            , (CustomFontTextView) bindings[17]
            , (CustomFontTextView) bindings[14]
            , (CustomFontTextView) bindings[7]
            );
        this.actionImage.setTag(null);
        this.secondAutofitText.setTag(null);
        this.rootLayout.setTag(null);
        // newCardBtn and saveCardBtn get the fixed tags "0" and "1" instead of a cleared tag, so
        // getTag() on either returns that string inside the shared listener.
        this.newCardBtn.setTag("0");
        this.costTxt.setTag(null);
        this.saveCardBtn.setTag("1");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; executeBindings' mask of 0x3 covers both it and the listener
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the only id accepted; setClickListener passes the same id to
        // notifyPropertyChanged.
        if (34 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // A null listener is allowed, and on the next pass it removes the click listener from all
        // five views.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under lock, so a setClickListener call during this pass
        // marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // For example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the current listener,
        // possibly null, is reassigned even if it never changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionImage.setOnClickListener(clickListener);
            this.secondAutofitText.setOnClickListener(clickListener);
            this.newCardBtn.setOnClickListener(clickListener);
            this.costTxt.setOnClickListener(clickListener);
            this.saveCardBtn.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
