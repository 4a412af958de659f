/*
 * Serializable category tally holding catID, its name and a count num, all as public fields with
 * no checks.
 */
package com.garrorix.model;

import java.io.Serializable;

/** 应用分类 */
public class CategoryCount implements Serializable
{
	private static final long serialVersionUID = -4734562151501598243L;
		
	public int   catID;
	public String catname;
	public int   num;
}
