/*
 * Two-way binds a CardToSavings transfer type to a text view. executeBindings writes
 * getTransferType into titleText, and the inverse listener reads the text back into
 * setTransferType when the view reports an edit. setVariable with id 70 stores the model, sets
 * dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2, which also installs the text
 * watcher. The constructor calls invalidateAll, so the first executeBindings both fills the text
 * and attaches the watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belrarix.rapidpay.R;

import app.autotransfer2.CardToSavings;

public final class NotificationToggleBinding extends ViewModelTextBinding {
    @Nullable
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        // Slots 2 and 3 hold the toggle container and the switch; they are mapped but not kept,
        // while slot 1 is the bound text view.
        viewIndices.put(R.id.constraint_layout_toggle, 2);
        viewIndices.put(R.id.switch_notification, 3);
    }
    // Writes text edited in the view back into data.transferType.
    public final InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(titleText);
            CardToSavings dataTransferType = viewModel;
            if (dataTransferType != null) {
                dataTransferType.setTransferType(textString);
            }
        }
    };
    public long dirtyFlags = -1L;

    public NotificationToggleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndices));
    }

    // The views are looked up once and handed to the base binding.
    private NotificationToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            this.viewModel = (CardToSavings) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(70);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CardToSavings data = this.viewModel;
        // Mask 0x3 covers both a new model (0x1) and full invalidation (0x2), so either one
        // refreshes the text. With a null model the text is set to null.
        long dataDirty = dirtyFlags & 0x3L;
        String dataTransferType = dataDirty != 0 && data != null ? data.getTransferType() : null;

        if (dataDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, dataTransferType);
        }
        // Only full invalidation attaches the watcher, so replacing the model through setVariable
        // keeps the watcher already in place. The listener reads viewModel at change time, so it
        // follows the new model.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textWatcherListener);
        }
    }
}
