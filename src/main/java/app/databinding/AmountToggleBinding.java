/*
 * Binds a CardToSavings view model to a toggle row. isActive drives enableSwitch and
 * getTransferType fills valueText, while amountListener passes edits of valueText back through
 * setTransferType. setViewModel and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the instance lock and updates
 * just the views they select. The text watcher is attached only when the full-rebind bit is set,
 * and the constructor's invalidateAll sets it for the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.autotransfer2.CardToSavings;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.AmountPercentLayout;

public final class AmountToggleBinding extends AmountPercentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraint_layout_toggle, 3);
        sViewsWithIds.put(R.id.amount_view, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
    }
    // Writes edits of valueText back into the bound view model
    public final InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(valueText);
            CardToSavings viewModel = AmountToggleBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setTransferType(callbackArg_0);
            }
        }
    };
    /**
     * Bit 0 marks a new view model and bit 1 a full rebind. The starting value, with every bit
     * set, is replaced by 2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public AmountToggleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 6-slot array and places the views listed in sViewsWithIds at slots 3
        // to 5. The private constructor then picks each view out by its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AmountToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AmountPercentLayout) bindings[4], (ConstraintLayout) bindings[0],
            (SwitchCompat) bindings[2], (TextView) bindings[1], (View) bindings[5]);
        this.contentLayout.setTag(null);
        this.enableSwitch.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns instead of OR-ing, so a pending bit 0 is dropped. Bit 1 alone still
            // makes executeBindings refresh every view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 70 is the same id setViewModel reports to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell this layout has no such variable.
        if (70 == variableId) {
            setViewModel((CardToSavings) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CardToSavings ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
        Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a setter that runs during the
        // pass sets fresh bits and gets its own later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsActive = false;
        java.lang.String viewModelTransferType = null;
        CardToSavings viewModel = this.viewModel;

        // bit 0: view model changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTransferType = viewModel.getTransferType();
                    viewModelIsActive = viewModel.isActive();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enableSwitch, viewModelIsActive);
            TextViewBindingAdapter.setText(this.valueText, viewModelTransferType);
        }
        // Example: after setViewModel alone the bits are 1, so 1 & 3 refreshes the switch and
        // text, but 1 & 2 skips attaching the watcher. After invalidateAll the bits are 2, and all
        // three steps run.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.valueText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener);
        }
    }
}
