/*
 * Serializable version descriptor holding an int code, a message, an int isCompel and a URL
 * string, all stored exactly as given.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class VersionInfo  implements Serializable
{
	public final int getCode() {
        return code;
    }

    public final void setCode(final int code) {
        this.code = code;
    }

    public final void setMsg(String msg) {
    	this.msg = msg;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * isCompel is an int with no range check here, so callers decide what each value means.
     */
    public final void setIsCompel(final int isCompel) {
        this.isCompel = isCompel;
    }

    public final int getIsCompel() {
        return isCompel;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    private int code;
    private String msg;
    private int isCompel;
    private String url;

    private static final long serialVersionUID = 5518032989412988106L;
}
