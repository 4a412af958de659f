/*
 * Payment order response carrying tradeNo and seller through accessors, plus an int field hint.
 */
package com.garrorix.model;

public final class PayOrder extends BaseResponse 
{

	private String tradeNo;
    private String seller;
    private int hint;

    /**
     * The no-argument constructor leaves every field at its default: null for the strings and 0
     * for hint.
     */
    public PayOrder(){
    }
    
    public final String getSeller() {
        return seller;
    }

    public final void setSeller(final String seller) {
        this.seller = seller;
    }

	public final String getTradeNo(){
		return tradeNo;
	}
	
    public final void setTradeNo(final String tradeNo) {
        this.tradeNo = tradeNo;
    }

    private static final long serialVersionUID = -6452022332561751661L;
}
