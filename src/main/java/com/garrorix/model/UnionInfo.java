/*
 * Response describing a merchant's union: union id, CPP, brand text, icon and name, plus arrays of
 * Product discounts and CarAdvert member cards. Each field has one setter and one getter.
 */
package com.garrorix.model;

/**
 * 商家所在联盟信息
 * 
 */
public final class UnionInfo extends BaseResponse {

    private static final long serialVersionUID = 6972958348814691015L;
    
    private int unionID;
    
    private int CPP;
    
    /**品牌描述**/
    private String cats;
    
    /**品牌图标**/
    private String ico;
    
    /**品牌名称**/
    private String brandName;
    
    /**优惠列表**/
    private Product[] discountCouponsList;
    
    /**会员卡列表**/
    private CarAdvert[] cardVIPList;

    public final void setUnionID(int unionID) {
        this.unionID = unionID;
    }

    public final void setIco(String ico) {
        this.ico = ico;
    }

    public final int getUnionID() {
        return unionID;
    }

    /**
     * The parameter is named cPP and the field CPP, so the two differ only in case and the
     * assignment needs no this prefix.
     */
    public final void setCPP(int cPP) {
        CPP = cPP;
    }

    public final void setCats(String cats) {
        this.cats = cats;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setDiscountCouponsList(Product[] discountCouponsList) {
        this.discountCouponsList = discountCouponsList;
    }

    public final void setCardVIPList(CarAdvert[] cardVIPList) {
        this.cardVIPList = cardVIPList;
    }

    public final String getIco() {
        return ico;
    }

    public final int getCPP() {
        return CPP;
    }

    public final String getCats() {
        return cats;
    }

    public final String getBrandName() {
        return brandName;
    }

    /**
     * The getters return the stored arrays themselves, not copies, so any change a caller makes
     * shows up in this object.
     */
    public final Product[] getDiscountCouponsList() {
        return discountCouponsList;
    }

    public final CarAdvert[] getCardVIPList() {
        return cardVIPList;
    }

}
