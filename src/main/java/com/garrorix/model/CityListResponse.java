/*
 * Response that extends BaseResponse with an array of City records; the setter and the getter pass
 * the array reference through unchanged.
 */
package com.garrorix.model;

public final class CityListResponse extends BaseResponse
{
  private static final long serialVersionUID = -8114513612267749861L;
  private City[] cityList;

  public final void setCityList(City[] cityList)
  {
    this.cityList = cityList;
  }

  public final City[] getCityList()
  {
    return this.cityList;
  }
}
