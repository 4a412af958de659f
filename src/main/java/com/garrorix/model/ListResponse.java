/*
 * Response that extends BaseResponse with a raw, untyped List plus mode and total integers.
 * setList and getList pass the list reference through, so a change made through either side is
 * seen by both.
 */
package com.garrorix.model;

import java.util.List;

public final class ListResponse extends BaseResponse
{
  private static final long serialVersionUID = 8976418147053747263L;
  private List list;
  private int mode;
  private int total;

  public final int getMode()
  {
    return this.mode;
  }

  public final void setMode(int mode)
  {
    this.mode = mode;
  }

  public final void setList(List list)
  {
    this.list = list;
  }

  public final int getTotal()
  {
    return this.total;
  }

  public final void setTotal(int total)
  {
    this.total = total;
  }

  public final List getList()
  {
    return this.list;
  }
}
