/*
 * Caches the seven views of a user coupon row. The constructor taking a byte only delegates to the
 * private one, which stores the owning adapter.
 */
package com.garrorix.quanzhou.adapter;

import android.widget.Button;
import android.widget.TextView;

// 用户优惠券列表项容器类
final class UserCouponViewHolder {

    TextView merchantName;
    TextView title;
    TextView deadline;
    TextView date;
    Button deleteButton;
    TextView unitText;
    TextView unionText;

    /**
     * 用户优惠券列表项容器类初始化
     */
    private UserCouponViewHolder(UserCouponsAdapter adapter) {
        this.adapter = adapter;
    }

    UserCouponViewHolder(UserCouponsAdapter adapter, byte b) {
        this(adapter);
    }

    final UserCouponsAdapter adapter;
}
