/*
 * Shows a Payee's name in a single text view. setPayee, reached directly or through setVariable
 * with id 185, stores the payee, raises dirty bit 0x1, notifies observers and schedules a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings reads the name under either bit and writes
 * it to nameText.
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

import com.belrarix.rapidpay.screen.billpay.model.Payee;

public final class PayeeBindingImpl extends PayeeBinding {

    public PayeeBindingImpl(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PayeeBindingImpl(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (185 == variableId) {
            setPayee((Payee) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayee(@Nullable Payee Payee) {
        this.payee = Payee;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding hear that property 185 changed.
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a setPayee during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        String payeeName = null;
        Payee payee = this.payee;

        // The 0x3 mask covers both bits. Right after construction the flags are 0x2, so the text
        // is written from a still-null payee and payeeName stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (payee != null) {
                    // read payee.name
                    payeeName = payee.getPayeeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, payeeName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
