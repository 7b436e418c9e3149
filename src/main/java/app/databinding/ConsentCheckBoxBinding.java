/*
 * Binds a consent row whose CheckBox shows the isVerified flag of a DocumentRecord. setItem stores
 * the record, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears the mask under the lock and, if either bit is set, checks or
 * unchecks the box from the record, leaving it unchecked when the record is null. The flag is read
 * only during a pass, so a later change to isVerified shows up only after another setItem or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.belrarix.rapidpay.R;

import app.documents.model.DocumentRecord;

public final class ConsentCheckBoxBinding extends CheckableItemBinding {

    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the text view needs an id entry; the root and the CheckBox are found through their
        // layout tags.
        idIndexMap.put(R.id.txt_consent, 2);
    }

    public ConsentCheckBoxBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root ConstraintLayout, 1 the CheckBox and 2 txt_consent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idIndexMap));
    }

    private ConsentCheckBoxBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(@Nullable final DocumentRecord item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x1 marks a new item, and OR keeps any other pending bits.
            this.dirtyFlags |= 0x1;
        }
        // 29 is the same id that setVariable routes here, so property listeners hear about the new
        // item.
        this.notifyPropertyChanged(29);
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
            this.dirtyFlags = 0x2;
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
        if (29 == n) {
            this.setItem((DocumentRecord) o);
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
        final DocumentRecord item = this.mItem;
        boolean isVerified = false;
        // Mask 0x3 covers both the item bit and the full-invalidate bit. For example, after
        // invalidateAll the mask is 0x2, 0x2 & 0x3 is nonzero, and the box is set from the record.
        if ((dirtyFlags & 0x3L) != 0x0L && item != null) {
            isVerified = item.isVerified;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // When the item is null, isVerified stays false and the box is unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isVerified);
        }
    }
}
