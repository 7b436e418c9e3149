/*
 * Declares the header, empty, list and footer views of a list layout, plus a view-model setter for
 * the concrete subclass to implement. inflate builds the binding from the reload_center_fragment
 * layout, so callers get all four views without looking them up by id.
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
import galberix.viewmodel.GalbeRixViewModel;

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
        // Zero observable local fields are reserved for this layout.
        super(bindingComponent, view, 0);
        this.headerView = header;
        this.emptyView = empty;
        this.listView = list;
        this.footerView = footer;
    }

    /**
     * Sets the viewModel variable of this binding.
     */
    public abstract void setViewModel(@Nullable GalbeRixViewModel viewModel);

    /**
     * The result type is inferred, so a layout whose binding is not this class throws
     * ClassCastException. Passing false for attachToRoot lets a null root through.
     */
    @NonNull
    public static ListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.reload_center_fragment, root, attachToRoot);
    }
}
