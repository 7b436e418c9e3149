/*
 * Gives typed access to a recycler list inside a nested scroll view and leaves refreshing and
 * clearing to subclasses; inflate builds the binding from its layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListBinding2 extends ViewDataBinding {
    public static final int NO_ID;

    public ScrollListBinding2(Object bindingComponent, View root, RecyclerView list, NestedScrollView scrollView) {
        // No observable fields are tracked, so zero is passed to the base class.
        super(bindingComponent, root, 0);
        this.list = list;
        this.scrollView = scrollView;
    }

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Subclasses define how the scrolling content is refreshed and how it is cleared.
     */
    public abstract void refreshScroll();

    public abstract void clearScroll();

    public static ScrollListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout decides which concrete binding DataBindingUtil creates, and the result is
        // typed by this method's return type.
        return DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.card_to_savings_fragment, root, attachToRoot);
    }

    static {
        NO_ID = 0;
    }
}
