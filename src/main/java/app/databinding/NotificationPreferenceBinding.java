/*
 * Concrete binding for a notification-preference screen: a nested scroll view around a constraint
 * layout that holds three included layouts, a recycler list and a service label. Each include is
 * itself a binding. The constructor registers all three as contained bindings, and the lifecycle,
 * invalidate, pending-check and execute calls are forwarded to them after this binding handles its
 * own flags. Changes reported by the includes arrive through onFieldChange and set one dirty bit
 * per include. executeBindings clears those bits and runs the includes, updating no views of its
 * own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.notificationpreferences.NotificationPreferenceFragment;
import screen.notificationpreferences.viewmodel.NotificationPreferenceViewModel;

public final class NotificationPreferenceBinding extends ScrollListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        // The includes live inside slot 1, the content layout. The same item layout is used twice,
        // so slots 3 and 4 get separate bindings of one type.
        sIncludes.setIncludes(1, new String[]{"company_layout", "ondemand_notification_item", "ondemand_notification_item"}, new int[]{2, 3, 4}, new int[]{R.layout.company_layout, R.layout.ondemand_notification_item, R.layout.ondemand_notification_item});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.guideline_begin, 5);
        sViewIds.put(R.id.guideline_end, 6);
        sViewIds.put(R.id.notificationTypes, 7);
        sViewIds.put(R.id.txt_service, 8);
        sViewIds.put(R.id.view, 9);
        sViewIds.put(R.id.txt_notification_service, 10);
    }

    private NotificationPreferenceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (PasswordFormBinding) bindings[4], (PasswordFormBinding) bindings[3], (AutoCompleteInputBinding) bindings[2], (ConstraintLayout) bindings[1], (RecyclerView) bindings[7], (NestedScrollView) bindings[0], (TextView) bindings[10]);
        this.dirtyFlags = -1L;
        // Views without a bound field are still type-checked.
        Guideline guidelineBegin = (Guideline) bindings[5];
        Guideline guidelineEnd = (Guideline) bindings[6];
        ConstraintLayout serviceLayout = (ConstraintLayout) bindings[8];
        View divider = (View) bindings[9];
        // Registering each include as contained ties its rebind requests to this binding.
        this.setContainedBinding(this.topButton);
        this.setContainedBinding(this.bottomButton);
        this.setContainedBinding(this.headerView);
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public NotificationPreferenceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }

    /**
     * Field 0 from local field 1 sets dirty bit 2; any other field id is ignored and returns
     * false.
     */
    public final boolean onLayoutOneChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same rule for local field 2, which sets bit 4.
     */
    public final boolean onLayoutTwoChanged(int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.bottomButton);
        ViewDataBinding.executeBindingsOn(this.topButton);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. The includes are queried
            // outside it, and the first one with pending work ends the check with true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.headerView.hasPendingBindings()) {
            return true;
        } else if (this.bottomButton.hasPendingBindings()) {
            return true;
        } else {
            return this.topButton.hasPendingBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 32 is the bit this method sets, kept apart from bits 1, 2 and 4 used by
            // onFieldChange. All three includes are invalidated as well before one rebind is
            // requested.
            this.dirtyFlags = 32L;
        }

        this.headerView.invalidateAll();
        this.bottomButton.invalidateAll();
        this.topButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Example: an include in local field 2 reporting field 0 sets bit 4, leaving dirtyFlags at
        // 36 after an earlier invalidateAll set 32. Local field 0 is handled inline and sets bit
        // 1.
        switch(localFieldId) {
            case 0: {
                PasswordFormBinding binding = (PasswordFormBinding) object;
                changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                break;
            }
            case 1: {
                PasswordFormBinding binding = (PasswordFormBinding) object;
                changed = this.onLayoutOneChanged(fieldId);
                break;
            }
            case 2: {
                AutoCompleteInputBinding binding = (AutoCompleteInputBinding) object;
                changed = this.onLayoutTwoChanged(fieldId);
                break;
            }
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Passed on so the includes observe live data against the same owner as this binding.
        super.setLifecycleOwner(owner);
        this.headerView.setLifecycleOwner(owner);
        this.bottomButton.setLifecycleOwner(owner);
        this.topButton.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Ids 154 and 153 are claimed; a non-null value of the wrong type throws
        // ClassCastException.
        if (154 == variableId) {
            NotificationPreferenceViewModel viewModel = (NotificationPreferenceViewModel)variable;
            handled = true;
        } else if (153 == variableId) {
            NotificationPreferenceFragment fragment = (NotificationPreferenceFragment)variable;
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void showEmptyState() {
    }

    @Override
    public final void onRefresh() {
    }
}
