/*
 * Response holding an array of LoginToken entries. The array is stored and returned as the same
 * reference, so element changes are shared.
 */
package com.garrorix.model;

public final class LoginTokenList extends BaseResponse 
{
    public final void setList(final LoginToken[] list) {
        this.list = list;
    }

    public final LoginToken[] getList() {
        return list;
    }

    private LoginToken[] list;
    
    private static final long serialVersionUID = 1449517622067786870L;
}
