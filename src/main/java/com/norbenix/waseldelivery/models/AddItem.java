/*
 * Holds an item name, plus an image url and its local file path, for data binding. Only
 * setItemName raises a change notice, number 13.
 */
package com.norbenix.waseldelivery.models;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

public class AddItem extends BaseObservable implements Serializable {
    String itemName;
    String imgFilePath;
    String imgUrl;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;

        notifyPropertyChanged(13);
    }

    public String getImgFilePath() {
        return imgFilePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Sets both image fields together and raises no change notice.
     */
    public void setImgUrl(String imgUrl, String imgFilePath) {
        this.imgUrl = imgUrl;
        this.imgFilePath = imgFilePath;
    }
}
