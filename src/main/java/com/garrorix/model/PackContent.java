/*
 * Serializable pack entry holding id, name, type, logo, a corner-badge tag, data and intro. Each
 * of these has a getter and a setter that store and return the value unchanged, with no checks, so
 * null strings pass through.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class PackContent implements Serializable {

	private int id;
	private String name;
	private int type;
	private String logo; // LOGO
	private int tag; // 角标
	private String data;
	private String intro;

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

	public final void setType(final int type) {
		this.type = type;
	}

	public final void setLogo(final String logo) {
		this.logo = logo;
	}

	public final int getType() {
		return type;
	}

	public final void setTag(final int tag) {
		this.tag = tag;
	}

	public final void setData(final String data) {
		this.data = data;
	}

	public final int getTag() {
		return tag;
	}

	public final void setIntro(final String intro) {
		this.intro = intro;
	}

	public final String getLogo() {
		return logo;
	}

	public final String getData() {
		return data;
	}

	public final String getIntro() {
		return intro;
	}

	/**
	 * Serialization checks this value, so keep it unchanged while PackContent's fields stay
	 * compatible with stored objects.
	 */
	private static final long serialVersionUID = -6013655185598051026L;
}
