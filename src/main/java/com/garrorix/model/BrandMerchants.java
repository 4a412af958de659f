/*
 * Response carrying a brand's merchants: brand name, search key, tag, union setting and a total
 * count alongside the Merchant array. brandName only has a getter, key and showUnionAtts only have
 * setters, and tag has no accessor.
 */
package com.garrorix.model;

/**
 * 品牌商家列表
 */
public final class BrandMerchants extends BaseResponse {

    private static final long serialVersionUID = -6916975422203537583L;

    /**品牌名称**/
    private String brandName;
    
    /**关键词**/
    private String key;
    
    private int showUnionAtts;
    
    private int tag;
    
    /** 商家列表 */
    private Merchant[] merchantList;

    /**总数**/
    private int total;
    
    public final String getBrandName() {
        return brandName;
    }

    public final void setShowUnionAtts(int showUnionAtts) {
        this.showUnionAtts = showUnionAtts;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setMerchantList(Merchant[] merchantList) {
        this.merchantList = merchantList;
    }
    
    /**
     * total is stored on its own and is never derived from merchantList's length.
     */
    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final Merchant[] getMerchantList() {
        return merchantList;
    }
}
