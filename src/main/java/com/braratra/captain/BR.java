/*
 * Integer ids for the data-binding variables _all, column and filesBean.
 */
package com.braratra.captain;

public class BR {
  public static final int _all = 0;

  public static final int column = 1;

  public static final int filesBean = 2;
}
