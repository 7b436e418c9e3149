/*
 * Binds the history screen layout and hands its RecyclerView to the superclass. inflate creates
 * the binding from R.layout.history_fragment through DataBindingUtil. setVariable recognises a
 * fragment id and a view-model id. executeBindings has no view updates and only clears the pending
 * bit that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.history.callbacks.HistoryViewModel;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.history.HistoryFragment;

public final class HistoryListBinding extends RecyclerBinding2 {
    public long mDirtyFlags;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public HistoryListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 5 slots: the root ConstraintLayout at 0 and the four views of sViewsWithIds at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    @NonNull
    public static HistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to HistoryListBinding through generic inference, so history_fragment
        // must be the layout registered for this binding class.
        return DataBindingUtil.inflate(inflater, R.layout.history_fragment, root, attachToRoot);
    }

    private HistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] is sectionedRecyclerView, per the map below.
        super(bindingComponent, root, (RecyclerView) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Sets the single dirty bit 4, queuing the first pass.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (120 == variableId) {
            HistoryFragment fragment = (HistoryFragment) variable;
        } else if (121 == variableId) {
            HistoryViewModel viewModel = (HistoryViewModel) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onContentChanged() {
    }

    @Override
    public final void onRebind() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Two guidelines and the title text are located but receive no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 1);
        sViewsWithIds.put(R.id.guideline_end, 2);
        sViewsWithIds.put(R.id.txt_history, 3);
        sViewsWithIds.put(R.id.sectionedRecyclerView, 4);
    }
}
