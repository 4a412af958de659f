/*
 * Response holding an array of Photo entries with a total count that is stored separately from the
 * array and set by its own setter.
 */
package com.garrorix.model;

/**
 * 实体图片列表
 * 
 */
public final class PhotoList extends BaseResponse {

    private static final long serialVersionUID = -4042160683505516258L;
    
    private int total;

    private Photo[] list;

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setList(Photo[] list) {
        this.list = list;
    }

    public final Photo[] getList() {
        return list;
    }
}
