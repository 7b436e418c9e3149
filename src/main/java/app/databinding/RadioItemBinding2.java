/*
 * Binds a radio option row to an ExpediteDelivery: the radio button shows its name, the label its
 * date and the sub-label its fee. setViewModel stores the object and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies all three strings whenever either bit is pending.
 * The getters run only during a pass, so later changes inside the ExpediteDelivery appear only
 * after another setViewModel or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import model2.ExpediteDelivery;

public final class RadioItemBinding2 extends RadioOptionBinding {

    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the two guidelines need id entries; the row views are found through their layout
        // tags.
        idIndexMap.put(R.id.guideline, 4);
        idIndexMap.put(R.id.guideline1, 5);
    }

    public RadioItemBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root, 1 the radio button, 2 the label, 3 the sub-label, and 4 and 5
        // the guidelines.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, idIndexMap));
    }

    private RadioItemBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (RadioButton) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.radioButton.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.subLabel.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable final ExpediteDelivery viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending invalidate bit; the views are updated on a later pass, not here.
            this.dirtyFlags |= 1L;
        }
        // 113 is the id that setVariable routes to this method.
        this.notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops bit 0x1, which loses nothing because mask 0x3 reacts to either
            // bit.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        boolean b;
        if (113 == n) {
            this.setViewModel((ExpediteDelivery) o);
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ExpediteDelivery viewModel = this.mViewModel;
        String name = null;
        String date = null;
        String fee = null;
        // For example, a fresh setViewModel gives mask 0x1, 0x1 & 0x3 is nonzero, and all three
        // getters run once.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            date = viewModel.getDate();
            fee = viewModel.getFee();
            name = viewModel.getName();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // With a null view model, all three views are passed null together instead of keeping
            // values from an earlier item.
            TextViewBindingAdapter.setText(this.radioButton, name);
            TextViewBindingAdapter.setText(this.labelText, date);
            TextViewBindingAdapter.setText(this.subLabel, fee);
        }
    }
}
