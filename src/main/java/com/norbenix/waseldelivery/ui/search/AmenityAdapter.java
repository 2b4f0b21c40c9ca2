/*
 * Shows amenity categories as cells with an icon and a name. The constructor reads a string array
 * of category entries once. Binding uses each amenity's number as a one-based index into that
 * array to find the icon's drawable name, and falls back to a generic icon when the number runs
 * past the array. Every cell carries its adapter position as a tag and shares the one listener
 * from setOnItemClickListener. That listener is read at bind time, so cells bound before it is set
 * keep the old value.
 */
package com.norbenix.waseldelivery.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.WaselApplication;
import com.norbenix.waseldelivery.models.Amenity;

import java.util.ArrayList;
import java.util.List;

public class AmenityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Amenity> amenities;
    private View.OnClickListener clickListener;
    /**
     * Category entries read once in the constructor; binding splits an entry on "-" and uses its
     * third part as a drawable resource name.
     */
    private String[] categoryNames;
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.amenities_list_layout,
                parent, false);

        return new AmenityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AmenityViewHolder) {
            final AmenityViewHolder amenityHolder = (AmenityViewHolder) holder;

            final Amenity amenity = amenities.get(position);

            // getImageUrl is treated as a one-based position in categoryNames, so 1 selects entry
            // 0. Example: with 5 entries, 5 maps to categoryNames[4] and 6 falls through to the
            // miscellaneous drawable.
            if (amenity.getImageUrl() <= categoryNames.length) {

                String[] nameParts = categoryNames[amenity.getImageUrl() - 1].split("-");
                // getIdentifier looks the name up among this package's drawables and returns 0
                // when none matches.
                int iconResId = WaselApplication.getInstance().getResources().getIdentifier(nameParts[2], "drawable", WaselApplication.getInstance().getPackageName());
                amenityHolder.icon.setImageResource(iconResId);
            } else {
                amenityHolder.icon.setImageResource(R.drawable.miscellaneous);
            }

            amenityHolder.icon.setSelected(true);
            // Tags hold the adapter position; the category click handler parses the container's
            // tag back into an index for getAmenity.
            amenityHolder.icon.setTag(position);

            amenityHolder.text.setText(amenity.getName());
            amenityHolder.text.setTag(position);

            amenityHolder.container.setOnClickListener(clickListener);
            amenityHolder.container.setTag(position);


        }
    }

    /**
     * A null list becomes an empty one, so get and size never meet null; a non-null list is kept
     * as given, not copied.
     */
    public AmenityAdapter(Context context, List<Amenity> amenities) {
        if (amenities == null) {
            this.amenities = new ArrayList<Amenity>();
        } else {
            this.amenities = amenities;
        }
        categoryNames = WaselApplication.getInstance().getResources().getStringArray(R.array.categories_array);
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return amenities != null ? amenities.size() : 0;
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public Amenity getAmenity(int pos) {
        return amenities.get(pos);
    }

    public class AmenityViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        private ImageView icon;
        private TextView text;
        private LinearLayout container;

        public AmenityViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            icon = (ImageView) this.rootView.findViewById(R.id.amenity_icon);
            text = (TextView) this.rootView.findViewById(R.id.amenity_text);
            container = (LinearLayout) this.rootView.findViewById(R.id.amenities_lyt);
        }
    }

}
