/*
 * Shows a dialog for customizing one outlet item, with one tab per customization category, each
 * backed by a CustomizeOutletItemFragment page. onCreateView reads the item from the arguments,
 * groups its customizations by category name and sorts the groups so that ANY_ONE groups come
 * first. It builds a page for each group and wires the add, remove, done and cancel buttons to
 * listeners supplied by the host. Those listeners are read only while the view is created, so the
 * setters must be called before the dialog is shown.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.CustomizeDialogBaseBinding;
import com.norbenix.waseldelivery.models.OutletItem;
import com.norbenix.waseldelivery.models.OutletItemCustomization;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CustomizeOutletItemDialog extends DialogFragment {

    private View rootView;
    private OutletItem item;
    /**
     * Each of the four button listeners receives the item through the view tag; any listener left
     * unset makes its button do nothing on click.
     */
    private View.OnClickListener addClickListener, removeClickListener, doneClickListener,cancelClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1,R.style.Theme_CustomDialog);
      }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        CustomizeDialogBaseBinding binding= DataBindingUtil.inflate(inflater, R.layout.customize_outlet_item_screen, container, true);
        rootView=binding.getRoot();
        TabLayout tabLayout=rootView.findViewById(R.id.customize_tabs);
        ViewPager viewPager=rootView.findViewById(R.id.customize_viewpager);
        // Falls back to a fresh OutletItem when the arguments hold no "customization_item". The
        // null check below covers a key that is present but mapped to null.
        item=getArguments().containsKey("customization_item")?(OutletItem)getArguments().getSerializable("customization_item"):new OutletItem();
        if (item != null) {
            item.incCartQuantity(false);
        }
        binding.setItem(item);
 
        // Groups customizations by category name; each list is created just before its first
        // element is added, so every group holds at least one entry and get(0) below always finds
        // one.
        HashMap<String,ArrayList<OutletItemCustomization>> map = new HashMap<>();
        for(OutletItemCustomization customization:item.getCustomizedItems()){
            if(customization.getType().equalsIgnoreCase("ANY_ONE")){
                // The "0" prefix sorts ANY_ONE groups ahead of the rest, because '0' comes before
                // letters in String.compareTo. Example: categories "Size" (ANY_ONE) and "Extras"
                // give the keys "0Size" and "Extras", and "0Size" comes first.
                customization.getCategory().setName("0"+customization.getCategory().getName());
            }
            if(!map.containsKey(customization.getCategory().getName())){
                map.put(customization.getCategory().getName(), new ArrayList<OutletItemCustomization>());
            }
            map.get(customization.getCategory().getName()).add(customization);
        }
        // Sorted ascending, so the order of the tabs follows the order of the keys.
        LinkedHashMap<String, ArrayList<OutletItemCustomization>> sortedMap = sortByKey(map, true);
        item.setCustomizedItemsCopy();
        CustomizePagerAdapter adapter = new CustomizePagerAdapter(getChildFragmentManager());
        for(String key:sortedMap.keySet()) {
            CustomizeOutletItemFragment fragment = new CustomizeOutletItemFragment();
            Bundle bundle = new Bundle();
            ArrayList<OutletItemCustomization> customization = sortedMap.get(key);
            bundle.putSerializable("customization_item", item);
            bundle.putSerializable("customization", customization);
            // For an item that has not been customized yet, an ANY_ONE group preselects its first
            // option with quantity 1, and the cart quantity is raised once if it is still 0.
            if(!item.isCustomized()&&customization.get(0).getType().equalsIgnoreCase("ANY_ONE")){
                customization.get(0).setQuantity(1);
                if(item.getCartQuantity() == 0) {
                    item.incCartQuantity(false);
                }
            }
            fragment.setArguments(bundle);
            // Strips the sort prefix again, both from the tab title and from every category in the
            // group; for example, "0Size" becomes "Size".
            if(customization.get(0).getType().equalsIgnoreCase("ANY_ONE")) {
                key= TextUtils.substring(key,1,key.length());
                for(OutletItemCustomization customizationFromOutlet:customization){
                    customizationFromOutlet.getCategory().setName(key);
                }
            }
            adapter.addFragment(key,fragment);
        }
        // TabLayout follows the pager's adapter, so the tabs are filled once setAdapter runs on
        // the next line.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // Each button carries the item as its tag, so the host's listener can tell which item it
        // is acting on.
        rootView.findViewById(R.id.item_add).setTag(item);
        rootView.findViewById(R.id.item_add).setOnClickListener(addClickListener);
        rootView.findViewById(R.id.item_remove).setTag(item);
        rootView.findViewById(R.id.item_remove).setOnClickListener(removeClickListener);
        rootView.findViewById(R.id.customize_done).setTag(item);
        rootView.findViewById(R.id.customize_done).setOnClickListener(doneClickListener);
        rootView.findViewById(R.id.customize_cancel).setTag(item);
        rootView.findViewById(R.id.customize_cancel).setOnClickListener(cancelClickListener);

        return rootView;


    }
    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public void setRemoveClickListener(View.OnClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }
    public void setDoneClickListener(View.OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }
    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Keeps titles and fragments as parallel lists: addFragment appends to both, so index i names
     * and supplies page i.
     */
    public class CustomizePagerAdapter extends FragmentStatePagerAdapter {

        List<CustomizeOutletItemFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        public CustomizePagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, which always has the same length as fragments.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(String title, CustomizeOutletItemFragment fragment){
            this.titles.add(title);
            this.fragments.add(fragment);
        }
    }
    /**
     * Copies the entries into a list, sorts them by key with String.compareTo (case-sensitive,
     * reversed when ascending is false), and rebuilds a LinkedHashMap so iteration keeps that
     * order. Keys come from a map, so there are never duplicates.
     */
    private static LinkedHashMap<String,ArrayList<OutletItemCustomization>> sortByKey(Map<String,ArrayList<OutletItemCustomization>> unsortedMap, final boolean ascending){
        List<Map.Entry<String,ArrayList<OutletItemCustomization>>> list = new LinkedList<>(unsortedMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, ArrayList<OutletItemCustomization>>>() {
            @Override
            public int compare(Map.Entry<String, ArrayList<OutletItemCustomization>> o1, Map.Entry<String, ArrayList<OutletItemCustomization>> o2) {
                if(ascending){
                    return o1.getKey().compareTo(o2.getKey());
                }else{
                    return o2.getKey().compareTo(o1.getKey());
                }
            }
        });

        LinkedHashMap<String,ArrayList<OutletItemCustomization>> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<String,ArrayList<OutletItemCustomization>> entry:list){
            sortedMap.put(entry.getKey(),entry.getValue());
        }
        return sortedMap;
    }

}
