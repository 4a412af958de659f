/*
 * User account response with handNo, a nickname, the counters msgs, coups and conchs, dataper,
 * hasBag, and an array of LoginToken entries. Each setter stores its argument as given. getList
 * returns the same array reference, so changing its elements changes this object.
 */
package com.garrorix.model;

/**用户资料*/
public final class UserAccount extends BaseResponse 
{
	public final void setDataper(final int dataper) {
        this.dataper = dataper;
    }

    public final void setHandNo(final String handNo) {
        this.handNo = handNo;
    }
	 
	 public final void setList(final LoginToken[] list) {
        this.list = list;
    }

    public final LoginToken[] getList() {
        return list;
    }
	
    public final String getHandNo() {
        return handNo;
    }
	
	public final void setCoups(final int coups) {
        this.coups = coups;
    }

	public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }
	
	public final String getNickname() {
        return nickname;
    }
	
	 public final void setMsgs(final int msgs) {
	 	 this.msgs = msgs;
    }
	 
	 public final int getMsgs() {
         return msgs;
    }
	 
	 public final void setConchs(final int conchs) {
	 	 this.conchs = conchs;
    }
	 
	 public final int getConchs() {
        return conchs;
	 }
	
   	 /**
   	  * hasBag is an int, and the class does not restrict it to 0 or 1, so any value is stored.
   	  */
   	 public final void setHasBag(final int hasBag) {
       	this.hasBag = hasBag;
   	 }
   	 
   	 public final int getHasBag() {
		return hasBag;
  	 }
	 
	 private String handNo;

	 private String nickname; //昵称

	 private int msgs;   
	 
	 private int coups;
	 
	 private int conchs;

	 private int dataper; 
	 
	 private int hasBag;
	 
	 private LoginToken[] list; 

	 /**
	  * Serialization checks this value, so changing it breaks reading UserAccount objects
	  * serialized with the current one.
	  */
	 private static final long serialVersionUID = 2291723551717609222L;
}
