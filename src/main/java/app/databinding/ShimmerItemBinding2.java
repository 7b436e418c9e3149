/*
 * Concrete binding for a shimmer placeholder item whose root is a shimmer layout holding four
 * plain views. It binds no variables and updates no views. executeBindings only clears the
 * dirty-flag word, which invalidateAll sets to 1 before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.ShimmerLayout;

public final class ShimmerItemBinding2 extends ShimmerBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags = -1L;

    static {
        // The four ids fill slots 1 to 4 behind the root in slot 0, which gives the 5 passed to
        // mapBindings.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.thumbnail, 1);
        sViewIds.put(R.id.view2, 2);
        sViewIds.put(R.id.shimmer_description_1, 3);
        sViewIds.put(R.id.view3, 4);
    }

    private ShimmerItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ShimmerLayout) bindings[0]);
        // Views without a bound field are still type-checked.
        View shimmerDescription = (View) bindings[3];
        View thumbnail = (View) bindings[1];
        View view2 = (View) bindings[2];
        View view3 = (View) bindings[4];
        // Clears the root's mapping tag; the root is also the shimmer layout passed to the parent.
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public ShimmerItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, sViewIds));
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
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled, whatever the value, and keeps nothing, so a caller
        // setting any variable here never gets false.
        return true;
    }
}
