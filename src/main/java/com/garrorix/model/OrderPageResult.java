/*
 * Response for an order's node listing: orderID, node total, a raw list, a service phone and an
 * untyped attribute, all public.
 */
package com.garrorix.model;

import java.util.List;

/** 订单节点明细 */
public final class OrderPageResult extends BaseResponse
{
	private static final long serialVersionUID = 1176711773834865665L;
	
	/** 订单ID */
	public int orderID;

	/** 总结点数 */
	public int total;
	
	/** 工作单列表 */
	public List list;
	
	/** 客服电话 */
	public String ctel;

	public Object attribute;
}
