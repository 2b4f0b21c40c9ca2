/*
 * Declares the abstract binding for one row of a country list, made up of a name text and its
 * container layout. It holds the Country being displayed and offers static inflate helpers that
 * create the binding for the search_country_item layout.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.models.Country;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SearchCountryItemBinding extends ViewDataBinding {

    /**
     * Holds the current Country, which the subclass reads to build the row's text and color. It
     * stays null until setCountry is called.
     */
    protected Country mCountry;

    protected SearchCountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomFontTextView countryName, RelativeLayout countryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countryNameText = countryName;
        this.countryLayout = countryLayout;
    }

    /**
     * Implementations observe the given country, store it and schedule a rebind.
     */
    public abstract void setCountry(Country country);

    public static SearchCountryItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchCountryItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout into root, optionally attaching it, and returns its
        // binding. The cast works only because this layout resolves to a SearchCountryItemBinding.
        return (SearchCountryItemBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.search_country_item, root, attachToRoot, bindingComponent);
    }

    public final CustomFontTextView countryNameText;
    public final RelativeLayout countryLayout;
}
