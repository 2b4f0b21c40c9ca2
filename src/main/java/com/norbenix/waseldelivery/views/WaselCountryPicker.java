/*
 * Shows a dialog where the user picks a country from a list read from an XML asset and narrowed by
 * a search box. onCreateView parses the asset with CountryXmlHandler into the full list, then
 * builds an adapter that marks the preselected country by its code and wires up row clicks and the
 * done button. While the fragment is started, each text change in the search input goes to
 * filterCountries. That method filters either the rows on screen or the full list on a computation
 * thread and adds the matches back one at a time. Pressing done passes the adapter's selected
 * country to the hosting activity and dismisses the dialog.
 */
package com.norbenix.waseldelivery.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.databinding.SearchCountryItemBinding;
import com.norbenix.waseldelivery.databinding.SearchCountryLytBinding;
import com.norbenix.waseldelivery.models.Country;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;
import com.norbenix.waseldelivery.utils.log.AppLog;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WaselCountryPicker extends DialogFragment {

    SearchCountryLytBinding binding;
    /**
     * The full parsed list, which filtering never changes; it is the source whenever the search
     * widens or is cleared.
     */
    List<Country> countries;
    private CountryAdapter adapter;
    /**
     * Holds the search-text subscription; it is created lazily in observeSearchInput and cleared
     * in onStop.
     */
    private rx.subscriptions.CompositeSubscription subscription;
    /**
     * Tracks only the latest filter run; each new query unsubscribes it before starting another.
     */
    private Subscription filterSubscription;

    /**
     * The hosting activity must implement this, because confirmClickListener casts getActivity()
     * to it, and that cast throws ClassCastException otherwise.
     */
    public interface CountryPickerListener {
        void onCountrySelected(Country country);
    }

    /**
     * Each row and its name text carry their Country as the tag (see bindCountry), so a click only
     * moves the checked flag. The choice reaches the activity only when done is pressed.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Country country = (Country) v.getTag();
            adapter.setSelectedCountry(country);
        }
    };

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountryPickerListener sl = (CountryPickerListener) getActivity();
            sl.onCountrySelected(adapter.getSelectedCountry());
            dismiss();
        }
    };

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //init binding var
        binding = SearchCountryLytBinding.inflate(inflater);
        KeyboardUtils.setupHideKeyboard(binding.getRoot());

        // initialize adapter
        Country selectedCountry = getArguments() == null ? new Country("Bahrain", "+973") :
                getArguments().containsKey("selectedCountry") ? (Country) getArguments().getSerializable("selectedCountry") : new Country("Bahrain", "+973");
        // With no arguments, or no "selectedCountry" key, the default is Bahrain (+973); the
        // adapter matches it against the list by code alone.
        try {
            InputStream dataStream = WaselApplication.getInstance().getAssets().open(WaselApplication.getInstance().getResources().getString(R.string.static_data_countries));
            CountryXmlHandler handler = new CountryXmlHandler();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // The handler matches localName, which only a namespace-aware parser fills in.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            reader.setContentHandler(handler);
            // resolve external entities to empty content
            reader.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            // Parsing drives the handler callbacks; afterwards handler.countries holds one entry
            // per Country element, in document order.
            reader.parse(new InputSource(dataStream));
            countries = handler.countries;
            adapter = new CountryAdapter(getActivity(), countries, selectedCountry);
            adapter.setClickListener(itemClickListener);
            binding.countriesList.setAdapter(adapter);
            binding.doneText.setOnClickListener(confirmClickListener);
        } catch (ParserConfigurationException | SAXException ignore) {
        } catch (IOException e) {
            AppLog.warning(e.getMessage());
        }
        // Search input is limited by the addressFilter of ScreenInputHelper.
        ScreenInputHelper inputHelper = new ScreenInputHelper(WaselApplication.getInstance());
        binding.searchInput.setFilters(new InputFilter[] { inputHelper.addressFilter });
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets content, so it is done here on the
        // freshly created dialog, before the fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Collects text between tags: Name and Code, matched case-insensitively, set fields on the
     * current country, and the end of a Country element appends it. A Dict element has no effect.
     */
    public class CountryXmlHandler extends DefaultHandler {

        List<Country> countries = null;
        Country currentCountry = null;
        StringBuilder textBuffer;

        @Override
        public void startDocument() throws SAXException {
            countries = new ArrayList<>();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            // Reset at every start tag, so at an end tag the buffer holds the text read since the
            // latest start tag, which for leaf elements like Name and Code is exactly their
            // content.
            textBuffer = new StringBuilder();
            if (localName.equals("Dict")) {
            } else if (localName.equals("Country")) {
                currentCountry = new Country();
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            if (localName.equals("Country")) {
                countries.add(currentCountry);
            } else if (localName.equalsIgnoreCase("Name")) {
                currentCountry.setName(textBuffer.toString());
            } else if (localName.equalsIgnoreCase("Code")) {
                currentCountry.setCode(textBuffer.toString());
            }
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            // SAX may split one text node over several calls, so appending rather than replacing
            // keeps the whole value.
            String tempString = new String(ch, start, length);
            textBuffer.append(tempString);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search box is observed only when the fragment's user-visible hint is set.
        if (getUserVisibleHint()) observeSearchInput();
    }

    @Override
    public void onStop() {
        // clear() unsubscribes everything added but leaves the composite usable, so the next
        // onStart can add a fresh subscription to it.
        if (subscription != null) subscription.clear();
        super.onStop();
    }

    private void observeSearchInput() {
        Subscriber<CharSequence> textObserver = new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                AppLog.warning("TextViewAfterTextChangeEvent = onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                AppLog.warning("TextViewAfterTextChangeEvent = " + e.getMessage());
            }

            @Override
            public void onNext(CharSequence t) {
                handleText(t);
            }

            public void handleText(CharSequence t) {
                String text = t.toString();
                filterCountries(text);
            }
        };
        // textChanges emits the current text as soon as it is subscribed. With an empty box,
        // filterCountries then gets "" and simply restores the full list.
        Subscription textSubscription = RxTextView
                .textChanges(binding.searchInput)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textObserver);

        if (subscription == null) {
            subscription = new rx.subscriptions.CompositeSubscription();
        }
        subscription.add(textSubscription);
    }

    private void filterCountries(String text) {
        List<Country> temp = new ArrayList();
        // A filter still running means the shown list is only partly rebuilt, so it cannot be
        // narrowed further and the full list is used instead. For example, after "ba" has
        // finished, typing "bah" contains "ba" and filters the shown rows. Typing "b" afterwards
        // does not contain "ba", so it filters the full list.
        boolean pending = filterSubscription != null && !filterSubscription.isUnsubscribed();
        if (filterSubscription != null) filterSubscription.unsubscribe();
        //Compare the saved text with the new text
        //If the new text contains the old one it means we have to filter the one display at the moment
        //Otherwise it means we have to take elements in a (filtered) source list
        if (!pending && (TextUtils.isEmpty(adapter.getFilterText()) || text.contains(adapter.getFilterText())))
            temp.addAll(adapter.getCountries());
        else temp.addAll(countries);
        final String trimmed = text.trim();
        adapter.setFilterText(trimmed);
        // An empty or whitespace-only query restores the full list; the previous run was already
        // unsubscribed above.
        if (TextUtils.isEmpty(trimmed)) adapter.setCountries(countries);
        else {
            // Emptying the rows first makes the incoming matches appear on their own.
            adapter.clearCountries();
            // Case-insensitive substring match on the name, run on a computation thread. Matches are
            // re-added one at a time on the main thread, each refreshing the list.
            filterSubscription = Observable.from(temp).filter(
                    new Func1<Country, Boolean>() {
                        @Override
                        public Boolean call(Country country) {
                            return
                                    country.getName().toLowerCase().contains(trimmed.toLowerCase());
                        }
                    }
            ).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<Country>() {
                        @Override public void onCompleted() { }
                        @Override public void onError(Throwable e) { }
                        @Override public void onNext(Country country) { selectCountry(country); }
                        public void selectCountry(Country country) { adapter.addCountry(country); }
                    }
            );
        }
    }

    /**
     * executePendingBindings applies the country at once rather than on the next frame, so a
     * recycled row does not briefly show its previous country.
     */
    class CountryViewHolder extends RecyclerView.ViewHolder {

        SearchCountryItemBinding binding;

        public CountryViewHolder(SearchCountryItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        public void bind(Country country) {
            binding.setCountry(country);
            binding.executePendingBindings();
        }
    }

    class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {

        Context context;
        List<Country> countries = new ArrayList<>();
        private String filterText = "";
        View.OnClickListener clickListener;
        Country selectedCountry;

        /**
         * The list is copied, so clearing or adding rows leaves the fragment's full list intact.
         * The Country objects are still shared, so the checked flag set here shows on the same
         * objects in both lists. The first country whose code matches case-insensitively is
         * preselected; if none matches, selectedCountry stays null.
         */
        public CountryAdapter(Context context, List<Country> countries, Country selectedCountry) {
            this.context = context;
            this.countries.addAll(countries);
            for (Country c: countries) {
                if (c.getCode().equalsIgnoreCase(selectedCountry.getCode())) {
                    setSelectedCountry(c);
                    break;
                }
            }
        }

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCountryViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(CountryViewHolder holder, int position) {
            bindCountry(holder, position);
        }

        public CountryViewHolder createCountryViewHolder(ViewGroup parent, int viewType) {
            return new CountryViewHolder(
                    SearchCountryItemBinding
                            .inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        /**
         * The tag and listener go on both the row and its name text, so a tap on either reaches
         * itemClickListener with this country.
         */
        public void bindCountry(CountryViewHolder holder, int position) {
            Country country = countries.get(position);
            holder.itemView.setTag(country);
            holder.itemView.setOnClickListener(clickListener);
            holder.binding.countryNameText.setTag(country);
            holder.binding.countryNameText.setOnClickListener(clickListener);
            holder.bind(country);
            KeyboardUtils.setupHideKeyboard(holder.binding.getRoot());
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * When all changes go through here, exactly one country carries the checked flag: the
         * previous one is cleared before the new one is set.
         */
        public void setSelectedCountry(Country country) {
            if (selectedCountry != null) selectedCountry.setCountryChecked(false);
            selectedCountry = country;
            selectedCountry.setCountryChecked(true);
        }

        public Country getSelectedCountry() {
            return selectedCountry;
        }

        public void clearCountries() {
            countries.clear();
            notifyDataSetChanged();
        }

        public String getFilterText() {
            return filterText;
        }

        public void setFilterText(String filterText) {
            this.filterText = filterText;
        }

        public List<Country> getCountries() {
            return countries;
        }

        public void setCountries(List<Country> countries) {
            this.countries.clear();
            this.countries.addAll(countries);
            notifyDataSetChanged();
        }

        /**
         * Every match from a filter run triggers a full list refresh.
         */
        public void addCountry(Country country) {
            countries.add(country);
            notifyDataSetChanged();
        }
    }
}
