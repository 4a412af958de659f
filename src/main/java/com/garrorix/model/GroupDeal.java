/*
 * Response that extends BaseResponse with public deal fields: prices and counts as ints, times as
 * Strings, and a nested Merchant in nearMerchant. The class has no parsing method of its own.
 */
package com.garrorix.model;

public final class GroupDeal extends BaseResponse
{
  private static final long serialVersionUID = 1284337100564599546L;
  public String NO;
  public String ctel;
  public String details;
  public String endTime;
  public int groupID;
  public int id;
  public String intro;
  public String logo2;
  public int mDowns;
  public String mer;
  public int merID;
  public String more;
  public Merchant nearMerchant;
  public int num;
  public int orgPrice;
  public int price;
  public String product;
  public String remind;
  public String startTime;
  public int state;
  public int stateIco;
  public String useTime;
}
