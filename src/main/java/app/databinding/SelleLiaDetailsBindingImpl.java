/*
 * Binds a bottom-sheet details layout whose only live behaviour is a close icon that dismisses the
 * hosting fragment. A ClickHandler created in the constructor is attached to the icon on a full
 * invalidation. onClick reads the current fragment at click time, so setting a new fragment needs
 * no view rebinding. The view model variable is accepted but not bound, and no data is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.callback.ClickHandler;
import screen.claimcodes.viewmodel.ClaimCodeDetailsViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.sellelia.SelleLiaDetailsFragment;

public final class SelleLiaDetailsBindingImpl extends SelleLiaDetailsBinding implements ClickHandler.ClickCallback {

    /**
     * Slots 0 and 1, the root ScrollView and the close icon, are absent here; ids take slots 2 to
     * 9.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Bit 0x2 records a new fragment and 0x4 a full invalidation; only 0x4 leads to view work.
     */
    public long dirtyFlags = -1L;

    /**
     * Created once with source id 1 and reused each time the icon's listener is set.
     */
    @Nullable
    public final ClickHandler clickListener;

    static
    {
        viewIds.put(R.id.guideline_begin, 2);
        viewIds.put(R.id.guideline_end, 3);
        viewIds.put(R.id.barcode_info, 4);
        viewIds.put(R.id.claim_code, 5);
        viewIds.put(R.id.rv_barcode_details_view, 6);
        viewIds.put(R.id.txt_status, 7);
        viewIds.put(R.id.txt_status_type, 8);
        viewIds.put(R.id.txt_claim_code, 9);
    }

    public SelleLiaDetailsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIds));
    }

    private SelleLiaDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[1],
                (RecyclerView) bindings[6], (ScrollView) bindings[0], (TextView) bindings[8]);
        Guideline guidelineBegin = (Guideline) bindings[2];
        Guideline guidelineEnd = (Guideline) bindings[3];
        TextView claimCodeText = (TextView) bindings[9];
        TextView statusText = (TextView) bindings[7];
        this.closeIcon.setTag(null);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Source id 1 comes back to onClick, which ignores it because the close icon is its only
        // bound clickable view.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Read at click time; a null fragment makes the click do nothing.
        BottomSheetDialogFragment fragment = this.mFragment;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    @Override
    public final void setFragment(@Nullable SelleLiaDetailsFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // executeBindings never tests 0x2; the fragment matters only when onClick runs.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation (0x4) sets the listener; the handler forwards each click to
        // onClick.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeIcon.setOnClickListener(this.clickListener);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object data) {
        switch(variableId) {
            case 84: {
                // Id 84 is accepted without keeping the value, just as setViewModel stores
                // nothing.
                ClaimCodeDetailsViewModel claimCodeDetailsViewModel = (ClaimCodeDetailsViewModel) data;
                return true;
            }
            case 83: {
                setFragment((SelleLiaDetailsFragment) data);
                return true;
            }
        }
        return false;
    }

    // The view model is not bound by this layout.
    @Override
    public final void setViewModel(@Nullable ClaimCodeDetailsViewModel viewModel) {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so there are no local field ids to handle.
        switch (localFieldId) {
        }
        return false;
    }
}
