/*
 * Binds the transfer confirmation screen. mapBindings fills twenty slots, the base binding
 * receives the fee container and several label and value views, and a single done handler sends
 * clicks to the transfer screen through the current fragment. setVariable stores only the fragment
 * (272); 271 and 273 are cast and dropped. dirtyFlags is guarded by the binding's lock, and only
 * bit 8 attaches the listener.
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
import androidx.databinding.ViewDataBinding;
import androidx.navigation.ActionOnlyNavDirections;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.transfer.TransferConfirmationFragment;

import java.util.Objects;

import app.databinding.callback.ClickHandler;
import savings.viewmodel.TransferViewModel;
import app.transfer.model.SavingsTransferResult;

public final class TransferSuccessBinding extends TransferSuccessBindingBase implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final ClickHandler doneListener;
    public long dirtyFlags;

    public TransferSuccessBinding(@NonNull View v, @Nullable DataBindingComponent component) {
        // Slots 2 to 19 come from sViewsWithIds. Slots 0 and 1 are not listed and are found by
        // their tags.
        this(component, v, ViewDataBinding.mapBindings(component, v, 20, null, sViewsWithIds));
    }

    private TransferSuccessBinding(DataBindingComponent component, View view, Object[] objects) {
        // Indices follow sViewsWithIds: objects[12] is fee_detail_view, objects[7] is txt_from_val
        // and objects[16] is txt_total_amt_val.
        super(component, view, (ConstraintLayout) objects[12], (ImageView) objects[1], (TextView) objects[10], (TextView) objects[11], (TextView) objects[17], (TextView) objects[18], (TextView) objects[14], (TextView) objects[7], (TextView) objects[9], (TextView) objects[16]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        this.doneButton.setTag(null);
        this.setRootTag(view);
        // Created before invalidateAll, so the handler exists before executeBindings attaches it.
        this.doneListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void onRebind() {

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void onClick(int id) {
        // The id is ignored because one handler exists. With a fragment set, every click follows
        // action_confirmation_to_transfer; without one, nothing happens.
        NavigationFragment fragment;
        boolean notEmpty;
        fragment = this.fragment;
        notEmpty = Objects.nonNull(fragment);
        if (notEmpty) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_confirmation_to_transfer);
            fragment.navigateTo(directions);
        }
    }

    @Override
    public void setFragment(@Nullable TransferConfirmationFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Sets bit 2 and announces property 272, but executeBindings checks only bit 8. A new
            // fragment takes effect because onClick reads the field.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(272);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean var = true;
        // Returns true for 271, 272 and 273 and false otherwise. A wrong type throws
        // ClassCastException in the cast.
        if (271 == variableId) {
            SavingsTransferResult result = (SavingsTransferResult) variable;
        } else if (272 == variableId) {
            this.setFragment((TransferConfirmationFragment) variable);
        } else if (273 == variableId) {
            TransferViewModel viewModel = (TransferViewModel) variable;
        } else {
            var = false;
        }

        return var;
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
            // Replaces all bits with 8, the one bit executeBindings acts on.
            this.dirtyFlags = 8L;
        }

        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Trace: after construction flags is 8, so doneListener is attached. A later setFragment
        // leaves 2, 2 & 8 is 0, and the listener stays as it was.
        if ((flags & 8L) != 0L) {
            this.doneButton.setOnClickListener(this.doneListener);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 2);
        sViewsWithIds.put(R.id.guideline_end, 3);
        sViewsWithIds.put(R.id.txt_success, 4);
        sViewsWithIds.put(R.id.view_hr1, 5);
        sViewsWithIds.put(R.id.txt_from, 6);
        sViewsWithIds.put(R.id.txt_from_val, 7);
        sViewsWithIds.put(R.id.txt_to, 8);
        sViewsWithIds.put(R.id.txt_to_val, 9);
        sViewsWithIds.put(R.id.txt_amount, 10);
        sViewsWithIds.put(R.id.txt_amount_val, 11);
        sViewsWithIds.put(R.id.fee_detail_view, 12);
        sViewsWithIds.put(R.id.txt_fee, 13);
        sViewsWithIds.put(R.id.txt_fee_val, 14);
        sViewsWithIds.put(R.id.txt_total_amount, 15);
        sViewsWithIds.put(R.id.txt_total_amt_val, 16);
        sViewsWithIds.put(R.id.txt_desc, 17);
        sViewsWithIds.put(R.id.txt_desc_val, 18);
        sViewsWithIds.put(R.id.textView7, 19);
    }
}
