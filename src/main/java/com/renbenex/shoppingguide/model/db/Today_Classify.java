/*
 * Holds one category as a numeric cid and its display name.
 */
package com.renbenex.shoppingguide.model.db;

/**
 * One goods category (home tabs, rank, nine and search categories).
 */
public class Today_Classify {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
