/*
 * Serializable site entry holding an int siteID, a siteName and a boolean isGarrorix flag.
 */
package com.garrorix.model;

import java.io.Serializable;

public class Site
  implements Serializable
{
  private static final long serialVersionUID = -3114110209048142513L;
  public boolean isGarrorix;
  public int siteID;
  public String siteName;
}
