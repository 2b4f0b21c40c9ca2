/*
 * Binds the saved-cards layout, including the nested card layout, to a single variable, a click
 * handler. Setting the handler stores it, raises flag 0x2 and requests a rebind. executeBindings
 * then attaches it to the title, the back button and the two card titles, and always lets the
 * nested card binding run its own bindings. A change reported by the nested binding only sets flag
 * 0x1, which leaves the listeners alone.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;

public class SavedCardsBinding extends SavedCardsBaseBinding  {

    /**
     * Twenty-three slots in total; the view in slot 4 contains one include, card_lyt, whose
     * binding goes into slot 6 and is inflated from R.layout.card_lyt.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(23);
    static {
        INCLUDES.setIncludes(4, new String[]{"card_lyt"}, new int[]{6}, new int[]{R.layout.card_lyt});
    }
    /**
     * Views found by id fill slots 7 to 22; slots 0 to 5 come from the layout's binding tags.
     */
    private static final SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.header, 7);
        VIEWS_BY_ID.put(R.id.title_text, 8);
        VIEWS_BY_ID.put(R.id.header_separator, 9);
        VIEWS_BY_ID.put(R.id.saved_cards_lyt, 10);
        VIEWS_BY_ID.put(R.id.saved_card_title, 11);
        VIEWS_BY_ID.put(R.id.default_card_title, 12);
        VIEWS_BY_ID.put(R.id.no_default_Card, 13);
        VIEWS_BY_ID.put(R.id.other_card_title, 14);
        VIEWS_BY_ID.put(R.id.update_card_hint, 15);
        VIEWS_BY_ID.put(R.id.cards, 16);
        VIEWS_BY_ID.put(R.id.no_saved_cards_lyt, 17);
        VIEWS_BY_ID.put(R.id.no_saved_card_title, 18);
        VIEWS_BY_ID.put(R.id.no_saved_card_desc, 19);
        VIEWS_BY_ID.put(R.id.or_title, 20);
        VIEWS_BY_ID.put(R.id.save_card_btn, 21);
        VIEWS_BY_ID.put(R.id.hint_txt, 22);
    }
    private long mDirtyFlags = -1L;

    public SavedCardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, INCLUDES, VIEWS_BY_ID));
    }
    private SavedCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0, which onFieldChange treats as the nested
        // card binding.
        super(bindingComponent, root, 1
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.norbenix.waseldelivery.databinding.CardBinding) bindings[6]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[12]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[2]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[13]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[19]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[20]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[14]
            , (com.norbenix.waseldelivery.views.CustomFontRadioButton) bindings[21]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[8]
            , (com.norbenix.waseldelivery.views.CustomFontTextView) bindings[15]
            );
        // Clears the lookup tags on the views that were found by tag rather than by id.
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        this.headerLayout.setTag(null);
        this.defaultCardTitle.setTag(null);
        this.savedCardTitle.setTag(null);
        this.noSavedCardsLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x4 means rebind everything; since 0x4 & 0x6 is nonzero, the next rebind
                // reapplies the listeners.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated as well, so a full refresh reaches the card views.
        this.cardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card binding counts as pending here, even when this binding's own
        // flags are zero.
        if (cardLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 34 is the same id that setClickHandler announces with notifyPropertyChanged; any
        // other id is refused with false.
        if (34 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        // Null is stored as given, and after the rebind it removes the listeners from the four
        // views.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, and it is cast to the card binding here.
        switch (localFieldId) {
            case 0 :
                return onChangeCardLayout((com.norbenix.waseldelivery.databinding.CardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardLayout(CardBinding CardLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change of all properties; only that case marks flag 0x1 and
            // returns true, and other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Mask 0x6 covers the handler flag 0x2 and the full-refresh flag 0x4. For example,
        // setClickHandler leaves the flags at 0x2, and 0x2 & 0x6 = 0x2, so the listeners are set;
        // a card-only change leaves 0x1, and 0x1 & 0x6 = 0, so they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setOnClickListener(clickHandler);
            this.backButton.setOnClickListener(clickHandler);
            this.defaultCardTitle.setOnClickListener(clickHandler);
            this.savedCardTitle.setOnClickListener(clickHandler);
        }
        // Runs outside the mask check, so the card binding's own pending changes are applied on
        // every pass.
        executeBindingsOn(cardLayout);
    }
    /* flag mapping
        flag 0 (0x1L): cardLayout
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
