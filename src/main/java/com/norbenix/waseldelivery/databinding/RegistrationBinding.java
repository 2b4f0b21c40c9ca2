/*
 * Declares the typed view references and bindable variables for a registration form with phone,
 * email, country flag, error, hint and progress views. Concrete subclasses pass the found views
 * into the constructor. They also implement the three abstract setters for the click handler, the
 * registration model and the country.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.WaselPlaceholder;
import com.norbenix.waseldelivery.models.Country;
import com.norbenix.waseldelivery.models.Registration;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class RegistrationBinding extends ViewDataBinding {
    public final RelativeLayout countryLayout;
    public final ImageView flagImage;
    public final CustomFontEditText phoneEditText;
    public final LinearLayout formLayout;
    public final RelativeLayout submitLayout;
    public final CustomFontTextView titleText;
    public final CustomFontEditText emailEditText;
    public final RelativeLayout progressLayout;
    public final CustomFontTextView nameText;
    public final CustomFontTextView errorText;
    public final CustomFontTextView hintText;
    /**
     * Protected variables that a subclass reads when it rebinds; viewModel, gravity and container
     * have no setter declared here.
     */
    protected WaselPlaceholder viewModel;
    protected Gravity gravity;
    protected View.OnClickListener clickListener;
    protected Registration registration;
    protected View container;
    protected Country country;

    /**
     * Several parameters share a type, so a subclass that swaps two arguments still compiles but
     * points a field at the wrong view.
     */
    protected RegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout countryLayout
        , ImageView flagImage
        , CustomFontEditText phoneEditText
        , LinearLayout formLayout
        , RelativeLayout submitLayout
        , CustomFontTextView titleText
        , CustomFontEditText emailEditText
        , RelativeLayout progressLayout
        , CustomFontTextView nameText
        , CustomFontTextView errorText
        , CustomFontTextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryLayout = countryLayout;
        this.flagImage = flagImage;
        this.phoneEditText = phoneEditText;
        this.formLayout = formLayout;
        this.submitLayout = submitLayout;
        this.titleText = titleText;
        this.emailEditText = emailEditText;
        this.progressLayout = progressLayout;
        this.nameText = nameText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Subclasses implement these to accept the click handler, registration model and country for
     * the layout.
     */
    public abstract void setClickHandler(View.OnClickListener clickListener);

    public abstract void setRegistration(Registration registration);

    public abstract void setCountry(Country country);
}
