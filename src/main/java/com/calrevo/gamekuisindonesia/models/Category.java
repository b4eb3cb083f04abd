package com.calrevo.gamekuisindonesia.models;

/**
 * One category row as the DAOs read it: a round (or level) and its name.
 */
public class Category {

    private final int categoryId;
    private final String name;

    public Category(int categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
