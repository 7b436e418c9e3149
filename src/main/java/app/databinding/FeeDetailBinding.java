/*
 * Shows a fee line for a card item: the title gets the item's fee formatted into a string
 * resource, and the subtitle gets the item's label. setItem, or setVariable with id 117, stores
 * the item, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings reads and clears the bits under the lock and refreshes both texts when either
 * bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.model3.CardItemModel;

public final class FeeDetailBinding extends TitleTextBinding {
    public long mDirtyFlags;

    public FeeDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root and the two text views; a null id map is passed because no
        // other view needs a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, (android.util.SparseIntArray)null));
    }

    private FeeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, ((TextView)objects[2]), ((TextView)objects[1]));
        // All bits are set until invalidateAll narrows them to bit 2 and schedules the first pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)objects[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass schedule another
            // one instead of being dropped.
            this.mDirtyFlags = 0L;
        }

        String fee = null;
        CardItemModel item = this.mItem;
        // Mask 3 means a new item (bit 1) or a full invalidate (bit 2).
        long changed = dirtyFlags & 3;
        String label;
        if(changed != 0L) {
            if(item != null) {
                label = item.getLabel();
                fee = item.getFee();
            }
            else {
                label = null;
            }

            // Formatting happens even with no item, so the fee argument is null then; the resource
            // lookup goes through the title view's resources.
            fee = this.titleText.getResources().getString(R.string.fee_detail, fee);
        }
        else {
            label = null;
        }

        if(changed != 0L) {
            TextViewBindingAdapter.setText(this.titleText, fee);
            TextViewBindingAdapter.setText(this.subtitleText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            // True while any dirty bit remains.
            return this.mDirtyFlags == 0L ? pending : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 117 is handled; other ids return false so the caller knows the variable is not
        // this layout's.
        if(117 == variableId) {
            this.setItem(((CardItemModel)variable));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setItem(@Nullable CardItemModel item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(117);
        // The views update only in the scheduled executeBindings pass.
        super.requestRebind();
    }
}
