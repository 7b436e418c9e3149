/*
 * Concrete binding for a transfer card row that shows an account item's title and subtitle.
 * setItem, reached directly or through setVariable, stores the item in the parent's field, marks
 * dirty bit 1 and schedules a rebind. executeBindings later takes a snapshot of the flags under
 * the instance lock and copies the item's strings into the two text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import account.AccountInfo;
import com.belrarix.rapidpay.R;

public final class TransferCardBinding2 extends ItemCardBinding {
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        // Slots 3 to 5 come from ids. Slots 1 and 2 hold the two text views and are found by
        // mapBindings through their binding tags, which the constructor then clears.
        sViewIds.put(R.id.cv_transfer, 3);
        sViewIds.put(R.id.constraint_layout, 4);
        sViewIds.put(R.id.img_payment_card, 5);
    }

    private TransferCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (CardView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        // Views without a bound field are still type-checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public TransferCardBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    @Override
    public final void setItem(@Nullable AccountInfo item) {
        this.mItem = item;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        // 264 is the same id that setVariable accepts, so listeners on that property hear about
        // the new item.
        notifyPropertyChanged(264);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        String title;
        String subtitle;
        synchronized(this) {
            // Flags are read and reset in one locked step, so a setItem racing with this pass
            // leaves its bit for the next pass.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AccountInfo item = this.mItem;
        // Bits 1 and 2 both mean the text is stale. Example: after invalidateAll the flags are 2,
        // and 3 & 2 = 2, so both views are set; after setItem alone they are 1, which also passes.
        long remainingFlags = 3L & localDirtyFlags;
        if (remainingFlags != 0L) {
            // A null item writes null to both views instead of skipping them.
            if (item != null) {
                title = item.getTitle();
                subtitle = item.getSubtitle();
            } else {
                title = null;
                subtitle = null;
            }
        } else {
            title = null;
            subtitle = null;
        }

        if (remainingFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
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
            this.dirtyFlags = 2L;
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
        if (264 == variableId) {
            this.setItem((AccountInfo)variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
