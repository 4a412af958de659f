/*
 * Response wrapping an array of UserInfo entries. The field is package-private, so classes in this
 * package can reach it directly.
 */
package com.garrorix.model;

/**
 * 手机号列表
 * 
 */
public final class HandNoList extends BaseResponse {
    
    private static final long serialVersionUID = -6356831211733572303L;
    
    UserInfo[] handNoList;

    public final void setHandNoList(UserInfo[] handNoList) {
        this.handNoList = handNoList;
    }

    public final UserInfo[] getHandNoList() {
        return handNoList;
    }
}
