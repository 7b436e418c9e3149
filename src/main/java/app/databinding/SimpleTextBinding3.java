/*
 * Binds one DefaultPaymentTypes item to a single TextView. setItem stores the item and marks it
 * dirty, and executeBindings writes the item's paymentType into detailText. Bit 0x1 marks a new
 * item and 0x2 a full refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.payment.DefaultPaymentTypes;

public final class SimpleTextBinding3 extends ItemDetailBinding {

    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Two slots: 0 is the root ConstraintLayout and 1 the detail text. No include or id map is
     * needed.
     */
    public SimpleTextBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SimpleTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Both the root and the text view have their tags cleared, so View tags are free for other
        // code to use.
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, so the next pass rewrites the text whether or not
                // an item was set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setItem((DefaultPaymentTypes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable DefaultPaymentTypes Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Example: after construction the flags are 0x2, and setItem makes them 0x3. This pass
        // reads 0x3 and resets them to 0; since 0x3 & 0x3 is non-zero, the text is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DefaultPaymentTypes item = this.mItem;
        String itemPaymentType = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, itemPaymentType stays null and that null is passed to setText.
                if (item != null) {
                    // read item.paymentType
                    itemPaymentType = item.paymentType;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, itemPaymentType);
        }
    }
}
