package com.melsatro.common_view.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the activity_web_view layout: the bar above the page (holding the toolbar) and the page.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout idWebviewTop;

  @NonNull
  public final WebView webView;

  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout idWebviewTop, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idWebviewTop = idWebviewTop;
    this.webView = webView;
  }
}
