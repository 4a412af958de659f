/*
 * Response that extends BaseResponse with a category id, a name and an isGroup value, held in
 * private fields behind final getters and setters that store and return them unchanged.
 */
package com.garrorix.model;

public final class CategoryResult extends BaseResponse
{
  private static final long serialVersionUID = -5801480039505897034L;
  private int id;
  private int isGroup;
  private String name;

  public final int getIsGroup()
  {
    return this.isGroup;
  }

  public final void setIsGroup(int isGroup)
  {
    this.isGroup = isGroup;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final String getName()
  {
    return this.name;
  }
}
