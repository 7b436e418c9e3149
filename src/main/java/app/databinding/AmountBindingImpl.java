/*
 * Binds one nullable OnDemandInfo to four text views: a value, a subtitle, a detail string and a
 * title given as a string resource id. setAmount stores the object, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings later takes and
 * clears those bits under the instance lock. When either bit is set, it reads the getters once and
 * pushes every value to its view, so mDirtyFlags is the state these methods share.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

import payment.info.OnDemandInfo;

public final class AmountBindingImpl extends AmountBindingBase {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id, and each value is the slot that view
        // takes in the seven-entry array built by mapBindings; slots 0 to 4 hold the root and the
        // four bound text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_center, 5);
        sViewsWithIds.put(R.id.view_hr, 6);
    }

    // 0x1: amount changed, 0x2: everything invalidated
    public long mDirtyFlags = -1L;
    public AmountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 6 reaches the base constructor as a plain View, while slot 5 is found but not
        // passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private AmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[6]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tags the layout used to mark bound views leaves them free, and setRootTag
        // then links the root view to this binding.
        this.valueText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Schedules the first bind and replaces the initial -1 flags, so hasPendingBindings
        // reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, which costs nothing
                // because 0x2 alone makes executeBindings refresh every view.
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
        // Only this layout's one variable id is accepted; any other id returns false, so the
        // caller can tell the value was not taken.
        if (159 == variableId) {
            setAmount((OnDemandInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable OnDemandInfo Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a setAmount arriving during this pass
        // sets a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnDemandInfo amount = this.amount;
        java.lang.Integer amountTitleRes = null;
        java.lang.String amountValue = null;
        java.lang.String amountSubtitle = null;
        java.lang.String amountDetail = null;
        int androidxDatabindingViewDataBindingSafeUnboxAmountTitleRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null amount every local stays null, so the three text views receive null
                // and the title id falls back to 0 through safeUnbox.
                if (amount != null) {
                    // read amount.subtitle
                    amountSubtitle = amount.getSubtitle();
                    // read amount.detail
                    amountDetail = amount.getDate();
                    // read amount.value
                    amountValue = amount.getValue();
                    // read amount.titleRes
                    amountTitleRes = amount.getTitle();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(amount.titleRes)
                androidxDatabindingViewDataBindingSafeUnboxAmountTitleRes = androidx.databinding.ViewDataBinding.safeUnbox(amountTitleRes);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, amountValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, amountSubtitle);
            // The int overload treats the value as a string resource id rather than as text to
            // display.
            this.titleText.setText(androidxDatabindingViewDataBindingSafeUnboxAmountTitleRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, amountDetail);
        }
    }
}
