/*
 * Response carrying one check-code string in the field chectCode, which is read and written
 * without checks.
 */
package com.garrorix.model;

public final class CheckCodeResult extends BaseResponse 
{
	private String chectCode;
	
    public final String getChectCode() {
        return chectCode;
    }
    
    public final void setChectCode(final String chectCode){
    	this.chectCode = chectCode;
    }
    
    private static final long serialVersionUID = 5846580263300083832L;
}
