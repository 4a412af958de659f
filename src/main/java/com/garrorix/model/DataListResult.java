/*
 * Response wrapping a single raw List, stored by reference, whose elements must be cast by
 * readers.
 */
package com.garrorix.model;

import java.util.List;

public final class DataListResult extends BaseResponse 
{
    public final List getList() {
        return list;
    }

    public final void setList(final List list) {
        this.list = list;
    }

    private List list;
    
    private static final long serialVersionUID = 4355702044973962545L;
}
