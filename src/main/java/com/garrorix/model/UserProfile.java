/*
 * Editable user profile response holding handNo, sex as an int code, nickname, sign, birthday, the
 * contact fields qq, mobile and email, add, corp, school and conchs. Each field has a setter that
 * assigns the value directly, with no format checks, so an email or mobile string, or a null, is
 * stored exactly as given.
 */
package com.garrorix.model;

public final class UserProfile extends BaseResponse 
{
	public final int getConchs() {
        return conchs;
    }

    public final void setConchs(final int conchs) {
        this.conchs = conchs;
    }

    public final void setHandNo(final String handNo) {
        this.handNo = handNo;
    }
	
	public final String getHandNo() {
        return handNo;
    }

	 /**
	  * sex is an int with no range check, and the class defines no constants for its values.
	  */
	 public final void setSex(final int sex) {
		  this.sex = sex;
	    }
	 
	 public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }
	 
	 public final String getNickname(){
		 return nickname;
	 }
	 
	 public final void setSign(final String sign) {
	  this.sign = sign;
    }
	 
	 public final int getSex(){
		 return sex;
	 }

	 /**
	  * birthday is stored as text rather than a date, so no calendar validation takes place here.
	  */
	 public final void setBirthday(final String birthday) {
	  this.birthday = birthday;
    }
	 
	 public final String getBirthday(){
		 return birthday;
	 }

	 public final void setQq(final String qq) {
	  this.qq = qq;
    }
	 
	 public final String getQq(){
		 return qq;
	 }

	 public final void setMobile(final String mobile) {
	  this.mobile = mobile;
    }
	 
	 public final String getMobile(){
		 return mobile;
	 }

	 public final void setEmail(final String email) {
	  this.email = email;
    }
	 
	 public final String getEmail(){
		 return email;
	 }

	 public final void setAdd(final String add) {
	  this.add = add;
    }
	 
	 public final String getCorp() {
        return corp;
    }

	 public final void setCorp(final String corp) {
        this.corp = corp;
    }

	 public final String getSchool() {
        return school;
    }

	 public final void setSchool(final String school) {
        this.school = school;
    }
	 
	 private String handNo;
	 private int sex;//性别
	 private String nickname; //昵称
	 private String birthday;
	 private String qq;
	 private String mobile;
	 private String email;
	 private String add;
	 private String corp; 
	 private String school;

	 private String sign;
	 private int conchs;

    /**
     * Serialization checks this value, so changing it breaks reading UserProfile objects
     * serialized with the current one.
     */
    private static final long serialVersionUID = 7774383671391421233L;
}
