/*
 * Binds an alert-settings screen whose layout nests three included child bindings. The constructor
 * maps 21 slots from the layout once, passes them to the superclass, registers the includes as
 * contained bindings and invalidates everything. Changes reported by the includes set bits in
 * dirtyFlags under the instance lock, and executeBindings clears those bits before running each
 * child. invalidateAll, hasPendingBindings and setLifecycleOwner forward to the same three
 * children, so a new include has to be added to each of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.alert.AlertFragment;

import app.alert.viewmodel.AlertSettingsViewModel;

public final class AlertSettingsBinding extends AlertFragmentBinding
{
    @Nullable public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts with every bit set, so the binding reads as pending until the first pass clears it.
     */
    public long dirtyFlags = -1L;

    @Override public final void executeBindings() {
        // Own flags are cleared before the children run, so a change that arrives while they
        // execute sets a bit again and stays pending for the next pass.
        synchronized(this){ dirtyFlags = 0L; }
        ViewDataBinding.executeBindingsOn(this.recipientInfo);
        ViewDataBinding.executeBindingsOn(this.lowBalView);
        ViewDataBinding.executeBindingsOn(this.accountDebitView);
    }

    @Override public final boolean hasPendingBindings(){
        // Own bits are checked under the lock; the children are then asked in turn, and the first
        // one with pending work makes the answer true.
        synchronized(this){ if(dirtyFlags != 0L){ return true; } }
        if(recipientInfo.hasPendingBindings()){ return true; }
        if(lowBalView.hasPendingBindings()){ return true; }
        if(accountDebitView.hasPendingBindings()){ return true; }
        return false;
    }

    @Override public final void invalidateAll(){
        // Bit value 32 is not set by any field change, so the flags stay nonzero after a full
        // invalidate; a later change ORs in 1, 2 or 4, e.g. 32 | 2 = 34.
        synchronized(this){ dirtyFlags = 32L; }
        recipientInfo.invalidateAll();
        lowBalView.invalidateAll();
        accountDebitView.invalidateAll();
        requestRebind();
    }

    public AlertSettingsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Slots 0–2 are the tagged layouts and 3–5 the includes, while the ids in VIEW_ID_MAP fill
        // slots 6–20, hence an array of 21.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, INCLUDES, VIEW_ID_MAP));
    }

    // Receives the views and included bindings mapped once from the layout's tags
    private AlertSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (AlertAmountBinding) bindings[5],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[8],
                (ConstraintLayout) bindings[14],
                (AlertAmountBinding) bindings[4],
                (RecyclerView) bindings[12],
                (RecyclerView) bindings[16],
                (NestedScrollView) bindings[0],
                (RecipientAccountInfoBinding) bindings[3],
                (SwitchCompat) bindings[10],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[15],
                (TextView) bindings[13]);
        // The includes are registered as contained bindings and the tags of slots 0–2 are cleared
        // once mapBindings has used them; invalidateAll comes last so it reaches all three
        // registered children.
        setContainedBinding(accountDebitView);
        alertsLayout.setTag(null);
        recipientLayout.setTag(null);
        setContainedBinding(lowBalView);
        scrollView.setTag(null);
        setContainedBinding(recipientInfo);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reached for local field 1: only fieldId 0 sets bit value 2 and returns true, while
     * markRecipientInfoDirty(5) returns false with the flags unchanged.
     */
    public final boolean markRecipientInfoDirty(int localFieldId){
        if(localFieldId == 0){
            synchronized(this){ dirtyFlags |= 2L; }
            return true;
        }
        return false;
    }

    /**
     * Same rule for local field 2 with bit value 4: starting from 32, markSecondAlertDirty(0)
     * leaves 36.
     */
    public final boolean markSecondAlertDirty(int localFieldId){
        if(localFieldId == 0){
            synchronized(this){ dirtyFlags |= 4L; }
            return true;
        }
        return false;
    }

    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean result = false;
        // localFieldId is this binding's slot for each include: 0 and 2 are alert_with_threshold,
        // 1 is rapid_card_detail_view. Each sets its own bit: 1, 2 or 4.
        switch(localFieldId){
            // alert_with_threshold
            case 0:
                if(fieldId == 0){
                    synchronized(this){ dirtyFlags |= 1L; }
                    result = true;
                }
                break;
            // rapid_card_detail_view
            case 1:
                result = this.markRecipientInfoDirty(fieldId);
                break;
            // alert_with_threshold
            case 2:
                result = this.markSecondAlertDirty(fieldId);
                break;
        }
        return result;
    }

    @Override public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
    {
        // Each include gets the same owner as this binding, null included.
        super.setLifecycleOwner(lifecycleOwner);
        recipientInfo.setLifecycleOwner(lifecycleOwner);
        lowBalView.setLifecycleOwner(lifecycleOwner);
        accountDebitView.setLifecycleOwner(lifecycleOwner);
    }

    @Override public final boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Only ids 24 and 28 return true; a non-null value of the wrong type fails its cast with
        // ClassCastException, while null passes.
        if(24 == variableId){
            AlertFragment fragment = (AlertFragment) variable;
        }
        else if(28 == variableId){
            AlertSettingsViewModel viewModel = (AlertSettingsViewModel) variable;
        }
        else {
            return false;
        }
        return true;
    }

    @Override public final void bindFragment(){}

    @Override public final void bindViewModel(){}

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(21);
        // The view in slot 1 contains one include bound into slot 3; the view in slot 2 contains
        // two includes of the same layout, bound into slots 4 and 5.
        INCLUDES.setIncludes(1, new String[]{"rapid_card_detail_view"}, new int[]{3}, new int[]{R.layout.rapid_card_detail_view});
        INCLUDES.setIncludes(2, new String[]{"alert_with_threshold", "alert_with_threshold"}, new int[]{4, 5}, new int[]{R.layout.alert_with_threshold, R.layout.alert_with_threshold});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.guideline_begin, 6);
        VIEW_ID_MAP.put(R.id.guideline_end, 7);
        VIEW_ID_MAP.put(R.id.constraint_layout_select_all, 8);
        VIEW_ID_MAP.put(R.id.txt_select_all, 9);
        VIEW_ID_MAP.put(R.id.switch_select_all, 10);
        VIEW_ID_MAP.put(R.id.divider_1, 11);
        VIEW_ID_MAP.put(R.id.rv_alert, 12);
        VIEW_ID_MAP.put(R.id.txt_setup, 13);
        VIEW_ID_MAP.put(R.id.constraint_layout_setup, 14);
        VIEW_ID_MAP.put(R.id.txt_no_device, 15);
        VIEW_ID_MAP.put(R.id.rv_device, 16);
        VIEW_ID_MAP.put(R.id.linear_layout_dummy, 17);
        VIEW_ID_MAP.put(R.id.view, 18);
        VIEW_ID_MAP.put(R.id.txt_alerts_service, 19);
        VIEW_ID_MAP.put(R.id.txt_alert_feature_support, 20);
    }
}
