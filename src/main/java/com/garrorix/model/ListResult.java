/*
 * Response that pairs a raw List with an int total. Both are set separately, so total need not
 * match list.size(), and the list is held by reference.
 */
package com.garrorix.model;

import java.util.List;

public final class ListResult extends BaseResponse 
{
	
	public final int getTotal() {
        return total;
    }

    public final void setTotal(final int total) {
        this.total = total;
    }
	
	public final void setList(final List list){
		this.list=list;
	}
	
	public final List getList() {
        return list;
    }
    
	
	private List list;
	private int total;
	
    private static final long serialVersionUID = 3978159602281245295L;
}
