/*
 * Response that extends BaseResponse with a single integer, conchs, which is read and written
 * through final accessors.
 */
package com.garrorix.model;

public final class ConchResult extends BaseResponse
{
  private static final long serialVersionUID = -5851636724567753827L;
  private int conchs;

  public final int getConchs()
  {
    return this.conchs;
  }

  public final void setConchs(int conchs)
  {
    this.conchs = conchs;
  }
}
