/*
 * Shows a list of flash-sale goods rows. setGoods replaces the adapter's own list and redraws it.
 * onCreateViewHolder inflates item_ddq_goods into a Holder that looks up its five text views once.
 * onBindViewHolder fills those views from the bean at that position, through formatted string
 * resources.
 */
package com.renbenex.shoppingguide.page.index.ddq.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1113396.R;
import com.renbenex.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The goods of a flash-sale round: title, price, coupon, sold count and start time.
 */
class DdqGoodsAdapter extends RecyclerView.Adapter<DdqGoodsAdapter.Holder> {

    /**
     * The adapter's own list: setGoods copies the given elements into it, so later changes to the
     * caller's list are not seen until the next setGoods call.
     */
    private final List<DdqNewListBean> goods = new ArrayList<>();
    /**
     * Formats a start time as hours and minutes in the default time zone; one instance belongs to
     * each adapter and is reused for every bind.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    void setGoods(List<DdqNewListBean> list) {
        // Clearing first makes this a replace rather than an append; an empty list leaves no rows.
        goods.clear();
        goods.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DdqNewListBean bean = goods.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(bean.getTitle());
        holder.price.setText(context.getString(R.string.ddq_goods_price, bean.getPrice()));
        holder.coupon.setText(context.getString(R.string.ddq_goods_coupon, bean.getCoupon_value()));
        holder.sold.setText(context.getString(R.string.ddq_goods_sold, bean.getSell_num()));
        // The start time is read as milliseconds since the epoch, so a value that falls at 09:30
        // local time shows as "09:30" inside the start string.
        holder.start.setText(context.getString(R.string.ddq_goods_start,
                timeFormat.format(new Date(bean.getStart_time()))));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView coupon;
        final TextView sold;
        final TextView start;

        Holder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_ddq_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_ddq_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_ddq_goods_coupon);
            sold = (TextView) itemView.findViewById(R.id.tv_ddq_goods_sold);
            start = (TextView) itemView.findViewById(R.id.tv_ddq_goods_start);
        }
    }
}
