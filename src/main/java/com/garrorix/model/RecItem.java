/*
 * Serializable hot-recommendation entry held in HomePage.hotRecsList. It has the same getter and
 * setter shape as PageEntry, plus a second logo and a num count.
 */
package com.garrorix.model;

import java.io.Serializable;

/**
 * 热门推荐
 * 
 */
public final class RecItem implements Serializable {

    private static final long serialVersionUID = -6576178383272180129L;

    /**id**/
    private int id;
    
    /**logo名称**/
    private String logo;
    
    /**
     * logo2 only has a setter, so code outside this class can store it but cannot read it back.
     */
    private String logo2;
    
    /**推荐项名称**/
    private String name;
    
    /**类型**/
    private int type;
    
    /**标签**/
    private int tag;
    
    /**
     * data is kept as an uninterpreted string, and nothing here parses it.
     */
    private String data;
    
    /**介绍**/
    private String intro;
    
    /**
     * color has no accessor. It stays null unless it is set inside this class, but serialization
     * still carries it.
     */
    private String color;
    
    /** 数量 */
    private int num;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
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

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

    public final void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

}
