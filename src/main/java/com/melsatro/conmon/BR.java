/*
 * Ids of data-binding variables; DataBinderMapperImpl maps them back to their names.
 */
package com.melsatro.conmon;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;
}
