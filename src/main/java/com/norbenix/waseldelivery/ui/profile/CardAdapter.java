/*
 * Lists payment cards but leaves the default card out of the rows. It tracks two indices into the
 * full card list: defaultIndex for the card flagged default and selectedIndex for a card the
 * caller picks. findDefaultIndex recomputes the default after the list is built or extended.
 * setDefaultCard and removeSelectedCard act on selectedIndex, which callers set through
 * setSelectedIndex beforehand, and both reset it to -1. A select-mode flag shows the selection
 * image and attaches the click listener, and each view's tag holds the card's index in the full
 * list.
 */
package com.norbenix.waseldelivery.ui.profile;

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
 * Adapter to display the list of cards in Payment Option Screen
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Variables
    private Context context;
    /**
     * Full list, default card included; onBindViewHolder maps row positions into it.
     */
    private List<Card> cards;
    private View.OnClickListener clickListener;
    /**
     * -1 means no card is flagged default.
     */
    private int defaultIndex=-1;
    /**
     * Index set by the caller, -1 when none; setDefaultCard and removeSelectedCard use it and then
     * reset it.
     */
    private int selectedIndex=-1;
    private boolean selectMode=false;
    //endregion

    public CardAdapter(Context context, List<Card> cards) {

        if (cards == null) {
            this.cards = new ArrayList<Card>();
        } else {
            this.cards = cards;
        }
        findDefaultIndex();

        this.context = context;
    }

    /**
     * Calculate which card is set to default
     */
    private void findDefaultIndex() {
        // The first card flagged default wins; with none flagged there is no default.
        defaultIndex = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).isDefault()) {
                defaultIndex = i;
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardBinding binding = CardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new CardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CardViewHolder cardViewHolder = (CardViewHolder) holder;

        // if a card is present at index greater than the default card's index, then we have to add one to the position to adjust the
        // to the position of list of cards after removing default card.
        if ((getDefaultIndex() >= 0) && (position >= getDefaultIndex())) {
            position += 1;
        }

        // With four cards and the default at index 1, rows 0, 1 and 2 show cards 0, 2 and 3.
        Card card = cards.get(position);

        cardViewHolder.binding.cardTitle.setText(card.getCardName());
        cardViewHolder.binding.cardImage.setVisibility(selectMode?View.VISIBLE:View.GONE);

        // Brand names are matched ignoring case; any other brand leaves iconImage as it is.
        if ("Visa".equalsIgnoreCase(card.getCardBrand())) {
            cardViewHolder.binding.iconImage.setImageResource(R.drawable.ic_visa);
        } else if ("MasterCard".equalsIgnoreCase(card.getCardBrand())) {
            cardViewHolder.binding.iconImage.setImageResource(R.drawable.ic_mastercard);
        }

        if(selectMode){
            cardViewHolder.binding.cardImage.setOnClickListener(clickListener);
            // Tags carry the adjusted index, so a click listener can pass a tag straight to
            // setSelectedIndex or getCard.
            cardViewHolder.binding.cardImage.setTag(position);

            cardViewHolder.binding.getRoot().setOnClickListener(clickListener);
            cardViewHolder.binding.rootLayout.setOnClickListener(clickListener);
            cardViewHolder.binding.cardTitle.setOnClickListener(clickListener);
            cardViewHolder.binding.iconImage.setOnClickListener(clickListener);

            cardViewHolder.binding.getRoot().setTag(position);
            cardViewHolder.binding.rootLayout.setTag(position);
            cardViewHolder.binding.cardTitle.setTag(position);
            cardViewHolder.binding.iconImage.setTag(position);

        }else{

            // Listeners are cleared outside select mode, so rows reused from select mode stop
            // reacting to taps.
            cardViewHolder.binding.cardImage.setOnClickListener(null);
            cardViewHolder.binding.getRoot().setOnClickListener(null);
            cardViewHolder.binding.rootLayout.setOnClickListener(null);
            cardViewHolder.binding.cardTitle.setOnClickListener(null);
            cardViewHolder.binding.iconImage.setOnClickListener(null);

        }
        if(card.isDefault()){
            cardViewHolder.binding.getRoot().setBackgroundResource(R.drawable.rectangle_green_background);
        }else {
            cardViewHolder.binding.getRoot().setBackgroundResource(R.drawable.rectangle_grey_background);
        }
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }
    @Override
    public int getItemCount() {
        // One row fewer than there are cards when a default exists, so four cards with a default
        // give three rows.
        return cards.size() - (getDefaultIndex() >= 0 ? 1 : 0);
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

    public void addCards(List<Card> cardsTmp) {

        cards.addAll(cardsTmp);
        findDefaultIndex();
        notifyDataSetChanged();
    }

    public Card getDefaultCard(){

        // Returns null when no default is set.
        if(defaultIndex >= 0 && defaultIndex < cards.size()){
            return cards.get(defaultIndex);
        }else{

            return null;
        }
    }

    public void toggleSelectMode() {
        this.selectMode = !selectMode;
        notifyDataSetChanged();
    }

    /**
     * Moves the default flag from the current default card to the card at selectedIndex, which
     * must point at a card in the list. The new default then drops out of the rows and the old
     * default shows again.
     */
    public void setDefaultCard() {

        if(defaultIndex >=0 && defaultIndex< cards.size()){

            getDefaultCard().setDefault(false);

        }

        cards.get(selectedIndex).setDefault(true);
        defaultIndex = selectedIndex;
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;
    }

    /**
     * Removes the card at selectedIndex and keeps defaultIndex on the same card. Removing the
     * default clears it, and removing an earlier card shifts it down, so a default at 3 becomes 2
     * after card 1 is removed.
     */
    public void removeSelectedCard(){

        cards.remove(selectedIndex);

        if(selectedIndex == defaultIndex){
            defaultIndex = -1;
        }else if(selectedIndex < defaultIndex){

            defaultIndex--;
        }

        selectedIndex = -1;
        notifyDataSetChanged();

    }
    public Card getCard(int position) {
        return cards.get(position);
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public boolean hasCards() {
        return cards.size() > 0;
    }

    /**
     * Unlike toggleSelectMode, this does not refresh the rows; the new mode shows on their next
     * bind.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void clearCards() {
        // Empties the list without refreshing the rows.
        cards.clear();
    }

    /**
     * Card List View Holder Class
     */
    private class CardViewHolder extends RecyclerView.ViewHolder
    {
        CardBinding binding;

        public CardViewHolder(CardBinding binding) {

            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
