/*
 * Concrete binding for a web view inside a constraint layout, with a view-model variable and a
 * fragment variable. setVariable routes each recognised id to its setter, which only stores the
 * reference for the getters. Storing does not touch dirtyFlags or request a rebind.
 * executeBindings just clears the flags without reading either variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.customcard.OrderCustomCardFragment;
import app.customcard.viewmodel.OrderCustomCardViewModel;

public final class ThalesWebViewBinding extends WebPageBinding2 {
    @Nullable
    public static final SparseIntArray sViewIds;
    /**
     * Starts at all ones, and invalidateAll in the constructor sets it to 4; only executeBindings
     * brings it to 0.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public OrderCustomCardViewModel mViewModel;
    @Nullable
    public OrderCustomCardFragment mFragment;

    static {
        sViewIds = new SparseIntArray();
        // The web view takes slot 1 and the root takes slot 0, hence two slots in mapBindings.
        sViewIds.put(R.id.thales_web_view, 1);
    }

    private ThalesWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (WebView) bindings[1]);
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public ThalesWebViewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Id 173 carries the view model and 172 the fragment. A value of the wrong type throws
        // ClassCastException before the setter runs, and null is stored as null.
        if (173 == variableId) {
            OrderCustomCardViewModel viewModel = (OrderCustomCardViewModel)variable;
            setViewModel(viewModel);
            handled = true;
        } else if (172 == variableId) {
            OrderCustomCardFragment fragment = (OrderCustomCardFragment)variable;
            setFragment(fragment);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Plain store, with no property-change notice and no dirty bit.
     */
    public void setViewModel(@Nullable OrderCustomCardViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public OrderCustomCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Plain store, like setViewModel; passing null clears the fragment.
     */
    public void setFragment(@Nullable OrderCustomCardFragment fragment) {
        this.mFragment = fragment;
    }

    @Nullable
    public OrderCustomCardFragment getFragment() {
        return mFragment;
    }

    @Override
    public final void onPageLoaded() {
    }

    @Override
    public final void reload() {
    }
}
