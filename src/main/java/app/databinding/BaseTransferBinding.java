package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout binding of the transfer method sheet (transfer_method_fragment): the list of payment
 * types and accounts.
 */
public abstract class BaseTransferBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected BaseTransferBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void clearView();

    public abstract void refreshView();
}
