/*
 * Binds an AddItem to its row in both directions: the item's name is written into the edit field,
 * and edits in the field are written back through a text watcher. setItem, or a property change on
 * the observed item, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits and updates only what they cover. The watcher is attached on the full
 * rebind that invalidateAll requests from the constructor.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.AddItem;

public class AddItemBinding2 extends AddItemBaseBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slot in the array that
     * mapBindings fills; slots 0 and 1 (root and name field) are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.product_img, 2);
        sViewsWithIds.put(R.id.product_img_bg, 3);
        sViewsWithIds.put(R.id.close_img, 4);
        sViewsWithIds.put(R.id.seperator, 5);
    }
    private final RelativeLayout rootLayout;

    // writes the edited text back into the item
    private InverseBindingListener itemNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(itemNameEdit);
            AddItem item = AddItemBinding2.this.item;
            // A null item means nothing is bound yet, so the edit is dropped instead of throwing.
            boolean itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setItemName(callbackArg0);
            }
        }
    };
    public AddItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 6 slots: the root at 0, the name
        // field at 1 and the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.norbenix.waseldelivery.views.CustomFontEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the layout tag that mapBindings used to find this view; the root layout gets the
        // same treatment below.
        this.itemNameEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 means the item was replaced or all its properties changed, 0x2 means its property 13
     * changed, and 0x4 means a full rebind. The value is -1 only until the constructor's
     * invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 58 is the only one this layout accepts; any other id returns false so the
        // caller can tell nothing was set.
        if (58 == variableId) {
            setItem((com.norbenix.waseldelivery.models.AddItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.norbenix.waseldelivery.models.AddItem item) {
        // Registers the item in observable slot 0 so its property changes reach onFieldChange;
        // giving a different item moves the listener off the old one.
        updateRegistration(0, item);
        this.item = item;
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
                return onChangeItem((com.norbenix.waseldelivery.models.AddItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.norbenix.waseldelivery.models.AddItem Item, int fieldId) {
        // Field id 0 is what an observable sends when all of its properties change, so it is
        // treated like a new item.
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
        com.norbenix.waseldelivery.models.AddItem item = this.item;
        java.lang.String itemNameItemName = null;

        // Any of the three bits rereads the name, and a null item gives a null name, which clears
        // the field. For example, a property-13 change sets only 0x2, and 0x2 & 0x7 is non-zero,
        // so the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.itemName
                    itemNameItemName = item.getItemName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.itemNameEdit, itemNameItemName);
        }
        // Only the full-rebind bit 0x4 attaches the watcher, so it is set on a full rebind such as
        // the one from the constructor, not on each item or name change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.itemNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, itemNameWatcher);
        }
    }
}
