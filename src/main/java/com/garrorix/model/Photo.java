/*
 * Serializable photo record with uploader details and a URL. The decoded Bitmap in pic is
 * transient, so serialization drops it and it comes back null.
 */
package com.garrorix.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 实体图片
 */
public class Photo implements Serializable {
    private static final long serialVersionUID = 7129581070162177836L;
    
    public int id;

    public int userID;

    public String handNo;

    public String nickname;

    public String time;

    public String intro;

    public transient Bitmap pic;

    public String url;
}
