/*
 * Serializable download order record. tradeNo and downID identify the order, downType and state
 * are int codes, and ico, intro, mer, timeHint and stateHint are display strings. Every setter
 * stores its argument as given with no checks, and every getter returns the stored field.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class DownloadOrder implements Serializable 
{
	public final int getDownID() {
        return downID;
    }

    public final void setDownID(final int downID) {
        this.downID = downID;
    }

    public final void setTradeNo(final String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final int getDownType() {
        return downType;
    }

    public final void setDownType(final int downType) {
        this.downType = downType;
    }

    public final void setIco(final String ico) {
        this.ico = ico;
    }

    public final String getTradeNo() {
        return tradeNo;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    public final void setMer(final String mer) {
        this.mer = mer;
    }

    public final String getIco() {
        return ico;
    }

    public final void setIntro(final String intro) {
        this.intro = intro;
    }

    public final String getMer() {
        return mer;
    }

    public final void setTimeHint(final String timeHint) {
        this.timeHint = timeHint;
    }

    public final String getIntro() {
        return intro;
    }

    public final void setStateHint(final String stateHint) {
        this.stateHint = stateHint;
    }

    public final String getTimeHint() {
        return timeHint;
    }

    public final String getStateHint() {
        return stateHint;
    }

    /**
     * The fields are declared after the accessors. Java serialization matches fields by name, not
     * by where they are declared, so reordering them is harmless but renaming one is not.
     */
    private String tradeNo;
    private int downID;  
    private String ico;
    private String intro;
    private String mer;
    private String timeHint;
    private String stateHint;
    private int state;
    private int downType;

    /**
     * Serialization checks this value, so changing it stops DownloadOrder objects written with the
     * current value from reading back.
     */
    private static final long serialVersionUID = -8682931301568063117L;
}
