/*
 * Serializable reference that pairs an id and a name with a separate objID, all public.
 */
package com.garrorix.model;

import java.io.Serializable;

public class ObjectRef
  implements Serializable
{
  private static final long serialVersionUID = -6694717696711725734L;
  public int id;
  public String name;
  public int objID;
}
