/*
 * Binds an AutoMainTransfer's autoTransferType both ways to valueText. setData, reached directly
 * or through setVariable with id 33, stores the object, sets dirty bit 0x1, notifies observers and
 * schedules a rebind; invalidateAll sets bit 0x2. executeBindings writes the type into valueText
 * under either bit. On bit 0x2 alone it attaches a text watcher whose listener writes edited text
 * back through setAutoTransferType.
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

import app.autotransfer2.AutoMainTransfer;

public final class TransferEditBinding extends AmountBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no expressions get slots 2 to 4; valueText in slot 1 is found by its
        // binding tag.
        sViewsWithIds.put(R.id.txt_add, 2);
        sViewsWithIds.put(R.id.transfer_logo, 3);
        sViewsWithIds.put(R.id.edt_icon, 4);
    }
    public TransferEditBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TransferEditBinding(View root, DataBindingComponent bindingComponent,
            Object[] bindings) {
        // Arguments follow the superclass order: the logo from slot 3, txt_add from 2 and
        // valueText from 1.
        super(bindingComponent, root,
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        valueText.setTag(null);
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
        if (33 == variableId) {
            setData((AutoMainTransfer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable AutoMainTransfer Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            mDirtyFlags = 0;
        }
        String dataAutoTransferType = null;
        // Read once into a local, so the whole pass uses one object.
        AutoMainTransfer data = TransferEditBinding.this.data;

        // For example, flags 0x1 after setData pass the 0x3 mask and copy the type; a null data
        // leaves it null for setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.autoTransferType
                    dataAutoTransferType = data.getAutoTransferType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, dataAutoTransferType);
        }
        // Only a full invalidation attaches the watcher, so setData does not re-attach it.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.valueText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
        }
    }
    // Listener Stub Implementations
    public final InverseBindingListener editTextListener = new InverseBindingListener() {
        // Reads valueText's current text and stores it as autoTransferType on the data object held
        // at that moment.
        @Override
        public void onChange() {
            // Inverse of data.autoTransferType
            String callbackArg_0 = TextViewBindingAdapter.getTextString(valueText);
            // localize variables for thread safety
            AutoMainTransfer data = TransferEditBinding.this.data;
            // Text changed while no data is set is dropped; writing back leaves mDirtyFlags
            // unchanged, so an edit does not schedule a rebind.
            boolean dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setAutoTransferType(callbackArg_0);
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
