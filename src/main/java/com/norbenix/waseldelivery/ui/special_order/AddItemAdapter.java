/*
 * Backs a RecyclerView of editable order lines, where each row binds an AddItem to a name field, a
 * remove button and a product image. The adapter keeps at least one row: the constructor adds a
 * blank item to an empty list, removeItem blanks the last remaining row instead of removing it,
 * and resetItems leaves one new blank item. Adding and removing call back into the owning fragment
 * through ItemsRefreshListener and then notify the RecyclerView. setSelectedPosition must run
 * before setItemImage, clearItemImage or hasItemImage, which all index the list by that position.
 */
package com.norbenix.waseldelivery.ui.special_order;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding_eventhandler.ImageLoader;
import com.norbenix.waseldelivery.models.AddItem;
import com.norbenix.waseldelivery.ui.special_order.ViewHolders.SpecialOrderItemViewHolder;
import com.norbenix.waseldelivery.utils.KeyboardUtils;
import com.norbenix.waseldelivery.utils.ScreenInputHelper;

import java.util.ArrayList;

public class AddItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept, not copied, so adds and removes here also change the caller's
     * list, and getItems returns this same list.
     */
    private final ArrayList<AddItem> items;
    private final RecyclerView recyclerView;
    View itemView;
    private Context context;
    private Fragment fragment;
    private View.OnClickListener clickListener;
    private TextWatcher textWatcher;
    /**
     * Caps getItemCount, so rows past the fiftieth stay in the list and in getFilledItems but are
     * not shown.
     */
    private int maxItems = 50;
    /**
     * Set by addItem and consumed by the next bind of the last shown row, which takes focus,
     * toggles the keyboard and resets this flag.
     */
    private boolean focusNewItem = false;
    /**
     * Row the user last touched, recorded on finger lift, or the row just added; it is NO_POSITION
     * after a removal or clearFocusedPosition.
     */
    int focusedPosition = RecyclerView.NO_POSITION;
    /**
     * Must hold a valid list index when the image methods run, since they pass it straight to
     * items.get.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    private boolean enabled = true;

    public AddItemAdapter(Fragment fragment, RecyclerView recyclerView, Context context, ArrayList<AddItem> items, TextWatcher listener) {
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }

        // Guarantees a first row to type into, even when the caller passes null or an empty list.
        if (this.items.size() == 0)
            this.items.add(new AddItem());

        this.fragment = fragment;
        this.context = context;
        this.textWatcher = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.editview_list, parent, false);
        return new SpecialOrderItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SpecialOrderItemViewHolder) {
            // Drops focus from the activity's focused view before rebinding, so the only focus set
            // during a bind comes from the focusNewItem branch below; the cast requires context to
            // be an Activity.
            View currentFocus = ((Activity)context).getCurrentFocus();
            if (null != currentFocus) {
                currentFocus.clearFocus();
            }
            SpecialOrderItemViewHolder itemHolder = (SpecialOrderItemViewHolder) holder;
            AddItem item = items.get(position);
            // 58 is the data binding variable id of the item
            itemHolder.getBinding().setVariable(58, item);

            itemHolder.itemsEditText.setEnabled(enabled);
            // The touch listener below reads the row index back from this tag.
            itemHolder.itemsEditText.setTag(position);
            itemHolder.itemsEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Action 1 is MotionEvent.ACTION_UP, so the row is recorded when the finger
                    // lifts; returning false lets the EditText still handle the touch itself.
                    if (1 == event.getAction()) {
                        int rowPos = (int) v.getTag();
                        focusedPosition = rowPos;
                    }

                    return false;
                }
            });
            // Removing before adding keeps a recycled holder from carrying the same watcher twice,
            // which would report each edit twice.
            itemHolder.itemsEditText.removeTextChangedListener(textWatcher);
            itemHolder.itemsEditText.addTextChangedListener(textWatcher);
            // Puts the cursor after the last character of the bound text.
            itemHolder.itemsEditText.setSelection(itemHolder.itemsEditText.getText().toString().length());

            // The remove button shows only with more than one item, matching removeItem, which
            // never drops the last row.
            if (items.size() > 1) {
                itemHolder.closeImage.setVisibility(View.VISIBLE);
            } else {
                itemHolder.closeImage.setVisibility(View.INVISIBLE);
            }

            // Click listeners find the row from these tags; the listener is read at bind time, so
            // one set later reaches only rows bound afterwards.
            itemHolder.closeImage.setTag(position);
            itemHolder.closeImage.setOnClickListener(clickListener);

            applyTextDirection(itemHolder.itemsEditText);

            if (position == 0) {
                itemHolder.itemsEditText.setHint(R.string.item_hint);
            } else {
                itemHolder.itemsEditText.setHint(R.string.new_item_hint);
            }

            // Only the last shown row takes focus, once, after addItem; e.g. with 3 items the bind
            // of position 2 requests focus and resets the flag, while every other bind clears
            // focus.
            if (focusNewItem && position == getItemCount() - 1) {
                itemHolder.itemsEditText.requestFocus();
                KeyboardUtils.toggleKeyboard();
                focusNewItem = false;
            } else {
                itemHolder.itemsEditText.clearFocus();
            }

            ScreenInputHelper inputHelper = new ScreenInputHelper(context);

            itemHolder.itemsEditText.setFilters(inputHelper.appendFilter(itemHolder.itemsEditText.getFilters(), inputHelper.addressFilter));
            itemHolder.itemsEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            itemHolder.itemsEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

            KeyboardUtils.setupHideKeyboard(itemHolder.itemView);

            itemHolder.getBinding().productImage.setTag(position);
            itemHolder.getBinding().productImage.setOnClickListener(clickListener);

            // With no image URL the row shows the camera placeholder; otherwise the picture is
            // loaded from the item's local file path, not from the URL.
            if (TextUtils.isEmpty(item.getImgUrl())) {
                itemHolder.getBinding().productImage.setImageResource(android.R.color.transparent);
                itemHolder.getBinding().productImageBg.setImageResource(R.drawable.product_camera_wrapper);
            } else {
                ImageLoader.setImage(itemHolder.getBinding().productImage, "file:" + item.getImgFilePath());
                itemHolder.getBinding().productImageBg.setImageResource(R.drawable.product_img_wrapper);
            }

            itemHolder.getBinding().productImage.setEnabled(enabled);
            itemHolder.getBinding().productImageBg.setEnabled(enabled);
        }
    }

    private void applyTextDirection(EditText editText) {
        // Only below API 21 is gravity set from the is_right_to_left resource; from Lollipop on
        // the field keeps its layout gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            boolean isRtlLocale = context.getResources().getBoolean(R.bool.is_right_to_left);

            if (isRtlLocale) {
                editText.setGravity(Gravity.END);
            } else {
                editText.setGravity(Gravity.START);
            }
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An item counts as filled when its name or its image URL has a non-blank character; e.g. a
     * name of two spaces with an empty URL is skipped, an empty name with a URL is kept. The
     * result keeps list order and holds the same item objects.
     */
    public ArrayList<AddItem> getFilledItems() {
        ArrayList<AddItem> filledItems = new ArrayList<>();
        for (int x = 0; x < items.size(); x++) {
            String name = items.get(x).getItemName();
            String imgUrl = items.get(x).getImgUrl();
            if ((!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) || (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(imgUrl.trim()))) {
                filledItems.add(items.get(x));
            }
        }

        return filledItems;
    }

    public ArrayList<AddItem> getItems() {
        return items;
    }

    /**
     * Appends a blank item and returns the new size; e.g. from 2 items it returns 3 and sets
     * focusedPosition to 2. The fragment must implement ItemsRefreshListener or the cast below
     * throws.
     */
    public int addItem() {
        AddItem item = new AddItem();
        items.add(item);

        ((ItemsRefreshListener) fragment).refreshItems();

        focusNewItem = true;
        focusedPosition = getItemCount() - 1;

        // Rebinding row 0 updates its remove button, which becomes visible once there are two
        // items.
        notifyItemChanged(0);
        notifyItemChanged(getItemCount());

        return items.size();
    }

    /**
     * Removes the item at the position, or clears its name if it is the only one.
     * Returns whether the position was valid.
     */
    public boolean removeItem(int position) {
        focusedPosition = RecyclerView.NO_POSITION;

        if (position >= 0 && position < items.size()) {
            // Only the name is cleared here, so an image on the last remaining item stays.
            if (items.size() == 1) {
                items.get(position).setItemName("");
            } else {
                items.remove(position);
            }

            ((ItemsRefreshListener) fragment).refreshItems();

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
            // The full rebind after the targeted notifications also refreshes the position tags of
            // later rows; e.g. removing row 1 of 4 leaves rows 1 and 2 with new tags.
            notifyDataSetChanged();

            return true;
        } else {
            // A position past the end still forces a full rebind, while a negative one changes
            // nothing.
            if (position >= items.size()) {
                notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Both branches return the size capped at maxItems; e.g. 60 items show as 50 rows.
        if (items.size() <= maxItems) {
            return (items.size());
        } else {
            return (Math.min(maxItems, items.size()));
        }
    }

    /**
     * Leaves exactly one blank item; unlike addItem and removeItem it does not call the fragment's
     * refreshItems.
     */
    public void resetItems() {
        items.clear();
        AddItem item = new AddItem();
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeBlankItems() {
        // The index advances only when an item is kept, because removeItem shifts later items
        // down; the size check stops at one item, so e.g. three blank items shrink to one. Only
        // names are checked, so a blank-named item with an image is removed too, and each removal
        // notifies the fragment and the RecyclerView.
        for (int x = 0; x < items.size(); ) {
            AddItem item = items.get(x);

            if (items.size() <= 1) {
                break;
            }

            if (TextUtils.isEmpty(item.getItemName()) || item.getItemName().trim().length() == 0) {
                removeItem(x);
            } else {
                x++;
            }
        }
    }

    /**
     * Unlike getFilledItems, a name of only spaces counts as filled here.
     */
    public boolean areAllItemsEmpty() {
        for (int x = 0; x < items.size(); x++) {
            AddItem item = items.get(x);
            if (!TextUtils.isEmpty(item.getItemName()) || !TextUtils.isEmpty(item.getImgUrl()))
                return false;
        }

        return true;
    }

    /**
     * Replaces the content in place so the list from getItems stays valid; it neither notifies the
     * RecyclerView nor adds a blank item when given an empty list.
     */
    public void setItems(ArrayList<AddItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Takes effect on rows as they are next bound, since nothing is notified here.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void clearFocusedPosition() {
        focusedPosition = RecyclerView.NO_POSITION;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * With refresh false the item changes without its row being rebound.
     */
    public void setItemImage(String filePath, String compressedImgPath, boolean refresh) {
        AddItem item = items.get(selectedPosition);
        item.setImgUrl(filePath, compressedImgPath);

        if (refresh) {
            notifyItemChanged(selectedPosition);
        }
    }

    public void clearItemImage() {
        AddItem item = items.get(selectedPosition);
        // Empty strings make the row show the camera placeholder on its rebind.
        item.setImgUrl("", "");
        notifyItemChanged(selectedPosition);
    }

    public void clearSelectedPosition() {
        selectedPosition = RecyclerView.NO_POSITION;
    }

    public boolean hasItemImage() {
        AddItem item = items.get(selectedPosition);
        return !TextUtils.isEmpty(item.getImgUrl());
    }
}
