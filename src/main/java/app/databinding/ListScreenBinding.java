/*
 * Abstract binding for a list screen: a header from an included layout, a RecyclerView inside a
 * NestedScrollView, and a view model variable. inflate builds it from expired_rewards_fragment
 * through DataBindingUtil, which returns a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int BINDING_FLAGS;

    /** The screen's view model; the layout binds nothing to it. */
    @androidx.databinding.Bindable
    public app.rewards.ExpiredRewardsViewModel viewModel;


    /**
     * A binding for an included layout rather than a view; its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final TextStringBinding listHeader;
    /**
     * No adapter or layout manager is set here, so the caller must attach them before items
     * appear.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        BINDING_FLAGS = 0;
    }

    public ListScreenBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextStringBinding listHeader,
                                RecyclerView recyclerView, NestedScrollView scrollContainer) {
        // One observable-field slot for the concrete subclass to register a listener on.
        super(_bindingComponent, _root, 1);
        this.rootLayout = rootLayout;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
    }

    /**
     * No-argument abstract hooks; their behavior lives entirely in the concrete subclass.
     */
    public abstract void setFooter();

    public abstract void setEmptyState();

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates expired_rewards_fragment. With attachToRoot false, root (which may be null)
        // only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.expired_rewards_fragment, root, attachToRoot);
    }
}
