/*
 * Response for one province: a pid, a pname and an array of Area entries. The array is stored and
 * returned by reference, without copying.
 */
package com.garrorix.model;

public final class Province extends BaseResponse 
{

	private int pid;
	private String pname;
	private Area[] areaList;
	
    public final void setPid(final int i) {
        this.pid = i;
    }
	
    public final void setPname(final String pname) {
        this.pname = pname;
    }
	
    public final void setAreaList(final Area[] areaList) {
        this.areaList = areaList;
    }
    
    public final Area[] getAreaList() {
        return areaList;
    }
    
	
    private static final long serialVersionUID = 4527477649765890126L;
}
