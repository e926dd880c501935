/*
 * Holds the red-wallet screen's withdraw button and three labels as public fields, set once by the
 * constructor from the views its subclass maps. No variables are declared, so screens read and
 * write these views directly.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_red_wallet layout: the amount, shake and withdrawal labels and the withdraw button.
 */
public abstract class ActivityRedWalletBinding extends ViewDataBinding {
  @NonNull
  public final Button ivCash;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvYao;

  protected ActivityRedWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button ivCash, TextView tvAmount, TextView tvCash, TextView tvYao) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCash = ivCash;
    this.tvAmount = tvAmount;
    this.tvCash = tvCash;
    this.tvYao = tvYao;
  }
}
