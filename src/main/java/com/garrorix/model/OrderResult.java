/*
 * Purchase-result response whose only field of its own is the public int orderID.
 */
package com.garrorix.model;

/** 购买结果 */
public class OrderResult extends BaseResponse
{
	private static final long serialVersionUID = 1466384939892405886L;
	
	/** 订单ID */
	public int orderID;
}
