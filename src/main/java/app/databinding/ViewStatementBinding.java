package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewStatementBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final WebView webView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ViewStatementBinding(Object _bindingComponent, View _root,
      WebView webView) {
    // Zero observed fields, so no data change in this layout triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.webView = webView;
  }

  public abstract void prepareContent();

  public abstract void releaseContent();
}
