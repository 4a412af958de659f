/*
 * Lists CouponDetail entries as user coupon rows showing merchant, title, state and time, with
 * unit and union labels chosen per coupon. toggleEditMode flips a flag that getView reads to show
 * a delete button on each row. A tap on that button sends the row's position, through a
 * CouponDeleteClickListener, to the handler given at construction. Neither toggling nor the delete
 * message refreshes the list here.
 */
package com.garrorix.quanzhou.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrorix.model.CouponDetail;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * 用户优惠券列表适配器
 */
public final class UserCouponsAdapter extends BaseAdapter {

    //获取布局管理器
    public UserCouponsAdapter(Context context, Handler handler, List items) {
        this.context = context;
        this.handler = handler;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    private Context context;
    /**
     * Package-visible so CouponDeleteClickListener can post delete messages through it.
     */
    Handler handler;
    /**
     * False at construction, so delete buttons start hidden.
     */
    private boolean editable;
    private List items;
    private LayoutInflater inflater;

    //改变优惠券列表编辑状态，以便显示删除按钮
    public final void toggleEditMode() {
        // Takes effect only when rows are bound again, because this method does not call
        // notifyDataSetChanged.
        if (editable) {
            editable = false;
        } else {
            editable = true;
        }
    }

    /**
     * 获取词条列表大小
     *
     * @return int 词条个数
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * 根据在列表中的位置获取列表项
     *
     * @param position 列表项索引
     * @return 列表项对象
     */
    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 根据在列表中的位置获取列表项ID
     *
     * @param position 列表项索引
     * @return 列表项ID
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }


    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        UserCouponViewHolder holder;
        if (view == null) {
            holder = new UserCouponViewHolder(this, (byte) 0);
            view = inflater.inflate(R.layout.user_coupons_list_item, null);
            holder.merchantName = (TextView) view.findViewById(R.id.tvMerName);
            holder.title = (TextView) view.findViewById(R.id.tvCouponTitle);
            holder.deadline = (TextView) view.findViewById(R.id.tvDeadLine);
            holder.date = (TextView) view.findViewById(R.id.tvCouponsDate);
            holder.deleteButton = (Button) view.findViewById(R.id.btnItemDelet);
            holder.unitText = (TextView) view.findViewById(R.id.tvRmb);
            holder.unionText = (TextView) view.findViewById(R.id.tvUnion);
            view.setTag(holder);

        } else {
            holder = (UserCouponViewHolder) view.getTag();
        }
        //设置优惠券列表项信息
        holder.merchantName.setText(((CouponDetail) items.get(position)).merName);
        holder.title.setText(((CouponDetail) items.get(position)).title);
        holder.deadline.setText(((CouponDetail) items.get(position)).stateHint);
        holder.date.setText(((CouponDetail) items.get(position)).timeHint);
        // The state label gets the same background and text style on every bind, whatever
        // stateHint says.
        holder.deadline.setBackgroundResource(R.drawable.shape_ticket_state_unused);
        holder.deadline.setTextAppearance(context, R.style.TextAppear_Theme_Size12_green);
        //监听优惠券列表点击删除事件
        if (editable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The position is fixed when the row is bound, and the handler receives it as arg1.
            holder.deleteButton.setOnClickListener(new CouponDeleteClickListener(this, position));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        //显示货币单位标签
        if (1 == ((CouponDetail) items.get(position)).munit) {
            holder.unitText.setVisibility(View.VISIBLE);
        } else {
            holder.unitText.setVisibility(View.GONE);
        }
        //显示优惠券联合标签
        if (((CouponDetail) items.get(position)).unionID != 0) {
            holder.unionText.setVisibility(View.VISIBLE);
        } else {
            holder.unionText.setVisibility(View.GONE);
        }
        return view;
    }

}
