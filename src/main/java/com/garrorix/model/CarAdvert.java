/*
 * Car advert record whose public fields are read and written directly, with no accessors and no
 * checks on the time strings.
 */
package com.garrorix.model;

/** 汽车广告 */
public class CarAdvert extends BaseResponse 
{
	private static final long serialVersionUID = -7703583278805204821L;

	public int id;
    public String title;
    public String detail; //试乘时间
    public String detail2;//试乘地址
    public String endTime; //抢购结束时间
    public String endTime2; //试乘结束时间
    public int carID;//汽车ID
    public String logo; //标准logo
}
