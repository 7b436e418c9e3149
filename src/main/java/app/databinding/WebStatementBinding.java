/*
 * Binds a statement screen holding a WebView. mapBindings puts the web view in slot 1, the base
 * class receives it, and no values are written to views. setVariable accepts a view model (292)
 * and a fragment (291) only by casting them, and prepareContent and releaseContent do nothing. The
 * dirty-flag methods still follow the base contract: invalidateAll marks work and executeBindings
 * clears it.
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
import com.belrarix.rapidpay.screen.paycard.ViewStatementFragment;

import app.paycard.viewmodel.ViewStatementViewModel;

public final class WebStatementBinding extends ViewStatementBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public WebStatementBinding(@NonNull View v, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: 0 is the root, found by its tag, and 1 is the web view, listed in
        // sViewsWithIds.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 2, null, sViewsWithIds));
    }

    private WebStatementBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (WebView) objects[1]);
        // All bits set until invalidateAll narrows them to 4 and requests a rebind.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void prepareContent() {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var = true;
        // Both ids return true after a cast that throws ClassCastException on a wrong type. The
        // values are not kept, and any other id returns false.
        if (292 == variableId) {
            ViewStatementViewModel viewModel = (ViewStatementViewModel) variable;
        } else if (291 == variableId) {
            ViewStatementFragment fragment = (ViewStatementFragment) variable;
        } else {
            var = false;
        }

        return var;
    }

    @Override
    public void releaseContent() {

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.dirtyFlags != 0L) {
                pending = true;
            }

            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only marks work pending; the resulting pass clears it without touching views.
            this.dirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false until invalidateAll runs
        // again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 1);
    }
}
