package com.norbenix.waseldelivery.models;

/**
 * A category of outlets (home tabs, search chips). imageUrl is the 1-based index of its entry in
 * categories_array. Sorting orders by id.
 */
public class Amenity implements Comparable<Amenity> {

    private Integer id;
    private String name;
    private String description;
    private Integer imageUrl;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int compareTo(Amenity amenity) {
        return getId().compareTo(amenity.getId());
    }
}
