/*
 * Numbers the binding variables this module's layouts use, from 0.
 */
package com.melsatro.driving;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;
}
