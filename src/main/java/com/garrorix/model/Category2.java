/*
 * Serializable, cloneable category node that can hold child categories twice over: as a Category2
 * array and as a raw ArrayList. Each of the two is set and read on its own, so nothing keeps them
 * in step. The pid field sits beside id. clone gives a shallow copy that shares both child
 * collections with the original.
 */
package com.garrorix.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Category2 implements Serializable, Cloneable{

    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * Stores the list reference as given. The raw type admits elements of any class, so readers
     * must cast each element.
     */
    public final void setCategoryArrayList(final ArrayList categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    /**
     * Replaces only the array and leaves categoryArrayList untouched, so a caller that relies on
     * both must set both.
     */
    public final void setCategoryList(final Category2[] list) {
        this.categoryList = list;
    }

    private int id;
    private String name;
    private int pid;
    private int isH;
    private int nullLen;
    private Category2[] categoryList;
    private ArrayList categoryArrayList;

    public Category2(){
    }

    public final int getNullLen() {
        return nullLen;
    }

    public final void setNullLen(final int nullLen) {
        this.nullLen = nullLen;
    }

    public final int getId() {
        return id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final int getPid() {
        return pid;
    }

    public final void setPid(final int pid) {
        this.pid = pid;
    }

    /**
     * Object.clone copies each field by value, so the clone and the original share the same array
     * and ArrayList, and an edit to a child shows in both. The class implements Cloneable, so
     * Object.clone does not throw here.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    public final String getName() {
        return name;
    }

    public final void setIsH(final int isH) {
        this.isH = isH;
    }

    public final Category2[] getCategoryList() {
        return categoryList;
    }

    public final ArrayList getCategoryArrayList() {
        return categoryArrayList;
    }

    /**
     * Serialization checks this value, so changing it makes Category2 objects serialized with the
     * current value fail to read back.
     */
    private static final long serialVersionUID = -8317363472249499378L;
}
