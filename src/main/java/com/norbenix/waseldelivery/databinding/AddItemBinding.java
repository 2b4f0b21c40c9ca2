/*
 * Keeps an item-name text field and an AddItem model in sync in both directions. setAddItem
 * registers the model as observed local field 0 and sets bit 0x1. Model callbacks set 0x1 for a
 * whole-object change or 0x2 for property 13, and invalidateAll sets 0x4. executeBindings pushes
 * the model's name into the field for any of these bits. On a 0x4 pass it also installs a watcher
 * that writes user edits back through setItemName.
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
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public class AddItemBinding extends AddItemBaseBinding  {

    /**
     * The root LinearLayout from slot 0, kept only so its tag can be cleared.
     */
    private  final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title view is found by id (slot 2); the root in slot 0 and the input in slot 1
        // are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.item_titile, 2);
    }

    // Writes the edited text back into addItem.itemName
    private InverseBindingListener itemNameWatcher = new InverseBindingListener() {
        // Runs after each text edit; with no addItem set, the typed text is read and then dropped.
        @Override
        public void onChange() {
            // Inverse of addItem.itemName
            String addItemItemName = TextViewBindingAdapter.getTextString(itemNameInput);
            // Inverse of addItem
            com.norbenix.waseldelivery.models.AddItem addItemObj = addItem;
            if ((addItemObj != null ? true : false)) {
                addItemObj.setItemName(addItemItemName);
            }
        }
    };

    public AddItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root at 0, name input at 1, title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the AddItem that setAddItem registers at index 0.
        super(bindingComponent, root, 1
                ,(CustomFontTextView) bindings[2]
                ,(CustomFontEditText) bindings[1]
            );
        this.itemNameInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all binding properties.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; the mask 0x7 joins it with the variable bit 0x1
                // and the property bit 0x2.
                mDirtyFlags = 0x4L;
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
            switch(variableId)
        {
            // 58 is the id setAddItem also passes to notifyPropertyChanged; other ids return
            // false.
            case 58 :
                setAddItem((com.norbenix.waseldelivery.models.AddItem) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAddItem(com.norbenix.waseldelivery.models.AddItem addItem) {
        // Re-registering slot 0 drops the listener on any previous model, so only the current
        // item's changes reach onChangeAddItem; a null argument just unregisters.
        updateRegistration(0, addItem);
        this.addItem = addItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddItem((com.norbenix.waseldelivery.models.AddItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddItem(com.norbenix.waseldelivery.models.AddItem AddItem, int fieldId) {
        // Field id 0 reports that the whole object changed; 13 is the only property id acted on,
        // and any other id returns false with the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        com.norbenix.waseldelivery.models.AddItem addItem = this.addItem;
        String addItemItemName = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null addItem leaves the name null, which empties the input field.
                if (addItem != null) {
                    // read addItem.itemName
                    addItemItemName = addItem.getItemName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.itemNameInput, addItemItemName);
        }
        // The watcher is attached only on full invalidation (the first bind or invalidateAll), not
        // on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the fourth argument, the inverse-binding listener, is supplied; the three text
            // callbacks stay null.
            TextViewBindingAdapter.setTextWatcher(this.itemNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, itemNameWatcher);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
