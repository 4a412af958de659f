/*
 * Serializable city record with private fields behind final accessors, which store or return each
 * value with no checks. The coordinates are doubles, and id and isGroup are ints.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class City
  implements Serializable
{
  private static final long serialVersionUID = -5850665437998400263L;
  private String PY;
  private double cityLat;
  private double cityLng;
  private int id;
  private int isGroup;
  private int isH;
  private String name;

  public final double getCityLng()
  {
    return this.cityLng;
  }

  public final void setCityLng(double cityLng)
  {
    this.cityLng = cityLng;
  }

  public final void setIsGroup(int isGroup)
  {
    this.isGroup = isGroup;
  }

  /**
   * Writes the PY field, because the setter name and the field name differ; anything that matches
   * values by field name sees PY, not pinyin.
   */
  public final void setPinyin(String pinyin)
  {
    this.PY = pinyin;
  }

  public final double getCityLat()
  {
    return this.cityLat;
  }

  public final void setCityLat(double cityLat)
  {
    this.cityLat = cityLat;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setIsH(int isH)
  {
    this.isH = isH;
  }

  public final String getName()
  {
    return this.name;
  }
}
