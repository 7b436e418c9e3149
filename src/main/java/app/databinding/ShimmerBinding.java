/*
 * Abstract binding that wraps a single ShimmerLayout, with no variables, callbacks or inflate
 * helper, and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.component.ShimmerLayout;

public abstract class ShimmerBinding extends ViewDataBinding {

  @NonNull
  public final ShimmerLayout shimmerLayout;

  public ShimmerBinding(Object _bindingComponent, View _root,
      ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
