/*
 * Response holding one array of Comment entries and a total count. total has its own setter and is
 * not taken from the array length.
 */
package com.garrorix.model;

/**
 * 评论列表
 */
public final class CommentList extends BaseResponse {

    private static final long serialVersionUID = 8351262990132081869L;
    
    private int total;

    private Comment[] list;

    public final int getTotal() {
        return total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setList(Comment[] list) {
        this.list = list;
    }

    public final Comment[] getList() {
        return list;
    }
}
