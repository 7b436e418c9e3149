package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a list with header, empty, and footer views around a RecyclerView.
 */
public abstract class ListContentBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final View headerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final View footerView;

    public ListContentBinding(Object bindingComponent, View view, View header, View empty, RecyclerView list, View footer) {
        // Passes 0, so no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.headerView = header;
        this.emptyView = empty;
        this.listView = list;
        this.footerView = footer;
    }

    /**
     * Hook that implementations run when the list content changes.
     */
    public abstract void onContentChanged();
}
