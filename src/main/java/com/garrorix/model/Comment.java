/*
 * Serializable record for one user comment: the author, the time, the star score and grade, the
 * text, image and voice URL strings, and the merchant's reply.
 */
package com.garrorix.model;

import java.io.Serializable;

/**
 * 评论信息
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 6474174242510285048L;

    /** ID */
    public int id;
    
    /** 用户ID */
    public int userID;
    
    public String nickname;
    
    public String handNo;
    
    /** 时间     */
    public String    time;
    
    /** 评分 */
    public int    star;
    
    public int type;
    
    public int    grade;
    
    /** 内容     */
    public String   content;
    
    public String imgUrls;
    
    public String voiceUrls;
    
    public String merReply;
}
