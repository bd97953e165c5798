/*
 * Holds the home page's current category id in one static field, with no persistence.
 */
package com.renbenex.shoppingguide.cache.state;

/**
 * The home page's current category id, kept in memory ("-1" until one is set).
 */
public final class CategoryIdStore {

    /**
     * Because this is static memory, a new process starts again at "-1".
     */
    private static String categoryId = "-1";

    private CategoryIdStore() {
    }

    public static String getCategoryId() {
        return categoryId;
    }

    public static void setCategoryId(String id) {
        categoryId = id;
    }
}
