/*
 * Payment-status response whose int isPaid is stored and returned as given. The class attaches no
 * meaning of its own to the values.
 */
package com.garrorix.model;

public final class PayStatus extends BaseResponse 
{
	private int isPaid;

	public final int getIsPaid() {
        return isPaid;
    }
	
	 public final void setIsPaid(final int isPaid) {
	        this.isPaid = isPaid;
	    }
    

    private static final long serialVersionUID = -7371377454706232895L;
}
