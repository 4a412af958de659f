/*
 * Holds one area entry with id, name, count, parent id and an isH value, plus optional child areas
 * that callers can store as an array, a raw ArrayList, or both.
 */
package com.garrorix.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 区域信息
 */
public class Area implements Serializable, Cloneable{
    private static final long serialVersionUID = -5089529098351896851L;
    
    public int    id;
    public String name;
    public int num;
    public int pid;
    public int isH;
    private Area[] areaList;
    private ArrayList areaArrayList;
    private int nullLen;
    public final int getNullLen() {
        return nullLen;
    }
    public final void setNullLen(int nullLen) {
        this.nullLen = nullLen;
    }
    public final void setAreaArrayList(ArrayList al){
        this.areaArrayList=al;
    }
    public final void setAreaList(Area[] al){
        this.areaList=al;
    }  
    public final Area[] getAreaList(){       
          return this.areaList;
    }
    public final ArrayList getAreaArrayList(){
        return this.areaArrayList;
  }
    /**
     * Shallow copy from Object.clone, so the clone shares the same areaList array and
     * areaArrayList with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
