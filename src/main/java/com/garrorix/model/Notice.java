/*
 * Serializable notice with id, name, type, logo, tag, data and state. type, tag and state are
 * plain ints with no range defined here. Setters assign directly, so a null name, logo or data
 * string is kept as null.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class Notice implements Serializable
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

    public final int getType() {
        return type;
    }

    public final void setType(final int type) {
        this.type = type;
    }

    public final void setLogo(final String logo) {
        this.logo = logo;
    }

    public final String getLogo() {
        return logo;
    }

    public final void setTag(final int tag) {
        this.tag = tag;
    }

    public final void setData(final String data) {
        this.data = data;
    }

    public final int getState() {
        return state;
    }

    public final void setState(final int state) {
        this.state = state;
    }

    private int id;
    private String name;
    private int type;
    private String logo;
    private int tag;
    private String data;
    private int state;

    /**
     * Serialization checks this value, so changing it breaks reading Notice objects serialized
     * with the current one.
     */
    private static final long serialVersionUID = -5092363310634414289L;
}
