package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for a layout wrapped in a pull-to-refresh container.
 */
public abstract class RefreshLayoutBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public RefreshLayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, SwipeRefreshLayout refreshLayout) {
        // 0 means this layout registers no observable fields, so no view updates come from field
        // changes.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Subclasses supply what happens on a pull-to-refresh and on a retry request.
     */
    public abstract void onRefresh();

    public abstract void onRetry();
}
