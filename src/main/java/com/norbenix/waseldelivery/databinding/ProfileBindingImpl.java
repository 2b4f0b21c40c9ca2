/*
 * Concrete profile screen binding that resolves thirty slots of views, keeps a private version
 * label, and binds user details and a shared click listener. Its dirty word uses bit 2 for user
 * details, bit 4 for the listener and bit 8 for a full invalidation. Each setter sets its bit,
 * announces its id and requests a rebind. executeBindings copies and clears the flags, then fills
 * name, email, phone and profile image from the user details. It also attaches the listener to the
 * nine menu rows and writes the fixed version label only on a full invalidation.
 */
package com.norbenix.waseldelivery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.UserLoginDetails;
import com.norbenix.waseldelivery.views.CustomFontTextView;
import com.norbenix.waseldelivery.views.RoundedImageView;

public class ProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The only view kept in this class rather than the base class. It comes from slot 14 and is
     * written only during a full invalidation.
     */
    private final CustomFontTextView versionText;


    static {
        sIncludes = null; //null if not using <include>
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 are not listed. Those are the bound views, which mapBindings finds by the
        // tags the layout gives them.
        sViewsWithIds.put(R.id.header, 15);
        sViewsWithIds.put(R.id.title_text, 16);
        sViewsWithIds.put(R.id.view, 17);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 18);
        sViewsWithIds.put(R.id.profile_lyt, 19);
        sViewsWithIds.put(R.id.ph_num_txt, 20);
        sViewsWithIds.put(R.id.email_id_txt, 21);
        sViewsWithIds.put(R.id.seperator1, 22);
        sViewsWithIds.put(R.id.seperator2, 23);
        sViewsWithIds.put(R.id.seperator_card, 24);
        sViewsWithIds.put(R.id.seperator3, 25);
        sViewsWithIds.put(R.id.seperator7, 26);
        sViewsWithIds.put(R.id.seperator4, 27);
        sViewsWithIds.put(R.id.seperator5, 28);
        sViewsWithIds.put(R.id.seperator6, 29);

    }


    public ProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 30 slots: the root at 0, the tagged views at 1 to 14, and the id-only views at 15 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        //Object[] bindings consists of view/component with id as in the layout
        super(bindingComponent, root, 0, (LinearLayout) bindings[11], (LinearLayout) bindings[7], (LinearLayout) bindings[9],
                (ImageView) bindings[2], (CustomFontTextView) bindings[5], (CustomFontTextView) bindings[21],
                (RelativeLayout) bindings[15], (LinearLayout) bindings[10], (LinearLayout) bindings[12],
                (CustomFontTextView) bindings[13], (LinearLayout) bindings[6], (CustomFontTextView) bindings[1],
                (LinearLayout) bindings[8], (CustomFontTextView) bindings[4], (CustomFontTextView) bindings[20],
                (RelativeLayout) bindings[19], (RelativeLayout) bindings[0], (RoundedImageView) bindings[3], (View) bindings[22],
                (View) bindings[23], (View) bindings[25], (View) bindings[27], (View) bindings[28],(View) bindings[29],
                (View) bindings[26], (View) bindings[24], (SwipeRefreshLayout) bindings[18], (CustomFontTextView) bindings[16],
                (View) bindings[17]);

        this.signInOut.setTag((Object)null);
        this.manageAddress.setTag((Object)null);
        this.coupons.setTag((Object)null);
        this.editProfile.setTag((Object)null);
        this.emailText.setTag((Object)null);
        this.cards.setTag((Object)null);
        this.helpSupport.setTag((Object)null);
        this.aboutUs.setTag((Object)null);
        this.legal.setTag((Object)null);
        // Assigned here because the base constructor takes no argument for it. Its tag is cleared
        // next, like the other tagged views.
        this.versionText = (CustomFontTextView) bindings[14];
        this.versionText.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.becomeVendor.setTag((Object)null);
        this.phoneText.setTag((Object)null);
        this.rootLayout.setTag((Object)null);
        this.profileImage.setTag((Object)null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask below (10, 12 and 8), so a full invalidation rebinds
            // texts, image, listeners and the version label.
            mDirtyFlags = 8L;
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
        // Id 33 stores the handler, 29 the user details and 49 the listener; any other id returns
        // false. A value of the wrong type fails at the cast.
        if(33 == variableId){
            setHandler((WaselPlaceholder) variable);
        }else if (29 == variableId)
        {
            setUserLoginDetails((UserLoginDetails) variable);
        }else{
            if(49 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }else {
                variableSet = false;
            }
        }

        return variableSet;
    }

    public void setHandler(@Nullable WaselPlaceholder handler) {
        // Only stores the field. No dirty bit, property notification or rebind follows, and
        // executeBindings does not read it.
        this.handler = handler;
    }

    @Override
    public void setUserLoginDetails(@Nullable UserLoginDetails userLoginDetails) {
        this.userLoginDetails = userLoginDetails;
        synchronized (this) {
            // Or-ing keeps other pending bits; for example, a pending listener bit 4 plus this bit
            // gives 6.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Values are read after the lock. A value set in between is applied now, and its bit, set
        // again, causes another rebind.
        UserLoginDetails userLoginDetails = this.userLoginDetails;
        String email = null, image=null, mobile = null, name = null;

        View.OnClickListener clickListener = this.clickListener;

        // Mask 10 is user details (2) or a full invalidation (8). A null user leaves all four
        // strings null.
        if ((flags & 10L) != 0) {
            if (userLoginDetails != null) {
                image = userLoginDetails.getImageUrl();
                email = userLoginDetails.getEmail();
                mobile = userLoginDetails.getMobile();
                name = userLoginDetails.getName();
            }
        }
        // Mask 12 is the listener (4) or a full invalidation (8). Example: calling only
        // setClickListener gives flags 4, so 4 & 12 is nonzero while 4 & 10 and 4 & 8 are zero,
        // and only the listeners are reattached.
        if ((flags & 12L) != 0 ) {
            this.signInOut.setOnClickListener(clickListener);
            this.manageAddress.setOnClickListener(clickListener);
            this.coupons.setOnClickListener(clickListener);
            this.editProfile.setOnClickListener(clickListener);
            this.cards.setOnClickListener(clickListener);
            this.helpSupport.setOnClickListener(clickListener);
            this.aboutUs.setOnClickListener(clickListener);
            this.legal.setOnClickListener(clickListener);
            this.becomeVendor.setOnClickListener(clickListener);
        }
        if ((flags & 10L) != 0) {
            // Null strings from a missing user are passed on to the text views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, email);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, mobile);
            // The image URL goes to ImageLoader.setImageWithFallback together with the default
            // profile drawable. The drawable is looked up through the view on every rebind that
            // reaches here.
            ImageLoader.setImageWithFallback(this.profileImage, image ,getDrawableFromResource(this.profileImage, R.drawable.default_profile));
        }


        // Bit 8 is set only by invalidateAll, which the constructor calls, so the label is written
        // on each full invalidation and never on a setter change alone.
        if ((flags & 8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(versionText,"v2.0.2");
        }


    }
}
