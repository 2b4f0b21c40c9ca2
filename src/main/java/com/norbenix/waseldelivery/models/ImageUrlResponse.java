/*
 * Holder of one image URL string, null until it is set.
 */
package com.norbenix.waseldelivery.models;

public class ImageUrlResponse {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
