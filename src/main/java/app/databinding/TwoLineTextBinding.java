/*
 * Shows a ReceiptRow as two lines of text. setItem stores the row and sets bit 1; invalidateAll
 * sets bit 2; executeBindings copies the row's title and subtitle into the TextViews when either
 * bit is set. A null row writes null to both views. The flags are read and cleared under the
 * binding's lock, and mItem is read right after without it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.receipt.ReceiptRow;

public final class TwoLineTextBinding extends TitleSubtitleBinding3 {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-dirty, then the constructor's invalidateAll sets it to exactly 2.
     */
    public long dirtyFlags = -1L;

    public TwoLineTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: 0 root, 1 title, 2 subtitle, 3 the guideline from sViewsWithIds, which is
        // not kept.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TwoLineTextBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (TextView) objects[1], (TextView) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var = true;
        // Only id 191 is accepted; others return false. A value that is not a ReceiptRow throws
        // ClassCastException.
        if (191 == variableId) {
            this.setItem((ReceiptRow) variable);
        } else {
            var = false;
        }
        return var;
    }

    @Override
    public void setItem(@Nullable ReceiptRow receiptRow) {
        // Null is stored as it is and clears both texts on the next pass.
        this.mItem = receiptRow;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(191);
        this.requestRebind();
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
            // Assigns 2, dropping bit 1; mask 3 still passes, so nothing is lost.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // These locals share names with the TextView fields. The this. prefix picks the views, and
        // the bare names pick the strings.
        String subtitleView = null;
        String titleView = null;
        long dirty;

        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read after clearing, so a setItem landing in between sets bit 1 again and gets its own
        // rebind.
        ReceiptRow dirtyBinding = this.mItem;
        // Mask 3 covers both bits: dirty 2 after construction and dirty 1 after setItem both pass,
        // while 0 skips the views.
        if ((dirty & 3L) != 0L) {
            if (dirtyBinding != null) {
                titleView = dirtyBinding.title;
                subtitleView = dirtyBinding.subtitle;
            }
        }

        if ((dirty & 3L) != 0L) {
            // setText skips the write when the new text equals the current one.
            TextViewBindingAdapter.setText(this.subtitleView, subtitleView);
            TextViewBindingAdapter.setText(this.titleView, titleView);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 3);
    }
}
