/*
 * Binds the pay_card_fragment layout and passes its located views up to PagerDotsBinding. Beyond
 * wiring views, it does no data binding: setVariable accepts two variable ids but stores neither
 * value, the setView and setViewModel overrides are empty, and executeBindings only clears the
 * dirty flags. The constructor still runs mapBindings over a 24-slot array and ends with
 * invalidateAll. Because of that, hasPendingBindings reports true until the first executeBindings
 * pass.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.PayCardFragment;

import app.paycard.viewmodel.PayCardViewModel;

public final class PayCardFragmentBinding extends PagerDotsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_recent_transaction_view, 2);
        // The scrollView id is read from the androidx.biometric R class rather than the app's R
        // class used by the other entries.
        sViewsWithIds.put(androidx.biometric.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.guideline_begin, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.rv_rapidCards, 6);
        sViewsWithIds.put(R.id.layout_slider_indicator, 7);
        sViewsWithIds.put(R.id.guideline_center, 8);
        sViewsWithIds.put(R.id.txt_last_month_fee, 9);
        sViewsWithIds.put(R.id.txt_year_to_date_fee, 10);
        sViewsWithIds.put(R.id.fee_more, 11);
        sViewsWithIds.put(R.id.txt_last_month_fee_amt, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.view_divider, 14);
        sViewsWithIds.put(R.id.guideline, 15);
        sViewsWithIds.put(R.id.txt_recent_transactions, 16);
        sViewsWithIds.put(R.id.txt_see_all_transactions, 17);
        sViewsWithIds.put(R.id.rv_rapid_transactions, 18);
        sViewsWithIds.put(R.id.loadingPanel, 19);
        sViewsWithIds.put(R.id.activate_card, 20);
        sViewsWithIds.put(R.id.txt_activate_card, 21);
        sViewsWithIds.put(R.id.txt_activate, 22);
        sViewsWithIds.put(R.id.txt_view_monthly_summary, 23);
    }

    /**
     * Inflates through DataBindingUtil, which builds this class for the layout and returns it
     * typed by inference.
     */
    public static PayCardFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.pay_card_fragment, root, attachToRoot);
    }

    public PayCardFragmentBinding(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    private PayCardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots 0 and 1 are views tagged in the layout; the rest are filled by id through
        // sViewsWithIds, so bindings[20] is activate_card and bindings[19] is loadingPanel.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.belrarix.rapidpay.core.component.DotPageIndicator) bindings[7]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            );
        // The tags on the two tagged views (slots 1 and 0) are cleared once they have been mapped.
        this.topLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; after construction, this and 0 are the only values
                // the flags take, since setVariable sets no bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Both recognized ids return true with the value only cast; a value of the wrong type
            // throws ClassCastException, while null passes the cast.
            if (176 == variableId) {
                // the variable is only type-checked, nothing is bound to it
                PayCardFragment view = (PayCardFragment) variable;
            }
            else if (182 == variableId) {
                PayCardViewModel viewModel = (PayCardViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setView() {}

    @Override
    public final void setViewModel() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no bindings to apply, clearing the flags is all a pass does; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flags; 0x4L marks a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
