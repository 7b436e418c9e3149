/*
 * Shows four fee figures from one nullable CardItemModel, each formatted through a string
 * resource: the transfer fee with transfer_fees, and the disbursement, on-demand and total fees
 * with dollar_amount. setSummary stores the model, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock, and when
 * either bit is set it formats all four strings and sets them. No listeners feed edits back, and
 * onFieldChange always returns false, so data moves only from the model to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;

import app.model3.CardItemModel;

public final class TransferFeesBinding extends TransferFeesBindingBase {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views without expressions to slots 5 to 14 of the 15-entry array; slots 0 to
        // 4 are the root layout and the four bound fee text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.close_icon, 7);
        sViewsWithIds.put(R.id.txt_disbursement, 8);
        sViewsWithIds.put(R.id.txt_onDemand, 9);
        sViewsWithIds.put(R.id.group_disbursement_fee, 10);
        sViewsWithIds.put(R.id.view_hr, 11);
        sViewsWithIds.put(R.id.feeCap, 12);
        sViewsWithIds.put(R.id.txt_total, 13);
        sViewsWithIds.put(R.id.txt_onDemandFeeCap, 14);
    }

    // 0x1: summary changed, 0x2: everything invalidated
    public long mDirtyFlags = -1L;
    public TransferFeesBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slots 7, 8, 9, 10 and 14 reach the base constructor along with the four bound text
        // views, while slots 5, 6, 11, 12 and 13 are found but not passed on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private TransferFeesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags left on the bound views, and setRootTag links the root to this
        // binding before invalidateAll schedules the first bind.
        this.disbursementFeeText.setTag(null);
        this.transferFeesText.setTag(null);
        this.onDemandFeeText.setTag(null);
        this.totalFeeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces both the initial -1 and any pending 0x1, and either bit
                // alone refreshes all four views.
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
        // caller knows the value was not taken.
        if (117 == variableId) {
            setSummary((CardItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable CardItemModel Summary) {
        this.summary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change under the same id setVariable accepts, before the rebind is
        // requested.
        notifyPropertyChanged(117);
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
            // Taking and zeroing the flags inside the lock means a setSummary arriving mid-pass
            // sets a new bit and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardItemModel summary = this.summary;
        java.lang.String summaryDisbursementFee = null;
        java.lang.String summaryTotalFee = null;
        java.lang.String summaryTransferFee = null;
        java.lang.String summaryOnDemandFee = null;
        java.lang.String disbursementFeeTextString = null;
        java.lang.String transferFeesTextString = null;
        java.lang.String onDemandFeeTextString = null;
        java.lang.String totalFeeTextString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null summary the getters are skipped, and each getString below still runs
                // with a null argument.
                if (summary != null) {
                    // read summary.disbursementFee
                    summaryDisbursementFee = summary.getDisbursementFee();
                    // read summary.totalFee
                    summaryTotalFee = summary.getTotalFee();
                    // read summary.transferFee
                    summaryTransferFee = summary.getTransferFee();
                    // read summary.onDemandFee
                    summaryOnDemandFee = summary.getOnDemandFee();
                }

                // Each figure is formatted with the Resources of the view it will fill; the three
                // plain amounts share dollar_amount, so a total of "4.99" and an on-demand fee of
                // "1.50" go through the same template.
                transferFeesTextString = this.transferFeesText.getResources().getString(R.string.transfer_fees, summaryTransferFee);
                totalFeeTextString = this.totalFeeText.getResources().getString(R.string.dollar_amount, summaryTotalFee);
                onDemandFeeTextString = this.onDemandFeeText.getResources().getString(R.string.dollar_amount, summaryOnDemandFee);
                disbursementFeeTextString = this.disbursementFeeText.getResources().getString(R.string.dollar_amount, summaryDisbursementFee);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four texts are set together whenever either dirty bit was taken, so the views
            // never show a mix of old and new fees.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disbursementFeeText, disbursementFeeTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferFeesText, transferFeesTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onDemandFeeText, onDemandFeeTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFeeText, totalFeeTextString);
        }
    }
}
