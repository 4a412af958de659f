/*
 * Product response that combines a flash-sale entry (playID, start and end time strings, state), a
 * linked object (objID, objType, merName, intro) and the product's title, details, logo and
 * prices. Every accessor assigns or returns its field directly, with no validation or conversion.
 * The prices and num are plain ints, with no unit or lower bound set in this class.
 */
package com.garrorix.model;

public final class ProductInfo extends BaseResponse 
{
	/**
	 * Wholesale price accessors read and write the WP field. Renaming WP would also change its
	 * serialized name.
	 */
	public final int getWholesalePrice() {
        return WP;
    }

    public final void setWholesalePrice(final int wholesalePrice) {
        this.WP = wholesalePrice;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sale price accessors read and write the SP field.
     */
    public final int getSalePrice() {
        return SP;
    }

    public final void setSalePrice(final int salePrice) {
        this.SP = salePrice;
    }

    public final void setLogo(final String logo) {
        this.logo = logo;
    }

    public final int getPlayID() {
        return playID;
    }
    
    public final void setPlayID(final int playID) {
        this.playID = playID;
    }

    public final void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public final int getState() {
        return state;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    public final void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public final int getObjID() {
        return objID;
    }

    public final void setObjID(final int objID) {
        this.objID = objID;
    }

    public final void setMerName(final String merName) {
        this.merName = merName;
    }

    public final int getObjType() {
        return objType;
    }

    public final void setObjType(final int objType) {
        this.objType = objType;
    }

    public final void setIntro(final String intro) {
        this.intro = intro;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * orgPrice and price are set on their own. Nothing requires the discounted price to be at most
     * the original, so orgPrice 100 with price 120 is stored as is.
     */
    public final void setOrgPrice(final int orgPrice) {
        this.orgPrice = orgPrice;
    }

    public final void setDetails(final String details) {
        this.details = details;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setPrice(final int price) {
        this.price = price;
    }

    /**
     * now is a string like startTime and endTime, so comparing it with them needs parsing by the
     * caller; no time arithmetic happens here.
     */
    public final void setNow(final String now) {
        this.now = now;
    }

    public final int getOrgPrice() {
        return orgPrice;
    }

    /**
     * No bound is checked, so a negative num is stored as given.
     */
    public final void setNum(final int num) {
        this.num = num;
    }

    public final int getPrice() {
        return price;
    }

    public final void setMerID(final int merID) {
        this.merID = merID;
    }

    public final int getNum() {
        return num;
    }

    public final int getMerID() {
        return merID;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final String getMerName(){
		return merName;
	}

	public final String getIntro() {
        return intro;
    }

    public final String getDetails() {
        return details;
    }

    public final String getNow() {
        return now;
    }

    private int playID;  //秒杀ID
    private String startTime; // 秒杀开始时间
    private String endTime; //结束时间
    private int state; //是否已结束
    private int objID;         		// 关联id
    private String merName;  // 关联名称
    private int objType;
    private String intro; //关联描述
    private String title; //产品名称
    private int WP; //批发价
    private String details;      // 内容
    private String logo;        // Logo路径
    private int SP;  //内购价
    private int orgPrice;       // 原价
    private int price;    // 优惠价
    private int num;   // 人數
    private String now;    // 当前时间
    private int merID;//内购ID
    
    /**
     * Serialization checks this value, so changing it breaks reading ProductInfo objects
     * serialized with the current one.
     */
    private static final long serialVersionUID = -8669597641725193131L;
}
