/*
 * Download-page response with public fields for the update time, the number of waiting downloads
 * and a state icon code.
 */
package com.garrorix.model;

/**下载页*/
public final class DownloadSummary extends BaseResponse
{
	public String utime;  //更新时间
	
	public int mDowns; //等待下载数量
	
	public int stateIco; //状态图标
	
	private static final long serialVersionUID = -231289692936451043L;

	

}
