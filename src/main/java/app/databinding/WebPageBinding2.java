/*
 * Abstract binding that holds a WebView inside a root ConstraintLayout and leaves onPageLoaded and
 * reload to subclasses. It has no bindable variables and observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding2 extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webView;

  public WebPageBinding2(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  public abstract void onPageLoaded();

  public abstract void reload();
}
