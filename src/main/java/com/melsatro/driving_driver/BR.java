/*
 * Numbers the binding variables this module's layouts use, from 0 to 3.
 */
package com.melsatro.driving_driver;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;

  public static final int orderPriceData = 3;
}
