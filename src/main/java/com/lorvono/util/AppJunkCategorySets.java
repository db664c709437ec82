package com.lorvono.util;

import java.io.Serializable;
import java.util.List;

/**
 * The junk items of one kind ("Junk", "Cache", "Ad", "Residual" ...) within a package.
 */
public class AppJunkCategorySets implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String junkType;
    private double size;
    private final List<AppJunkItem> items;

    public AppJunkCategorySets(String junkType, double size, List<AppJunkItem> items) {
        this.junkType = junkType;
        this.size = size;
        this.items = items;
    }

    public String getJunkType() {
        return junkType;
    }

    public double getSize() {
        return size;
    }

    public List<AppJunkItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "AppJunkCategorySets{" + junkType + ", " + size + ", " + items + "}";
    }
}
