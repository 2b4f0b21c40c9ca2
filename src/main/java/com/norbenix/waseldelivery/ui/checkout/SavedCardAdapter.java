/*
 * Binds each saved card to a row with its name and brand logo, and keeps one selected index that
 * paints the chosen row green and all others grey. The adapter handles no taps itself. The
 * listener set from outside reads the row index from the view's tag and must call selectCard or
 * clearSelection to move the highlight. Each selection change and each card replacement redraws
 * every row through notifyDataSetChanged.
 */
package com.norbenix.waseldelivery.ui.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenix.waseldelivery.R;
import com.norbenix.waseldelivery.databinding.CardBinding;
import com.norbenix.waseldelivery.models.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved cards to pay with; at most one is selected. The row's container, brand image and number
 * carry the card's index as an Integer tag for the click listener.
 */
public class SavedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Card> cards;
    private View.OnClickListener clickListener;
    private int selectedIndex = RecyclerView.NO_POSITION;

    public SavedCardAdapter(Context context, List<Card> cards) {
        // A null list becomes an empty one, so the count and lookup methods need no null checks.
        this.cards = cards == null ? new ArrayList<Card>() : cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBinding binding = CardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardBinding binding = ((CardViewHolder) holder).binding;
        Card card = cards.get(position);

        binding.cardTitle.setText(card.getCardName());
        // Brand names match ignoring case; for any other brand the image is not set here.
        if ("Visa".equalsIgnoreCase(card.getCardBrand())) {
            binding.iconImage.setImageResource(R.drawable.ic_visa);
        } else if ("MasterCard".equalsIgnoreCase(card.getCardBrand())) {
            binding.iconImage.setImageResource(R.drawable.ic_mastercard);
        }
        // no deleting here
        binding.cardImage.setVisibility(View.GONE);

        // The tag is the position at bind time, boxed as an Integer. notifyDataSetChanged rebinds
        // every row after a change, which keeps the tags in step with the list.
        for (View view : new View[]{binding.rootLayout, binding.iconImage, binding.cardTitle}) {
            view.setTag(position);
            view.setOnClickListener(clickListener);
        }
        // Example: with selectedIndex 2, only the third row is green; NO_POSITION (-1) matches no
        // row, so every row stays grey.
        binding.rootLayout.setBackgroundResource(position == selectedIndex
                ? R.drawable.rectangle_green_background : R.drawable.rectangle_grey_background);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the cards; the selected index stays, so a selection restored before the cards
     * arrive still applies.
     */
    public void setCards(List<Card> cards) {
        this.cards = cards == null ? new ArrayList<Card>() : cards;
        notifyDataSetChanged();
    }

    public void selectCard(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectCard(RecyclerView.NO_POSITION);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Null when no card is selected.
     */
    public Card getSelectedCard() {
        // The bounds check covers NO_POSITION and an index kept after setCards supplied a shorter
        // list: index 3 with two cards returns null.
        return selectedIndex >= 0 && selectedIndex < cards.size() ? cards.get(selectedIndex) : null;
    }

    public int getCardCount() {
        return cards.size();
    }

    private class CardViewHolder extends RecyclerView.ViewHolder {
        CardBinding binding;

        CardViewHolder(CardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
