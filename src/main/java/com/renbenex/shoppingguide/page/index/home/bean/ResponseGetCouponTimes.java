/*
 * Models a paged response: an id string, page, size, total, status, a long server time and a
 * DataBean payload. The payload holds a list of TotalSavingBean entries, each pairing a long
 * coupon_num with a long time. All three classes are plain holders with getters and setters and no
 * logic.
 */
package com.renbenex.shoppingguide.page.index.home.bean;

import java.util.List;

public class ResponseGetCouponTimes {
    private String cac_id;
    /**
     * data and the nested total_saving list are both null until set, so a reader must check both
     * before iterating.
     */
    private DataBean data;
    private int page;
    private long server_time;
    private int size;
    private int status;
    private int total;

    public String getCac_id() {
        return cac_id;
    }

    public DataBean getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public long getServer_time() {
        return server_time;
    }

    public int getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public void setCac_id(String cac_id) {
        this.cac_id = cac_id;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * DataBean and TotalSavingBean are static nested classes, so they can be created without an
     * outer ResponseGetCouponTimes instance.
     */
    public static class DataBean {
        private List<TotalSavingBean> total_saving;

        public List<TotalSavingBean> getTotal_saving() {
            return total_saving;
        }

        public void setTotal_saving(List<TotalSavingBean> total_saving) {
            this.total_saving = total_saving;
        }

        public static class TotalSavingBean {
            /**
             * Both values are long, so a count or time beyond the int range is held without
             * overflow.
             */
            private long coupon_num;
            private long time;

            public long getCoupon_num() {
                return coupon_num;
            }

            public long getTime() {
                return time;
            }

            public void setCoupon_num(long coupon_num) {
                this.coupon_num = coupon_num;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
