/*
 * Holds one search word, filled from the server or built for a typed keyword.
 */
package com.renbenex.shoppingguide.model.db;

/**
 * One search word: a hot word from the server or a typed keyword (act 1).
 */
public class Goods_Search_Hot_New {
    /**
     * The existing comment marks typed keywords with 1. Other values are not defined in this
     * class.
     */
    private int act;
    private String name;
    private String describe;

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
