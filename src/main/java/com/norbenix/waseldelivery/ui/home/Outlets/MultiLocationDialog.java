/*
 * Shows a dialog listing one outlet's branch locations in a RecyclerView through
 * OutletLocationsAdapter, with confirm and cancel buttons whose listeners the caller supplies. The
 * caller reads the chosen branch from getSelectedOutletTag, and when the dialog is destroyed it
 * asks the adapter to select the initially selected branch again.
 */
package com.norbenix.waseldelivery.ui.home.Outlets;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.MultiLocationBaseBinding;
import com.norbenix.waseldelivery.models.Outlet;
import com.norbenix.waseldelivery.models.OutletList;

import java.util.ArrayList;

public class MultiLocationDialog extends DialogFragment {

    private OutletList outletList;
    private OutletLocationsAdapter adapter;
    private RecyclerView recyclerView;
    private String source;
    /**
     * Index of the first outlet marked selected when the dialog was built, or -1 if none;
     * clearSelection uses it to restore that choice.
     */
    private int selectedIndex=-1;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * The system makes the dialog this way when it brings the screen back. The branches and the
     * listeners stayed with the screen that opened it, so onCreate closes it.
     */
    public MultiLocationDialog() {
    }

    /**
     * Scans the outlets once for the first selected one, so outletList must not be null here.
     */
    public MultiLocationDialog(OutletList outletList, String source) {
        this.outletList = outletList;
        this.source=source;
        ArrayList<Outlet> outletArrayList = outletList.getOutlets();
        for(int i=0;i<outletArrayList.size();i++){
            if(outletArrayList.get(i).isSelected()){
                selectedIndex=i;
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_CustomDialog);
        if (outletList == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        // Set in onResume, once the dialog window exists, from the dialog_width and dialog_height
        // dimensions.
        getDialog().getWindow().setLayout(width, height);
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        MultiLocationBaseBinding dialogBinding = DataBindingUtil.inflate(inflater,R.layout.multi_location_screen,container, true);
        View layout = dialogBinding.getRoot();
        TextView textView = (TextView)layout.findViewById(R.id.outletName);
        // The header shows the first outlet's formatted name; an empty list or a missing view
        // leaves the text unset instead of failing.
        try{
            textView.setText(outletList.getOutlets().get(0).getFormatedName());}
            catch (Exception e){

            }
        recyclerView = (RecyclerView) layout.findViewById(R.id.location_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new OutletLocationsAdapter(getContext(),outletList);
        recyclerView.setAdapter(adapter);
        // Listeners are read when the view is created, so setConfirmListener and setCancelListener
        // must be called before the dialog is shown; a null listener leaves the button with no
        // click action.
        layout.findViewById(R.id.multi_loc_confirm).setOnClickListener( confirmListener);
        layout.findViewById(R.id.multi_loc_cancel).setOnClickListener(cancelListener);

        return layout;
    }

    /**
     * Returns the tag of the row the adapter reports as selected, read as an int. With nothing
     * selected it returns -2 when source equals "searchFragment", ignoring case, and -1 otherwise.
     */
    public int getSelectedOutletTag(){
        if(adapter.getSelectedView()!=null)
            return (int)adapter.getSelectedView().getTag();
        else{
            if(source.equalsIgnoreCase("searchFragment"))
                return -2;
            else
                return -1;
        }
    }

    public void clearSelection(){
        // Restores the initial selection only when one existed, its index is still inside the list
        // and the adapter has been created.
        if(selectedIndex!=-1 && selectedIndex< outletList.getOutlets().size())
            if (adapter!=null)
            adapter.selectOutlet(selectedIndex);

    }


    public void setConfirmListener(View.OnClickListener confirmListener){
        this.confirmListener=confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener){
        this.cancelListener=cancelListener;
    }

    @Override
    public void onDestroy() {
        // clearSelection runs before the base onDestroy, while the adapter is still held.
        clearSelection();
        super.onDestroy();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
