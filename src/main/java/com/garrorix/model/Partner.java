/*
 * Serializable partner link holding an icon, a URL and some text, each behind a plain getter and
 * setter. The URL is kept as a string and is never parsed or validated.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class Partner implements Serializable
{
    public final String getIco() {
        return ico;
    }

    public final void setIco(final String ico) {
        this.ico = ico;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(final String url) {
        this.url = url;
    }

    public final String getTxt() {
        return txt;
    }

    public final void setTxt(final String txt) {
        this.txt = txt;
    }

    private String ico;
    private String url;
    private String txt;

    private static final long serialVersionUID = -6279851412092088658L;
}
