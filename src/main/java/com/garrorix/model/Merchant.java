/*
 * Serializable merchant record used in lists and detail replies. It holds the merchant's identity,
 * category, district and area text, contact data and coordinates, counts of discounts, comments,
 * coupons and groups, and int fields for group, menu, coupon, union, card and attention status.
 */
package com.garrorix.model;

import java.io.Serializable;

/**
 * 商家信息
 */
public class Merchant implements Serializable {
    private static final long serialVersionUID = 827285155201861916L;
   
    public int id;
    
    public String name;
    
    public String    recs;
    
    /** 分类 */
    public String cats;
    
    /** 所属板块 */
    public String dists;
    
    public String coupons;
    
    /** 简介     */
    public String   intro;
    
    public String discount;
    
    public String g800Url;
    
    /** 人均价格-Consumption Per Person */
    public int    CPP;
    
    public int imgNum;
    
    public String bgImg;
    
    /** 地址 */
    public String add;
    
    /*** 电话*/
    public String   tel;
    
    /**
     * discNum, commNum, coupNum and groupNum are separate integer counts. None of them is derived
     * from strings such as coupons or discount.
     */
    public int discNum;
    
    /* * 评论数  */
    public int commNum;

    /** 优惠券数  */
    public int coupNum;
    
    /*** 团购数*/
    public int groupNum;
    
    public int groupID;
    
    /** 是否有团购 */
    public int isGroup;
    
    /*** 是否可点菜 */
    public int isMenu;
    
    /**
     * isCoup, isUnion and isCard are ints, like isGroup and isMenu, not booleans.
     */
    public int isCoup;
    
    public int isUnion;
    
    public int isCard;
    
    /** 所属商圈 */
    public String area;
    
    /** 城市ID */
    public int cityID;
    
    /** 纬度 */
    public double lat;
    
    /** 经度 */
    public double lng;
    
    /** 距离     */
    public int    dist;
    
    /** 图标 */
    public String ico;
    
    /** 联盟ID    */
    public int    unionID;
    
    public int isAtt;
    
    /* 品牌ID */
    public int brandID;
    
    public String ctel;
    
}
