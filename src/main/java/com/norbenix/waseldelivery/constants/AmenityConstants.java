/*
 * Maps a numeric category id to a drawable resource id by checking it against 1 through 20 in
 * turn. The result is stored in a shared static field before it is returned; for example, 5 gives
 * R.drawable.ph_jewellery. Id 1 maps to rectangle_path, while ids 2 to 20 map to ph_ drawables.
 */
package com.norbenix.waseldelivery.constants;

import com.norbenix.waseldelivery.R;

public class AmenityConstants {

    /**
     * Shared by every call; it keeps the last returned drawable.
     */
    private static int id;

    /**
     * Maps category ids 1 to 20 to a placeholder drawable. Any other id returns 0.
     */
    public static final int setAppropriateCatagoryImage(int id2) {
        // The checks run in order and stop at the first match, so each input sets the field
        // exactly once.
        if (id2 == 1) {
            id = R.drawable.rectangle_path;
        }
        else if(id2 == 2){
            id = R.drawable.ph_electronics;

        }
        else if(id2 == 3){
            id = R.drawable.ph_fashion;

        }
        else if(id2== 4){
            id = R.drawable.ph_grocery;

        }
        else if(id2 == 5){
            id = R.drawable.ph_jewellery;

        }
        else if(id2 == 6){
            id = R.drawable.ph_sports;

        }
        else if(id2 == 7){
            id = R.drawable.ph_furniture;

        }
        else if(id2 == 8){
            id = R.drawable.ph_pharma;

        }
        else if(id2 == 9){
            id = R.drawable.ph_drinks;

        }
        else if(id2 == 10){
            id = R.drawable.ph_home_care;

        }
        else if(id2 == 11){
            id = R.drawable.ph_baby_care;

        }
        else if(id2 == 12){
            id = R.drawable.ph_beauty_care;

        }
        else if(id2 == 13){
            id = R.drawable.ph_flowers;

        }
        else if(id2 == 14){
            id = R.drawable.ph_books;

        }
        else if(id2 == 15){
            id = R.drawable.ph_home_decor;

        }
        else if(id2 == 16){
            id = R.drawable.ph_home_appliance;

        }
        else if(id2 == 17){
            id = R.drawable.ph_automotive;

        }
        else if(id2 == 18){
            id = R.drawable.ph_pet_care;

        }
        else if(id2 == 19){
            id = R.drawable.ph_stationary;

        }
        else if(id2 == 20){
            id = R.drawable.ph_toys;

        }
        else {
            // Zero stands for no matching drawable, and callers need to check for it before using
            // the result as a resource.
            id = 0;
        }

        // Returns the value just written, so the result never depends on what an earlier call
        // stored.
        return id;
    }





}
