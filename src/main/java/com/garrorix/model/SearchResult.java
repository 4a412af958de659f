/*
 * Search response that pairs the searched key with a raw result list. The list is stored and
 * returned by reference.
 */
package com.garrorix.model;

import java.util.List;

public final class SearchResult extends BaseResponse 
{
	public final List getSearchResultList() {
        return searchResultList;
    }

    public final void setKey(final String key) { 
        this.key = key; 
    }

    public final void setSearchResultList(final List searchResultList) {
        this.searchResultList =searchResultList;
    }
	
	private String key;  
	private List searchResultList;
	private Category[] searchResultArr;

    private static final long serialVersionUID = -2619572429507485615L;
	
}
