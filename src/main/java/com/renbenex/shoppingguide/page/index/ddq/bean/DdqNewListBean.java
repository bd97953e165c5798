/*
 * Describes one listed item with coupon, price, image, title, sales and timing fields. It also
 * holds a nested list of ListBean entries that repeat those fields but have no type or list of
 * their own, so nesting stops one level down. Every member is a plain getter or setter that stores
 * and returns values as given. Unset strings stay null, ints stay 0 and start_time stays 0L.
 */
package com.renbenex.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewListBean {

    /**
     * Money and count fields in this class are held as String, so any arithmetic on them needs the
     * caller to parse them first, and parsing fails on blank or non-numeric text.
     */
    private String coupon_value;
    private String goods_id;
    private String id;
    private String huodong_type;
    private String image;
    /**
     * Flags and codes such as is_video, overdue, tag and type are plain ints; the class gives
     * their values no meaning and checks no range.
     */
    private int is_video;
    private int overdue;
    private int tag;
    private String new_words;
    private String price;
    private String quan_num;
    private String quan_over;
    private String title;
    private String sell_num;
    /**
     * A 64-bit long, unlike the int fields; the class fixes no time unit or zone.
     */
    private long start_time;
    private int type;
    /**
     * Null until setList runs, so iterating an unset bean throws NullPointerException.
     */
    private List<ListBean> list;

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHuodong_type() {
        return huodong_type;
    }

    public void setHuodong_type(String huodong_type) {
        this.huodong_type = huodong_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_video() {
        return is_video;
    }

    public void setIs_video(int is_video) {
        this.is_video = is_video;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getNew_words() {
        return new_words;
    }

    public void setNew_words(String new_words) {
        this.new_words = new_words;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuan_num() {
        return quan_num;
    }

    public void setQuan_num(String quan_num) {
        this.quan_num = quan_num;
    }

    public String getQuan_over() {
        return quan_over;
    }

    public void setQuan_over(String quan_over) {
        this.quan_over = quan_over;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean too,
     * where the list allows them.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an instance needs no outer DdqNewListBean. It mirrors the outer fields
     * from coupon_value to start_time but has no type and no list.
     */
    public static class ListBean {

        private String coupon_value;
        private String goods_id;
        private String id;
        private String huodong_type;
        private String image;
        private int is_video;
        /**
         * overdue and tag here are separate from the parent's, so a child may carry different
         * values.
         */
        private int overdue;
        private int tag;
        private String new_words;
        private String price;
        private String quan_num;
        private String quan_over;
        private String title;
        private String sell_num;
        /**
         * Set independently of the outer start_time, so nothing keeps a child's value in step with
         * its parent's.
         */
        private long start_time;

        /**
         * Child accessors behave like the outer ones, with no parsing, trimming or null checks.
         */
        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHuodong_type() {
            return huodong_type;
        }

        public void setHuodong_type(String huodong_type) {
            this.huodong_type = huodong_type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIs_video() {
            return is_video;
        }

        public void setIs_video(int is_video) {
            this.is_video = is_video;
        }

        public int getOverdue() {
            return overdue;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getNew_words() {
            return new_words;
        }

        public void setNew_words(String new_words) {
            this.new_words = new_words;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuan_num() {
            return quan_num;
        }

        public void setQuan_num(String quan_num) {
            this.quan_num = quan_num;
        }

        public String getQuan_over() {
            return quan_over;
        }

        public void setQuan_over(String quan_over) {
            this.quan_over = quan_over;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        /**
         * Returns 0L for a child whose setter never ran.
         */
        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }
    }
}
