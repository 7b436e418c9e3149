/*
 * Declares an abstract binding that exposes a single ShimmerLayout view and registers no
 * observable fields (local field count 0). Subclasses supply the view from the inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.component.ShimmerLayout;

public abstract class ShimmerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerLayout shimmerLayout;

    public ShimmerLayoutBinding(Object bindingComponent, View root, ShimmerLayout shimmerLayout) {
        super(bindingComponent, root, 0);
        this.shimmerLayout = shimmerLayout;
    }
}
