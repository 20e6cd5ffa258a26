package com.bellavo.daojia.data.rxbus;

/**
 * Posted on tag "category_change" to open a category in the category tab.
 */
public class CategoryEvent {
    private long categoryId;

    public CategoryEvent(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
