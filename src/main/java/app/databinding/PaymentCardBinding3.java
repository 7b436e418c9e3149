/*
 * Binds an image-and-text card row to an ImageTextItem in both directions. setItem, or setVariable
 * with id 274, stores the item, sets dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2. executeBindings pushes the item's text into the label whenever either bit is set. On a
 * full invalidate it also installs a text watcher, and through textListener each edit writes the
 * label's text back into the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.transfer.model.ImageTextItem;

/**
 * Card row whose label is two-way bound to ImageTextItem.text.
 */
public final class PaymentCardBinding3 extends IconTextBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    /**
     * Built once in the constructor and handed to the text watcher in executeBindings.
     */
    public final InverseBindingListener textListener;

    static {
        sViewsWithIds.put(R.id.img_payment_card, 2);
    }

    public PaymentCardBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots cover the root, the label and the card image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, PaymentCardBinding3.sViewsWithIds));
    }

    private PaymentCardBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, ((ImageView)objects[2]), ((TextView)objects[1]));
        // Writes the edited label text back into the bound item.
        this.textListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                IconTextBinding binding = PaymentCardBinding3.this;
                // Reads the label's current text so each edit, including a deletion, is copied
                // into the item.
                String text = TextViewBindingAdapter.getTextString(binding.labelText);
                ImageTextItem item = binding.mItem;
                // With no item bound the edit is not stored anywhere.
                if(item != null) {
                    item.setText(text);
                }
            }
        };
        // All bits are set until invalidateAll narrows them to bit 2 and schedules the first pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)objects[0]).setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a concurrent setItem set a new bit for another pass
            // instead of being lost.
            this.mDirtyFlags = 0L;
        }

        String text = null;
        ImageTextItem item = this.mItem;
        // Mask 3 means a new item (bit 1) or a full invalidate (bit 2); with no item the label is
        // cleared to null.
        long changed = dirtyFlags & 3;
        if(changed != 0L && item != null) {
            text = item.getText();
        }

        if(changed != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // text that came from the watcher is not pushed back into the label.
            TextViewBindingAdapter.setText(this.labelText, text);
        }

        // The watcher is installed only on a full invalidate; the null arguments mean no before,
        // on or after callbacks, only the inverse listener.
        if((dirtyFlags & 2) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.labelText, null, null, null, this.textListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = false;
            // True while any dirty bit is set.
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
        // No observables are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 274 is handled; other ids return false so the caller knows the variable is not
        // this layout's.
        if(274 == variableId) {
            this.setItem(((ImageTextItem)variable));
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setItem(@Nullable ImageTextItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(274);
        // The label changes only in the scheduled executeBindings pass.
        super.requestRebind();
    }
}
