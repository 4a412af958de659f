/*
 * Response carrying the single int unreceive, read and written directly. No bound is checked, so a
 * negative count is kept as given.
 */
package com.garrorix.model;

public final class UnreceivedCount extends BaseResponse 
{
	
	private int unreceive;
	
	public final int getUnreceive() {
        return unreceive;
    }

    public final void setUnreceive(final int unreceive) {
        this.unreceive = unreceive;
    }
    
	
    private static final long serialVersionUID = 1826423568952535627L;
}
