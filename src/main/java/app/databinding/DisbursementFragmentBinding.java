/*
 * Binds the disbursement screen layout to its fragment and turns a tap on the root layout into
 * navigation to the account-type destination. setFragment stores the fragment and sets bit 0x1.
 * executeBindings does only one thing: on a full rebind (bit 0x4) it attaches a single
 * ClickHandler to the view held in rootLayout, and invalidateAll in the constructor requests that
 * full rebind. The handler calls back into onClick, which reads the fragment at tap time. A
 * fragment set after the listener is attached is therefore still the one that navigates.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.NavigationFragment;
import com.belrarix.rapidpay.screen.disbursement.DisbursementFragment;
import app.databinding.callback.ClickHandler;
import app.disbursement.viewmodel.DisbursementViewModel;

public final class DisbursementFragmentBinding extends DisbursementBinding implements ClickHandler.ClickCallback {

    /**
     * Maps unbound view ids to slots in the bindings array. Slots 0 and 1, the root RelativeLayout
     * and a ConstraintLayout, are not listed because those views are found by their tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        // This key comes from the androidx.biometric R class instead of the app's own R class;
        // only its integer value is used as the map key.
        sViewsWithIds.put(androidx.biometric.R.id.scrollView, 3);
        sViewsWithIds.put(R.id.disbursement_fragment_root, 4);
        sViewsWithIds.put(R.id.guideline_begin, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.guideline_center, 7);
        sViewsWithIds.put(R.id.cv_company_icon, 8);
        sViewsWithIds.put(R.id.company_icon, 9);
        sViewsWithIds.put(R.id.txt_cardtype, 10);
        sViewsWithIds.put(R.id.edt_cardtype, 11);
        sViewsWithIds.put(R.id.layout_primary, 12);
        sViewsWithIds.put(R.id.img_primary, 13);
        sViewsWithIds.put(R.id.txt_primary, 14);
        sViewsWithIds.put(R.id.txt_pay, 15);
        sViewsWithIds.put(R.id.rv_payoutTypes, 16);
        sViewsWithIds.put(R.id.view_divider, 17);
        sViewsWithIds.put(R.id.textView, 18);
        sViewsWithIds.put(R.id.img_settings, 19);
        sViewsWithIds.put(R.id.txt_setting_name, 20);
        sViewsWithIds.put(R.id.img_next, 21);
    }

    // 0x1: fragment changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final ClickHandler mCallback;

    public DisbursementFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 22 is the size of the bindings array, which covers slots 0 through 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private DisbursementFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, slot 1 comes first and slot 0 fourth.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[1], (AutoCompleteTextView) bindings[11], (ImageView) bindings[13], (RelativeLayout) bindings[0], (RecyclerView) bindings[16], (SwipeRefreshLayout) bindings[2], (TextView) bindings[14]
        );
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        setRootTag(root);
        // A single handler is built once, with this binding as the callback and 1 as its source
        // id, and is reused on every full rebind.
        mCallback = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is the bit executeBindings tests before it attaches the listener.
            mDirtyFlags = 4;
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
        // 102 is the id of the fragment variable.
        if (102 == variableId) {
            setFragment((DisbursementFragment) variable);
        }
        else if (104 == variableId) {
            DisbursementViewModel viewModel = (DisbursementViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable DisbursementFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit, so the listener is still attached if the
            // fragment arrives before the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the fragment property changed.
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final void executeAction() {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock so bits set during this pass start a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind touches the view. A fragment change (bit 0x1) needs no view work,
        // because onClick reads mFragment when the tap happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId ) {
        // localize variables for thread safety
        NavigationFragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        // A tap before any fragment is set does nothing.
        if (fragmentJavaLangObjectNull) {
            // ActionOnlyNavDirections carries only the action id and no arguments.
            fragment.navigateTo(new ActionOnlyNavDirections(R.id.action_homeFragment_to_accountType));
        }
    }
}
