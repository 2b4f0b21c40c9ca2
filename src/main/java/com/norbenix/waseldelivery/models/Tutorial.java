package com.norbenix.waseldelivery.models;

import java.io.Serializable;

/**
 * One page of the tutorial: an image resource, its title and text, and whether the page offers
 * Skip.
 */
public class Tutorial implements Serializable {

    private int imageResId;
    private String title;
    private String desc;
    private boolean enableSkip;

    public Tutorial(int imageResId, String title, String desc, boolean enableSkip) {
        this.imageResId = imageResId;
        this.title = title;
        this.desc = desc;
        this.enableSkip = enableSkip;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isEnableSkip() {
        return enableSkip;
    }
}
