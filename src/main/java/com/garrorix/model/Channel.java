/*
 * Serializable channel entry with an id, name, logo and intro, each behind a plain getter and
 * setter. Nothing is validated, so null or empty strings are kept exactly as given.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class Channel  implements Serializable
{
	public final int getId() {
        return id;
    }

    public final void setId(final int id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setLogo(final String logo) {
        this.logo = logo;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setIntro(final String intro) {
        this.intro = intro;
    }

    public final String getIntro() {
        return intro;
    }

    private int id;
    private String name;
    private String logo;
    private String intro;

    /**
     * Serialization checks this value, so keep it unchanged while the fields stay compatible, or
     * stored Channel objects will no longer read back.
     */
    private static final long serialVersionUID = 1553804695714654349L;
}
