/*
 * Pairs a list of NormGoodsBean items with a single long saving total; both are plain fields with
 * a getter and setter each and no logic.
 */
package com.renbenex.shoppingguide.page.index.home.bean;

import com.renbenex.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private long saving;//总节省
    /**
     * list is null until setList runs.
     */
    private List<NormGoodsBean> list;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
