/*
 * Plain serializable category record holding id, name, parent id, an image value in the field
 * named Img, and a note.
 */
package com.garrorix.model;

import java.io.Serializable;

/**
 * 分类
 */
public class Category implements Serializable {
    private static final long serialVersionUID = -6383006355196041417L;

    /** ID */
    public int    id;
    
    /** 名称 */
    public String name;
    
    /*** 所属父类ID */
    public int    pid;
    
    /*** 图标 */
    public String Img;
    
    /*** 注释说明 */
    public String note;
}
