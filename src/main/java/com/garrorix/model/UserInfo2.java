/*
 * User info response with only public fields: name, password and access token, a forced-logout
 * flag, user and city ids, city name and coordinates, a time string, and the category and area
 * version numbers.
 */
package com.garrorix.model;

import java.io.Serializable;

public class UserInfo2 extends BaseResponse implements Serializable
{
	private static final long serialVersionUID = -7712297337538761758L;

	public String nickname;
	public String password;
	public String accessToken;
    public boolean logout; //强制退出
    
	public int userID;
	public String handNo;
	public int msgs; // 未读消息
	public int cityID;
	public String cityName;
	public double cityLng;
	public double cityLat;
	public String time;
	public int catsVer; //类别版本
	public int areaVer; //区域版本
}
