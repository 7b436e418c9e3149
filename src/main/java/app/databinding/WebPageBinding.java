/*
 * Holds the single WebView of a web page layout; resetViews and refreshViews are left to the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
	public static final int DEFAULT;

	@NonNull
	public final WebView webView;

	static {
		DEFAULT = 0;
	}

	public WebPageBinding(Object _bindingComponent, View _root, WebView webView) {
		// No observable fields are watched.
		super(_bindingComponent, _root, 0);
		this.webView = webView;
	}

	public abstract void refreshViews();

	public abstract void resetViews();
}
