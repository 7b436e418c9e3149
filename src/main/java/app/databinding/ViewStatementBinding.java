/*
 * Base for a binding that exposes one WebView and inflates the view_statement_fragment layout
 * through DataBindingUtil; subclasses supply prepareContent and releaseContent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewStatementBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final WebView webView;

  static {
    // Assigned here, so DEFAULT_VALUE is not a compile-time constant.
    DEFAULT_VALUE = 0;
  }

  public static ViewStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.view_statement_fragment, root, attachToRoot);
  }

  public ViewStatementBinding(Object _bindingComponent, View _root,
      WebView webView) {
    // Zero local fields: this binding reserves no slots for observing fields.
    super(_bindingComponent, _root, 0);
    this.webView = webView;
  }

  public abstract void prepareContent();

  public abstract void releaseContent();
}
