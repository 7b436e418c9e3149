/*
 * Binds the rewards main screen: two buttons, two included sub-layouts and a RewardsMainViewModel
 * handed to the footer include. Dirty bits track the fragment (0x4), the view model (0x8), a full
 * rebind (0x10) and the two includes (0x1, 0x2). executeBindings sets listeners and resource
 * strings on a full rebind and the view model when it changes, then always runs the includes' own
 * passes. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to both includes
 * so they stay in step with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.component.DotPageIndicator;
import com.belrarix.rapidpay.screen.rewards.RewardsMainFragment;

import app.databinding.callback.ClickHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.rewards.OptInCbrFetcher;
import app.rewards.RewardsMainViewModel;

public final class RewardsMainBinding extends RewardsMainFragmentBinding implements ClickHandler.ClickCallback {

    /**
     * Declares the two includes in the 20-slot bindings array: the view in slot 1 hosts
     * rewards_opt_in_out_view bound into slot 6, and the view in slot 3 hosts no_cb_offers_view
     * bound into slot 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(20);
    /**
     * Maps ids of views without expressions to slots 7 to 19, the highest slot that fits the
     * 20-entry array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached to leftButton on a full rebind; source id 1 selects the opt-in branch of onClick.
     */
    @Nullable
    public final ClickHandler primaryClickListener;
    /**
     * Attached to rightButton; source id 2 selects the card branch of onClick.
     */
    @Nullable
    public final ClickHandler secondaryClickListener;

    static {
        sIncludes.setIncludes(1, new String[]{"rewards_opt_in_out_view"}, new int[]{6},
                new int[]{R.layout.rewards_opt_in_out_view});
        sIncludes.setIncludes(3, new String[]{"no_cb_offers_view"}, new int[]{5},
                new int[]{R.layout.no_cb_offers_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(androidx.biometric.R.id.scrollView, 7);
        sViewsWithIds.put(R.id.guideline_begin, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.rv_rapid_cards, 10);
        sViewsWithIds.put(R.id.layout_slider_indicator, 11);
        sViewsWithIds.put(R.id.rewards_marketing_content, 12);
        sViewsWithIds.put(R.id.marketing_content, 13);
        sViewsWithIds.put(R.id.marketing_content_notes, 14);
        sViewsWithIds.put(R.id.marketing_content_notes_2, 15);
        sViewsWithIds.put(R.id.group_marketing_content, 16);
        sViewsWithIds.put(R.id.rv_new_offer, 17);
        sViewsWithIds.put(R.id.loadingPanel, 18);
        sViewsWithIds.put(R.id.txt_error, 19);
    }

    public RewardsMainBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RewardsMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is cast to TextStringBinding and slot 6 to DetailBinding, matching the includes
        // in sIncludes; slot 3 is the ConstraintLayout that hosts the no_cb_offers_view include.
        super(bindingComponent, root
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[4]
            , (Group) bindings[16]
            , (TextStringBinding) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (DetailBinding) bindings[6]
            , (DotPageIndicator) bindings[11]
            , (RelativeLayout) bindings[18]
            , (RecyclerView) bindings[17]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[19]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        // Makes this binding the container of each include, so a rebind an include requests is
        // scheduled through this binding.
        setContainedBinding(this.includedHeader);
        this.rootLayout.setTag(null);
        setContainedBinding(this.includedFooter);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Both handlers share this callback; the id given here is the one the onClick switch tells
        // them apart by.
        primaryClickListener = new ClickHandler(this, 1);
        secondaryClickListener = new ClickHandler(this, 2);
        // Leaves only 0x10 set and schedules the first pass, which attaches listeners and sets the
        // include texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidates both includes too, so their views are redrawn in the same rebind.
        includedHeader.invalidateAll();
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or either include has unapplied changes; own flags are
            // checked under the lock, the includes outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 227 sets the fragment and 228 the view model; any other id returns false.
        if (227 == variableId) {
            setFragment((RewardsMainFragment) variable);
        }
        else if (228 == variableId) {
            setRewardsState((RewardsMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable RewardsMainFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Bit 0x4 requests a pass, but no step in executeBindings tests it; the fragment is
            // read only in onClick.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }
    @Override
    public final void setRewardsState(@Nullable RewardsMainViewModel ViewModel) {
        this.rewardsState = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x18, so the next pass gives the new model to the footer
            // without redoing the listeners and strings, which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData expressions in the includes observe under the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
        includedFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the no_cb_offers_view include and slot 1 the opt-in/out include. Only fieldId
        // 0 sets a bit, and neither bit gates any step in executeBindings, so their effect is to
        // cause a pass in which the includes' bindings run.
        switch (localFieldId) {
            case 0 :
                TextStringBinding changedNoCbOffersView = (TextStringBinding) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                            changed = true;
                    }
                }
                return changed;
            case 1 :
                DetailBinding changedOptInOutView = (DetailBinding) object;
                return onChangeOptInOutView(fieldId);
        }
        return false;
    }
    public final boolean onChangeOptInOutView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so changes during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RewardsMainViewModel viewModel = this.rewardsState;
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftButton.setOnClickListener(primaryClickListener);
            this.rightButton.setOnClickListener(secondaryClickListener);
            // Strings are read from the root view's resources and pushed into the includes only on
            // a full rebind.
            this.includedHeader.setTitle(getRoot().getResources().getString(R.string.no_new_offers));
            this.includedFooter.setLabel(getRoot().getResources().getString(R.string.txt_opt_in_content));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Runs on 0x8 or 0x10; after setRewardsState the flags are 0x8, and 0x8 & 0x18 is
            // nonzero, so setItem receives the new model, which may be null.
            this.includedFooter.setItem(viewModel);
        }
        // Runs each include's pending bindings now, after this binding has set their variables, so
        // they draw with the values just passed in.
        executeBindingsOn(includedHeader);
        executeBindingsOn(includedFooter);
    }

    @Override
    public final void onClick(int sourceId) {
        RewardsMainFragment fragment = this.fragment;
        RewardsMainViewModel viewModel = this.rewardsState;

        switch(sourceId) {
            // Source id 1 shows loading, then runs OptInCbrFetcher.fetch in a coroutine on the
            // view model's scope, which is cancelled if the view model is cleared. Nothing happens
            // when the view model is null.
            case (1): {
                if (viewModel != null) {
                    viewModel.getLoading().setValue(Boolean.TRUE);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new OptInCbrFetcher(viewModel).fetch(continuation));
                }
                break;
            }
            // Source id 2 forwards to the fragment; with a null fragment, or any id other than 1
            // or 2, the click does nothing.
            case (2): {
                if (fragment != null) {
                    fragment.selectCurrentCard();
                }
                break;
            }
        }
    }
    // all bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
