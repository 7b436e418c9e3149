/*
 * Abstract base for bindings that expose a divider view and a RecyclerView, leaving clearList and
 * refreshList to each concrete layout binding. The static inflate builds the binding for the
 * scheduled_payment_fragment layout through DataBindingUtil and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

public abstract class ListWithHeaderBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListWithHeaderBinding(final Object o, final View view, final View divider, final RecyclerView recyclerView) {
        // The zero count means no observable fields are tracked at this level.
        super(o, view, 0);
        this.divider = divider;
        this.recyclerView = recyclerView;
    }

    public abstract void clearList();

    public abstract void refreshList();

    @NonNull
    public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic return is cast to this type, which throws if that layout's binding does not
        // extend ListWithHeaderBinding.
        return DataBindingUtil.inflate(inflater, R.layout.scheduled_payment_fragment, root, attachToRoot);
    }
}
