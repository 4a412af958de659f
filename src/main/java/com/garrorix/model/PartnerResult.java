/*
 * Response holding an array of Partner entries, stored and returned by reference, so the caller
 * and this object share the same array.
 */
package com.garrorix.model;

public final class PartnerResult extends BaseResponse 
{

	private Partner[] partnerList;
	
    public final void setPartnerList(final Partner[] partnerList) {
        this.partnerList = partnerList;
    }
	
    public final Partner[] getPartnerList() {
        return partnerList;
    }
	
	
    private static final long serialVersionUID = -6510111096435193510L;
}
