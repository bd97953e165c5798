/*
 * Keeps its own copy of the goods and a set of checked goods ids. onBindViewHolder renders each
 * item from that copy and keeps its check box in step with the set, and the setters reset the
 * checks and redraw all items.
 */
package com.renbenex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Goods in a list or a grid: title, price, and a line with the coupon, the sales, the rank of a
 * rank list or the mark of an expired favorite. In checking mode each item has a check box.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    /**
     * The adapter's own list: setGoods copies into it, so later changes to the caller's list are
     * not seen.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * Ids of the checked goods; LinkedHashSet drops duplicate ids and keeps the order in which
     * they were checked.
     */
    private final Set<String> checkedIds = new LinkedHashSet<>();
    private boolean checking;

    public void setGoods(List<NormGoodsBean> list) {
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
        // The old checks refer to the previous goods, so they are dropped along with them.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        // The live list: changes made through it are not shown until the caller notifies the
        // adapter.
        return goods;
    }

    /** Shows or hides the items' check boxes; hiding clears the checks. */
    public void setChecking(boolean checking) {
        this.checking = checking;
        // Showing clears too, so each checking session starts with nothing checked.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    /** Checks the given goods (the others are unchecked). */
    public void check(List<NormGoodsBean> list) {
        checkedIds.clear();
        for (NormGoodsBean bean : list) {
            // Ids are taken as given, even for goods that are not in the current list.
            checkedIds.add(bean.getId());
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + bean.getPrice());
        String info;
        // The line is chosen in order. An expired item shows only the mark. Otherwise a rank above
        // 0 gives e.g. "TOP3  已售120" for rank 3 with 120 sold. Otherwise a coupon of "10" with 5
        // sold gives "券10元  已售5", and an empty coupon gives just "已售5".
        if (bean.getInvalid() == 1) {
            info = "已失效";
        } else if (bean.getRank() > 0) {
            info = "TOP" + bean.getRank() + "  已售" + bean.getSell_num();
        } else {
            info = (TextUtils.isEmpty(bean.getCoupon_value()) ? "" : "券" + bean.getCoupon_value() + "元  ")
                    + "已售" + bean.getSell_num();
        }
        holder.info.setText(info);
        // The holder may be recycled from another item; without removing its old listener first,
        // setChecked below would add or remove that other item's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setVisibility(checking ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(checkedIds.contains(bean.getId()));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Box changes update the set directly, without a redraw, since the box already
                    // shows its new state.
                    checkedIds.add(bean.getId());
                } else {
                    checkedIds.remove(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Holds the item's four views, so binding does not look them up again.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView info;
        final CheckBox checkBox;

        GoodsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            info = (TextView) itemView.findViewById(R.id.tv_goods_info);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
