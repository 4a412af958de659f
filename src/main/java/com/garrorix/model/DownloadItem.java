/*
 * Serializable download-page row with public fields only: trade number, downID, icon and logo
 * strings, hint texts, downType and a state icon.
 */
package com.garrorix.model;

import java.io.Serializable;

/**下载页*/
public class DownloadItem implements Serializable
{
	private static final long serialVersionUID = -4616247056422494203L;
    
    public String tradeNo;
    public int downID;  
    public String ico;
    public String logo; //logo
    public String intro;
    public String mer;
    public String timeHint;
    public String stateHint;
    public int downType;
    public String stateIco;
	
}
