/*
 * Response that groups Category2 entries under a pid and a pname. The categoryList array is stored
 * and returned as the same reference, so edits made through the getter change this object.
 */
package com.garrorix.model;

public final class CategoryGroup extends BaseResponse 
{

	private int pid;
	private String pname;
	private Category2[] categoryList;
	
    public final void setPid(final int i) {
        this.pid = i;
    }
	
    public final void setPname(final String pname) {
        this.pname = pname;
    }
	
    public final void setCategoryList(final Category2[] categoryList) {
        this.categoryList = categoryList;
    }
    
    public final Category2[] getCategoryList() {
        return categoryList;
    }
    
	
    private static final long serialVersionUID = 4388185256176366695L;
}
