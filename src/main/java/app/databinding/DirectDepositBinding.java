/*
 * Binds the direct-deposit layout, which embeds a RecipientAccountInfoBinding through an include
 * and binds no variables of its own. Its own work is keeping the included binding in step.
 * Invalidation, pending checks, execution and the lifecycle owner are all forwarded to
 * recipientAccountInfo. Variables passed to setVariable are accepted but not stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment;
import app.directdeposit2.DirectDepositViewModel;

public final class DirectDepositBinding extends DirectDepositBindingBase {

    /**
     * Eight slots cover the whole layout, including the included binding in slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);

    @Nullable
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    static
    {
        // The include sits inside the view at slot 1 and fills slot 3 with the
        // rapid_card_detail_view layout (its binding is RecipientAccountInfoBinding).
        includedLayouts.setIncludes(1, new String[] {"rapid_card_detail_view"}, new int[] {3},
                new int[] {R.layout.rapid_card_detail_view});
        // Views found by id take slots 2 and 4 to 7. Slots 0, 1 and 3 are the root, the content
        // layout and the include.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_pay_card, 2);
        viewIds.put(R.id.guideline_begin, 4);
        viewIds.put(R.id.guideline_end, 5);
        viewIds.put(R.id.divider, 6);
        viewIds.put(R.id.rv_dd_account_info, 7);
    }

    public DirectDepositBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private DirectDepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a binding object rather than a view because it comes from the include,
        // hence the cast to RecipientAccountInfoBinding.
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (View) bindings[2], (RecyclerView) bindings[7],
                (RecipientAccountInfoBinding) bindings[3]);
        View divider = (View) bindings[6];
        Guideline guidelineBegin = (Guideline) bindings[4];
        Guideline guidelineEnd = (Guideline) bindings[5];
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the child
        // are routed through this binding.
        setContainedBinding(this.recipientAccountInfo);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The pass does not test any bits. It always runs the included binding's pending work,
        // since that is the only work this layout has.
        ViewDataBinding.executeBindingsOn(this.recipientAccountInfo);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers waiting on this
        // binding also wait on the child.
        if (recipientAccountInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 marks the full invalidation here, and the child is invalidated too, so both
            // rebind from scratch.
            dirtyFlags = 0x8L;
        }

        recipientAccountInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object data) {
        switch(variableId) {
            case 99: {
                // Both known ids are accepted without keeping the value; any other id returns
                // false.
                DirectDepositFragment fragment = (DirectDepositFragment) data;
                return true;
            }
            case 101: {
                DirectDepositViewModel viewModel = (DirectDepositViewModel) data;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes its LiveData under the same lifecycle as this
        // one.
        this.recipientAccountInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included binding. A fieldId 0 change there sets 0x1, which
                // executeBindings does not test; it only leaves the binding pending until the next
                // pass runs the child.
                return onChangeRecipientAccountInfo((RecipientAccountInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRecipientAccountInfo(RecipientAccountInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // The fragment is not bound by this layout.
    @Override
    public final void setFragment() {}

    // The view model is not bound by this layout.
    @Override
    public final void setViewModel() {}
}
