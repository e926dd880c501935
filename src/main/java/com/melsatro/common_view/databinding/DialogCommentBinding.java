/*
 * Declares the comment dialog's binding: three views found by id, set once by the constructor,
 * with no variables.
 */
package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for the dialog_comment layout: the stars, the words and the submit button. */
public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * DialogCommentBindingImpl passes the views it takes from slots 1 to 3 of its mapped array.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDesc, RatingBar ratingBar, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDesc = etDesc;
    this.ratingBar = ratingBar;
    this.tvSubmit = tvSubmit;
  }
}
