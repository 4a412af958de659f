/*
 * Serializable base for response classes, holding a numeric code and a message.
 */
package com.garrorix.model;

import java.io.Serializable;

public class BaseResponse
  implements Serializable
{
  private static final long serialVersionUID = 5872106612645698155L;
  public int code;
  public String msg;
}
