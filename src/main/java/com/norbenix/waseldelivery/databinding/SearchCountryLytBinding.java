/*
 * Declares the abstract binding for a country search sheet. It holds a title, a search input with
 * a clear image, a done action, a country list and separator views. The binding declares no
 * variables. Its static inflate helpers create the sheet's views without a parent.
 */
package com.norbenix.waseldelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.views.CustomFontEditText;
import com.norbenix.waseldelivery.views.CustomFontTextView;

public abstract class SearchCountryLytBinding extends ViewDataBinding {

    /**
     * Each view is stored once in a public final field. There is no bindable state, so callers
     * work with these views directly.
     */
    protected SearchCountryLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, RecyclerView countriesList, CustomFontTextView doneText,
        View headerSeperator, RelativeLayout rootLayout, CustomFontEditText searchInput,
        View searchIpSeparator, CustomFontTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.countriesList = countriesList;
        this.doneText = doneText;
        this.headerSeparator = headerSeperator;
        this.rootLayout = rootLayout;
        this.searchInput = searchInput;
        this.searchSeparator = searchIpSeparator;
        this.titleText = titleText;
    }

    /**
     * Passes null as the parent and false for attaching, so the caller must add the returned root
     * view to a window or container itself.
     */
    public static SearchCountryLytBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchCountryLytBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // The cast relies on search_country_lyt resolving to this binding type.
        return (SearchCountryLytBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.search_country_lyt, null, false, bindingComponent);
    }

    public final ImageView closeImage;
    public final RecyclerView countriesList;
    public final CustomFontTextView doneText;
    public final View headerSeparator;
    public final RelativeLayout rootLayout;
    public final CustomFontEditText searchInput;
    public final View searchSeparator;
    public final CustomFontTextView titleText;
}
