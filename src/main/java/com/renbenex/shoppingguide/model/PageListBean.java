/*
 * Holds one page of a list, filled by Gson with T taken from the TypeToken that the caller passes
 * to ShopClient.
 */
package com.renbenex.shoppingguide.model;

import java.util.List;

/**
 * One page of a paged server list: {"total": n, "page": p, "list": [...]}.
 */
public class PageListBean<T> {
    private int total;      // items over all pages
    private int page;       // 1-based
    /**
     * This is null when the JSON has no "list" key.
     */
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
