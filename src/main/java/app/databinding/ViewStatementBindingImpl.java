/*
 * Binds the savings statement screen, a root ConstraintLayout holding one WebView. It accepts a
 * fragment and a SavingsHistoryViewModel without binding either to a view. Its dirty flags track
 * only a full invalidation: invalidateAll sets 0x4, executeBindings clears the flags, and
 * hasPendingBindings reports whether any bit remains. onFieldChange returns false for any input.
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
import com.belrarix.rapidpay.screen.savings.ViewSavingsStatementFragment;
import savings.viewmodel.SavingsHistoryViewModel;

public final class ViewStatementBindingImpl extends WebPageBinding {
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new SparseIntArray();
        // web_view is found by its id and placed in slot 1; slot 0 is the root.
        sViewIdMap.put(R.id.web_view, 1);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewStatementBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Two slots in all: the root layout and the WebView.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewIdMap));
    }

    private ViewStatementBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(view);
        // Replaces the all-ones initial flags with 0x4 and requests the first pass, which only
        // clears them.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags; there are no expressions to evaluate.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 290 and 293 are accepted by a cast alone, so a value of the wrong type throws
        // ClassCastException. Any other id returns false.
        if (290 == variableId) {
            // Both variables are only type-checked; nothing binds to them.
            ViewSavingsStatementFragment fragment = (ViewSavingsStatementFragment) variable;
        } else if (293 == variableId) {
            SavingsHistoryViewModel viewModel = (SavingsHistoryViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final void resetViews() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, so hasPendingBindings reports true until the next executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observed fields, so no local slot can report a change.
        return false;
    }
}
