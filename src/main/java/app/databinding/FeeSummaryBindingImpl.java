/*
 * Fills a fee summary card from one AccountType object. setSummary stores the object and sets a
 * dirty bit, and the data-binding framework later calls executeBindings, which reads seven string
 * getters and writes them into nine text views. dirtyFlags uses two bits: 0x1 for a new summary
 * and 0x2 for invalidateAll. Setters and executeBindings read and change these bits under the same
 * lock. No observable fields are watched, so the views change only after setSummary or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.AccountType;

import com.belrarix.rapidpay.R;

public final class FeeSummaryBindingImpl extends FeeSummaryBinding {

    /**
     * Gives views that have no binding expression their slots, 10 to 23, in the array filled by
     * mapBindings. Slots below 10 are filled from the binding tags in the layout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.img_selected, 10);
        viewIdMap.put(R.id.on_demand_fee_table, 11);
        viewIdMap.put(R.id.wage_feeTable, 12);
        viewIdMap.put(R.id.txt_disbursement_fee, 13);
        viewIdMap.put(R.id.txt_on_demand_disbursement_fee, 14);
        viewIdMap.put(R.id.txt_on_demand_fee, 15);
        viewIdMap.put(R.id.total_fee_main, 16);
        viewIdMap.put(R.id.txt_wages_total_fee, 17);
        viewIdMap.put(R.id.tips_feeTable, 18);
        viewIdMap.put(R.id.txt_tip_fee, 19);
        viewIdMap.put(R.id.txt_on_demand_disbursement_tip_fee, 20);
        viewIdMap.put(R.id.txt_OnDemand_tip_fee, 21);
        viewIdMap.put(R.id.total_tip_fee_main, 22);
        viewIdMap.put(R.id.txt_tips_total_fee, 23);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    public long dirtyFlags = -1;

    public FeeSummaryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Asks for 24 slots, one more than the highest index used (23), so every mapped view fits
        // in the array.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdMap));
    }

    private FeeSummaryBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[22]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[3]
                , (TextView) bindings[20]
                , (TextView) bindings[7]
                , (TextView) bindings[15]
                , (TextView) bindings[4]
                , (TextView) bindings[21]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[12]
        );
        ((CardView) bindings[0]).setTag(null);
        // Clears the binding tags left on the nine bound text views; the root card's tag is
        // cleared just before.
        this.disbursementFeeText.setTag(null);
        this.onDemandDisbursementTipFeeText.setTag(null);
        this.disbursementTipFeeText.setTag(null);
        this.onDemandFeeText.setTag(null);
        this.onDemandTipFeeText.setTag(null);
        this.accountTypeText.setTag(null);
        this.tipFeeText.setTag(null);
        this.onDemandTipFeeTotalText.setTag(null);
        this.onDemandFeeTotalText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass writes all nine views, even
        // while no summary is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this layout observes no fields, so no field notice ever schedules a rebind
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean accountType_29 = true;
        // Only variable id 4 is accepted; any other id returns false to report that the variable
        // was not taken. A value that is not an AccountType makes the cast throw
        // ClassCastException.
        if (4 == variableId) {
            setSummary((AccountType) variable);
        } else {
            accountType_29 = false;
        }
        return accountType_29;
    }

    @Override
    public void setSummary(@Nullable AccountType Summary) {
        this.summary = Summary;
        synchronized (this) {
            // Bit 0x1 records the new summary; the rebind request below lets the framework run
            // executeBindings later instead of writing the views now.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setSummary arriving during this
            // pass sets a new bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String summaryOnDemandDisbursementTipFee = null;
        AccountType Summary = this.summary;
        java.lang.String summaryDisbursementFee = null;
        java.lang.String summaryAccountType = null;
        java.lang.String summaryDisbursementTipFee = null;
        java.lang.String summaryTipFee = null;
        java.lang.String summaryOnDemandTipFee = null;
        java.lang.String summaryOnDemandFee = null;

        // Mask 0x3 covers both a new summary and invalidateAll. For example, after setSummary the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the getters run. A null summary leaves all seven
        // strings null, and each view receives null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (Summary != null) {
                    summaryOnDemandDisbursementTipFee = Summary.getOnDemandDisbursementTipFee();
                    summaryDisbursementFee = Summary.getDisbursementFee();
                    summaryAccountType = Summary.getAccountType();
                    summaryDisbursementTipFee = Summary.getDisbursementTipFee();
                    summaryTipFee = Summary.getOnDemandDisbursementFee();
                    summaryOnDemandTipFee = Summary.getOnDemandTipFee();
                    summaryOnDemandFee = Summary.getOnDemandFee();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.disbursementFeeText, summaryDisbursementFee);
            TextViewBindingAdapter.setText(this.onDemandDisbursementTipFeeText, summaryOnDemandDisbursementTipFee);
            TextViewBindingAdapter.setText(this.disbursementTipFeeText, summaryDisbursementTipFee);
            TextViewBindingAdapter.setText(this.onDemandFeeText, summaryOnDemandFee);
            TextViewBindingAdapter.setText(this.onDemandTipFeeText, summaryOnDemandTipFee);
            TextViewBindingAdapter.setText(this.accountTypeText, summaryAccountType);
            TextViewBindingAdapter.setText(this.tipFeeText, summaryTipFee);
            // The on-demand tip fee and on-demand fee strings each fill two views, so each pair
            // always shows the same text.
            TextViewBindingAdapter.setText(this.onDemandTipFeeTotalText, summaryOnDemandTipFee);
            TextViewBindingAdapter.setText(this.onDemandFeeTotalText, summaryOnDemandFee);
        }
    }
}
