/*
 * Common base for the menu list's headers and items, holding id, title and depth, with identity
 * decided by the id alone.
 */
package com.norbenix.waseldelivery.ui.home.OutletDetails;

import java.io.Serializable;

public abstract class OutletListItem<VH extends eu.davidea.viewholders.FlexibleViewHolder> extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<VH>
        implements Serializable {
    private int depth;
    private String id, title;

    public OutletListItem(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof OutletListItem) {
            OutletListItem inItem = (OutletListItem) o;
            // Two items with the same id are equal even if their other fields differ; the id must
            // be non-null, since equals and hashCode dereference it.
            return this.id.equals(inItem.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "id=" + id + ", title=" + title;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
