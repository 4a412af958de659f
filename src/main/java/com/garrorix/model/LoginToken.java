/*
 * Serializable login token record holding rtoken, account, token, an int outtime, a site code and
 * an attachTime string. Each setter assigns its argument as given.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class LoginToken implements Serializable
{
	private String rtoken;
    private String account;
    private String token;
    /**
     * outtime and attachTime are stored on their own. No expiry is computed in this class, so any
     * check that combines them must be done by the caller.
     */
    private int outtime;
    private int site;
    private String attachTime;
    
    public final int getSite() {
        return site;
    }

    public final void setSite(final int site) {
        this.site = site;
    }

    public final void setAccount(final String account) {
        this.account = account;
    }

    public final int getOuttime() {
        return outtime;
    }

    public final void setOuttime(final int outtime) {
        this.outtime = outtime;
    }

    public final void setToken(final String token) {
        this.token = token;
    }

    public final String getAttachTime() {
        return attachTime;
    }

    public final void setAttachTime(final String attachTime) {
        this.attachTime = attachTime;
    }

    public final void setRtoken(final String rtoken) {
        this.rtoken = rtoken;
    }

    /**
     * Serialization checks this value, so keep it while the fields stay compatible, or stored
     * LoginToken objects will not read back.
     */
    private static final long serialVersionUID = 8716409882261898105L;
}
