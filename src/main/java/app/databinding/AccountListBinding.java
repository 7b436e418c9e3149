package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for a refreshable list screen with a dropdown selector.
 */
public abstract class AccountListBinding extends ViewDataBinding {



    public static final int NO_ID = 0;
    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final AutoCompleteTextView accountDropdown;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public AccountListBinding(Object _bindingComponent, View _root, Group loadingGroup,
                              AutoCompleteTextView accountDropdown, Group emptyGroup, RecyclerView itemsList,
                              SwipeRefreshLayout refreshLayout) {
        // No observable fields are tracked, so every view update must be made directly.
        super(_bindingComponent, _root, 0);
        this.loadingGroup = loadingGroup;
        this.accountDropdown = accountDropdown;
        this.emptyGroup = emptyGroup;
        this.itemsList = itemsList;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Subclasses supply refresh and retry behaviour for the list.
     */
    public abstract void onRefresh();

    public abstract void onRetry();
}
