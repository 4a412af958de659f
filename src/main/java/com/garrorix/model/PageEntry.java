/*
 * Serializable home-page entry held in HomePage.pageList. id, logo, name, tag, type, data and
 * intro each have a getter and setter pair.
 */
package com.garrorix.model;

import java.io.Serializable;

/**
 * 推荐项
 * 
 */
public final class PageEntry implements Serializable {

    private static final long serialVersionUID = 3426788725329269181L;
    
    /**id**/
    private int id;
    
    /**logo名称**/
    private String logo;
    
  /**推荐项名称**/
    private String name;
    
    private int tag;
    
    /**类型**/
    private int type;
    
    /**
     * data is a plain string passed through unchanged, and nothing here interprets it.
     */
    private String data;
    
    /**介绍**/
    private String intro;
    
    /**
     * color has no getter or setter, so it stays null unless it is set inside this class.
     * Serialization still carries it.
     */
    private String color;
    
    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }


    public final int getTag() {
        return tag;
    }

    public final void setTag(int tag) {
        this.tag = tag;
    }


    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final String getIntro() {
        return intro;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
