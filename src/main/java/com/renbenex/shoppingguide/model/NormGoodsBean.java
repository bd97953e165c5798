/*
 * Holds one goods entry, which Gson fills from the server's JSON by matching field names. A key
 * missing from the JSON leaves its field null or 0.
 */
package com.renbenex.shoppingguide.model;

/**
 * One goods item of the server's goods lists (category, picks, half price, rank, search,
 * favorites, footprints). rank is set only in rank lists, invalid only in favorites.
 */
public class NormGoodsBean {
    /**
     * The snake_case field names must match the JSON keys exactly. Renaming a field stops Gson
     * from filling it.
     */
    private String id;
    private String title;
    private String image;
    /**
     * Prices and the coupon value are strings, so any arithmetic on them needs parsing first.
     */
    private String price;           // price after coupon
    private String original_price;
    private String coupon_value;
    private int sell_num;
    private int cid;
    private int rank;               // 1..n in rank lists
    /**
     * Outside the favorites list this stays 0. CollectPresenterImpl counts an item as expired only
     * when this is exactly 1.
     */
    private int invalid;            // 1 for an expired favorite

    public String getId() {
        return id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }
}
