/*
 * Serializable holder for an id, nine integer status fields and two String values, each behind a
 * final getter and setter that store and return the value unchanged.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class StatusInfo
  implements Serializable
{
  /**
   * Java serialization uses this fixed value to match stored forms. If fields are added or removed
   * while it stays the same, streams written before the change still read, with missing fields
   * left at their defaults.
   */
  private static final long serialVersionUID = 1902668924563218162L;
  private int id;
  /**
   * status1 through status9 are separate fields, not an array. Code that picks one by number must
   * map that number to the matching accessor, and adding a tenth needs a new field, getter and
   * setter.
   */
  private int status1;
  private int status2;
  private int status3;
  private int status4;
  private int status5;
  private int status6;
  private int status7;
  private int status8;
  private int status9;
  /**
   * value1 and value2 are null until set, while the int fields start at 0.
   */
  private String value1;
  private String value2;

  public final int getId()
  {
    return this.id;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final void setValue1(String value1)
  {
    this.value1 = value1;
  }

  public final int getStatus1()
  {
    return this.status1;
  }

  public final void setStatus1(int status1)
  {
    this.status1 = status1;
  }

  public final void setValue2(String value2)
  {
    this.value2 = value2;
  }

  public final int getStatus2()
  {
    return this.status2;
  }

  public final void setStatus2(int status2)
  {
    this.status2 = status2;
  }

  public final String getValue1()
  {
    return this.value1;
  }

  public final void setStatus3(int status3)
  {
    this.status3 = status3;
  }

  public final String getValue2()
  {
    return this.value2;
  }

  public final void setStatus4(int status4)
  {
    this.status4 = status4;
  }

  public final int getStatus3()
  {
    return this.status3;
  }

  public final void setStatus5(int status5)
  {
    this.status5 = status5;
  }

  public final int getStatus4()
  {
    return this.status4;
  }

  public final void setStatus6(int status6)
  {
    this.status6 = status6;
  }

  public final int getStatus5()
  {
    return this.status5;
  }

  public final void setStatus7(int status7)
  {
    this.status7 = status7;
  }

  public final int getStatus6()
  {
    return this.status6;
  }

  public final void setStatus8(int status8)
  {
    this.status8 = status8;
  }

  public final int getStatus7()
  {
    return this.status7;
  }

  public final void setStatus9(int status9)
  {
    this.status9 = status9;
  }

  public final int getStatus8()
  {
    return this.status8;
  }

  public final int getStatus9()
  {
    return this.status9;
  }
}
