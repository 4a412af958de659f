/*
 * Binds a list of DownloadOrder coupons to rows showing merchant, intro, state hint and time hint,
 * with a state-dependent badge style and up to three small labels. Edit mode adds a delete button
 * to each row, whose click, through CouponDeleteListener, posts the row position to the handler
 * passed in. The mode, state and list setters only change fields; rows show the change when the
 * list next redraws, such as after the caller calls notifyDataSetChanged.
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

import com.garrorix.model.DownloadOrder;
import com.garrorix.quanzhou.R;

import java.util.List;

/**
 * 我的优惠券 Adapter
 */
public final class CouponAdapter2 extends BaseAdapter {
	private Context	       context;
	/**
	 * Package-private so CouponDeleteListener can post messages to it.
	 */
	Handler	               handler;
	/** 优惠券列表 */
	private List           coupons;
	private LayoutInflater inflater;
	/** 当前优惠券状态 0：可用, 1：已用, 2：过期 */
	private int				couponState;
	/** 是否编辑模式 */
	private boolean		editMode;

	/**
	 * @param context
	 * @param handler
	 * @param coupons
	 *            List of DownloadOrder
	 */
	public CouponAdapter2(Context context, Handler handler, List coupons) {
		this.context = context;
		this.handler = handler;
		inflater = LayoutInflater.from(this.context);
		this.coupons = coupons;
		// Starts at state 0, so rows use the first badge style until setCouponState is called.
		this.couponState = 0;
	}

	/** Toggle edit mode */
	public final void toggleEditMode() {
		this.editMode = this.editMode ? false : true;
	}

	/** 设置当前 优惠券 状态 */
	public final void setCouponState(int couponState) {
		this.couponState = couponState;
	}

	public final void setCoupons(List coupons) {
		this.coupons = coupons;
	}

	/** 退出编辑模式 */
	public final void exitEditMode() {
		this.editMode = false;
	}

	public final int getCount() {
		return coupons.size();
	}

	public final Object getItem(int position) {
		return coupons.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder(this);
			convertView = inflater.inflate(R.layout.user_coupons_list_item, null);
			holder.merName = (TextView) convertView.findViewById(R.id.tvMerName);
			holder.couponTitle = (TextView) convertView.findViewById(R.id.tvCouponTitle);
			holder.deadLine = (TextView) convertView.findViewById(R.id.tvDeadLine);
			holder.couponDate = (TextView) convertView.findViewById(R.id.tvCouponsDate);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btnItemDelet);
			holder.rmbLabel = (TextView) convertView.findViewById(R.id.tvRmb);
			holder.unionLabel = (TextView) convertView.findViewById(R.id.tvUnion);
			holder.grouponLabel = (TextView) convertView.findViewById(R.id.tvGroupon);
			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		// Every element must be a DownloadOrder, or this cast throws ClassCastException.
		DownloadOrder coupon = (DownloadOrder) coupons.get(position);
		
		holder.merName.setText(coupon.getMer());
		holder.couponTitle.setText(coupon.getIntro());
		holder.deadLine.setText(coupon.getStateHint());
		holder.couponDate.setText(coupon.getTimeHint());

		// Any value other than 0, 1 or 2 leaves the badge background and text style as the
		// recycled row last had them.
		switch (couponState) {
		case 0:
			holder.deadLine.setBackgroundResource(R.drawable.shape_ticket_state_unused);
			holder.deadLine.setTextAppearance(context, R.style.TextAppear_Theme_Size12_green);
			break;
		case 1:
			holder.deadLine.setBackgroundResource(R.drawable.shape_ticket_state_used);
			holder.deadLine.setTextAppearance(context, R.style.TextAppear_Theme_Size12_xred);
			break;
		case 2:
			holder.deadLine.setBackgroundResource(R.drawable.shape_ticket_state_date);
			holder.deadLine.setTextAppearance(context, R.style.TextAppear_Theme_Size12_xgray);
			break;
		}

		if (editMode) {
			holder.deleteButton.setVisibility(View.VISIBLE);
			// The position is stored as an Integer tag so the listener can read back which row was
			// tapped; a new listener is attached on each bind.
			holder.deleteButton.setTag(position);
			holder.deleteButton.setOnClickListener(new CouponDeleteListener(this));
		} else {
			holder.deleteButton.setVisibility(View.GONE);
		}

		// All three labels are hidden first because a recycled row may still show labels from its
		// previous coupon.
		holder.rmbLabel.setVisibility(View.GONE);
		holder.unionLabel.setVisibility(View.GONE);
		holder.grouponLabel.setVisibility(View.GONE);
		
		String dl = coupon.getIco();

		// The icon field is a comma-separated list of codes: "1,3" shows rmbLabel and
		// grouponLabel. Codes other than 1, 2 and 3 are ignored, while a part that isn't a plain
		// integer, such as " 2" with a space, makes parseInt throw NumberFormatException.
		if (!"".equals(dl)) {
			String[] aDl = dl.split(",");
			int n = aDl.length;
			for (int i = 0; i < n; ++i) {
				switch (Integer.parseInt(aDl[i])) {
				case 1:
					holder.rmbLabel.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.unionLabel.setVisibility(View.VISIBLE);
					break;
				case 3:
					holder.grouponLabel.setVisibility(View.VISIBLE);
					break;
				}
			}
		}
		return convertView;
	}
}
