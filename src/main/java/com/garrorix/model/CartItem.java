/*
 * Serializable cart entry with public fields only; price is held as a String, and image width and
 * height are doubles.
 */
package com.garrorix.model;

import java.io.Serializable;

public class CartItem
  implements Serializable
{
  private static final long serialVersionUID = -1040094546018736029L;
  public int id;
  public double imgH;
  public String imgUrl;
  public double imgW;
  public String lastTime;
  public int merID;
  public String name;
  public int num;
  public String price;
  public boolean todel;
}
