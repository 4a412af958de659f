/*
 * Response holding user messages as a raw List, stored and returned by reference, whose elements
 * readers must cast.
 */
package com.garrorix.model;

import java.util.List;

public final class UserMessageResult extends BaseResponse 
{
	
	public final List getUserMessagesList() {
        return userMessagesList;
    }

    public final void setUserMessagesList(final List userMessagesList) {
        this.userMessagesList = userMessagesList;
    }
	
	private List userMessagesList;
	private UserMessage[] userMessageArr;
	
    private static final long serialVersionUID = 5669092893298917981L;
}
