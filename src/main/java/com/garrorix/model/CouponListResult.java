/*
 * Response holding a raw List of user coupons plus an int total. The two are set separately, so
 * total need not equal userCouponsList.size(); a total of 40 beside a list of 10 is accepted.
 */
package com.garrorix.model;

import java.util.List;

public final class CouponListResult extends BaseResponse 
{

	public final int getTotal() {
        return total;
    }

    public final void setTotal(final int total) {
        this.total = total;
    }

    public final void setUserCouponsList(final List userCouponsList) {
        this.userCouponsList = userCouponsList;
    }
	
    public final List getUserCouponsList() {
        return userCouponsList;
    }
	
    private List userCouponsList;
    private int total;
    
    private static final long serialVersionUID = -5331915913233573022L;
}
