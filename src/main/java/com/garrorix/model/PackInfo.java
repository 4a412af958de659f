/*
 * Response describing a pack: its name, logo, background, colour, the field T, and the PackContent
 * array it holds.
 */
package com.garrorix.model;

public final class PackInfo extends BaseResponse 
{
	public PackInfo(){
    }
	private String packName;
	private int T;
	private String packLogo;
	private String packBG;
	private String color;
	
	public final String getPackName() {
        return packName;
    }
	
	 public final void setPackName(final String packName) {
	        this.packName = packName;
	    }
	 
	 /**
	  * setPackCount writes into T. T is stored apart from packContentList, so it need not equal
	  * the array's length; a count of 5 with a 3-element array is accepted.
	  */
	 public final void setPackCount(final int packCount) {
		 this.T = packCount;
	    }

	 public final void setPackLogo(final String packLogo) {
	        this.packLogo = packLogo;
	    }

	 public final void setPackBG(final String packBG){
		 this.packBG = packBG;
	 }

	 /**
	  * The array reference is stored as is and returned by getPackContentList, so the caller and
	  * this object share the same array.
	  */
	 public final void setPackContentList(final PackContent[] list) {
	        this.packContentList = list;
	    }
	 
	 public final void setColor(final String color) {
	      this.color=color;
	    }
	  
	 
	  public final PackContent[] getPackContentList() {
	        return packContentList;
	    } 
	 
	  private PackContent[] packContentList;
    

    private static final long serialVersionUID = -3880331296762583935L;
}
