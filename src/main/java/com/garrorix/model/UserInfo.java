/*
 * Response holding a user's nickname, registration time and phone number. HandNoList carries an
 * array of these.
 */
package com.garrorix.model;

/**
 * 用户信息
 * 
 */
public final class UserInfo extends BaseResponse {

    private static final long serialVersionUID = -1892664748990898878L;

    /**昵称*/
    private String nickname;
    
    /**注册时间*/
    private String regTime;
    
    
    /**手机号*/
    private String handNo;

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * regTime is kept as the raw string, and no date parsing happens here.
     */
    public final String getRegTime() {
        return regTime;
    }

    public final void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public final String getHandNo() {
        return handNo;
    }

    public final void setHandNo(String handNo) {
        this.handNo = handNo;
    }
}
