/*
 * Ids of the module's data-binding variables, passed to setVariable as in OrderListAdapter; 0
 * (_all) stands for every variable at once.
 */
package com.melsatro.common_view;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int data = 2;

  public static final int datas = 3;

  public static final int dialog = 4;

  public static final int isRoad = 5;

  public static final int isShowLine = 6;

  public static final int isShowPay = 7;

  public static final int listener = 8;

  public static final int progress = 9;

  public static final int viewModel = 10;
}
