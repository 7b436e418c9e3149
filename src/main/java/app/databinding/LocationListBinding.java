/*
 * Declares the abstract binding for a list layout made of a header view and a RecyclerView. It
 * registers no observable fields (local field count 0) and leaves an onCleared hook for
 * subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final View header;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationListBinding(Object bindingComponent, View root, View header, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    public abstract void onCleared();
}
