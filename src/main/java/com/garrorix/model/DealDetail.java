/*
 * Serializable deal record that keeps prices, counts, text and image fields in private members.
 * Every setter stores its argument unchanged and every getter returns the stored value, with no
 * validation or defaulting in between.
 */
package com.garrorix.model;

import java.io.Serializable;

public final class DealDetail
  implements Serializable
{
  private static final long serialVersionUID = 5429950332343490145L;
  /**
   * SP and WP are ints set through setSP and setWP, whose parameters are lowercase; the fields
   * keep their uppercase names.
   */
  private int SP;
  private int WP;
  private String dists;
  private String endTime;
  private int id;
  private String intro;
  /**
   * isWeb is an int rather than a boolean, so callers test its numeric value; Product holds an int
   * isWeb as well.
   */
  private int isWeb;
  private String logo;
  private String logo2;
  private String mer;
  private int num;
  /**
   * orgPrice and price are ints here, while CartItem and Item keep price as a String, so values
   * that move between these types need conversion.
   */
  private int orgPrice;
  private int price;
  private String product;
  private int sourceType;
  /**
   * startTime, endTime and timeHint are plain Strings; nothing here parses them or checks their
   * format.
   */
  private String startTime;
  private String timeHint;
  private String wap;

  public final String getWap()
  {
    return this.wap;
  }

  public final void setDists(String dists)
  {
    this.dists = dists;
  }

  public final void setIsWeb(int isWeb)
  {
    this.isWeb = isWeb;
  }

  public final int getIsWeb()
  {
    return this.isWeb;
  }

  public final void setWap(String wap)
  {
    this.wap = wap;
  }

  public final void setSourceType(int sourceType)
  {
    this.sourceType = sourceType;
  }

  public final int getId()
  {
    return this.id;
  }

  public final void setMer(String mer)
  {
    this.mer = mer;
  }

  public final void setWP(int wp)
  {
    this.WP = wp;
  }

  public final String getMer()
  {
    return this.mer;
  }

  public final void setIntro(String intro)
  {
    this.intro = intro;
  }

  public final void setSP(int sp)
  {
    this.SP = sp;
  }

  public final String getIntro()
  {
    return this.intro;
  }

  public final void setLogo(String logo)
  {
    this.logo = logo;
  }

  public final void setId(int id)
  {
    this.id = id;
  }

  public final String getLogo()
  {
    return this.logo;
  }

  public final void setLogo2(String logo2)
  {
    this.logo2 = logo2;
  }

  public final void setOrgPrice(int orgPrice)
  {
    this.orgPrice = orgPrice;
  }

  public final String getLogo2()
  {
    return this.logo2;
  }

  public final void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }

  public final void setPrice(int price)
  {
    this.price = price;
  }

  public final int getOrgPrice()
  {
    return this.orgPrice;
  }

  public final void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }

  public final void setNum(int num)
  {
    this.num = num;
  }

  public final int getPrice()
  {
    return this.price;
  }

  public final void setProduct(String product)
  {
    this.product = product;
  }

  public final int getNum()
  {
    return this.num;
  }

  public final void setTimeHint(String timeHint)
  {
    this.timeHint = timeHint;
  }
}
