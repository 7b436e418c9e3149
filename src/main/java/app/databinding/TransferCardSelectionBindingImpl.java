/*
 * Binds the transfer card-selection screen, whose inner ConstraintLayout includes three
 * card_selection_item layouts, each with its own RecipientAccountBinding3. This binding has no
 * expressions of its own. executeBindings, setLifecycleOwner, hasPendingBindings and invalidateAll
 * pass their work on to the three included bindings so they stay in step with the parent. The
 * fragment and view model variables are accepted but not stored, and onFieldChange only records
 * dirty bits and asks for a rebind.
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
import androidx.lifecycle.LifecycleOwner;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.transfer.TransferCardSelectionFragment;
import app.transfer.viewmodel.TransferCardSelectionViewModel;

public final class TransferCardSelectionBindingImpl extends SummaryCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        // Slot 1 of the bindings array is the layout that includes three card_selection_item
        // layouts, and their bindings are placed in slots 2, 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[] {"card_selection_item", "card_selection_item", "card_selection_item"},
                new int[] {2, 3, 4},
                new int[] {R.layout.card_selection_item, R.layout.card_selection_item, R.layout.card_selection_item});
        // Views found only by id fill slots 5 to 13; of these, only slots 10 and 11 are passed to
        // the super constructor.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.guideline_begin, 5);
        sViewIdMap.put(R.id.guideline_end, 6);
        sViewIdMap.put(R.id.txt_from, 7);
        sViewIdMap.put(R.id.txt_to, 8);
        sViewIdMap.put(R.id.txt_or, 9);
        sViewIdMap.put(R.id.txt_feature_not_supported, 10);
        sViewIdMap.put(R.id.no_rapid_card_view, 11);
        sViewIdMap.put(R.id.transfer_icon, 12);
        sViewIdMap.put(R.id.txt_coming_soon, 13);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public TransferCardSelectionBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // Builds the 14-slot array: slot 0 is the root, 1 the including layout, 2 to 4 the
        // included bindings, and 5 to 13 from sViewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sViewIdMap));
    }

    private TransferCardSelectionBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The card bindings are passed from slots 4, 2 and 3 in this order; which field each
        // becomes follows the super constructor's parameter order.
        super(component, view, (ConstraintLayout) bindings[1], (RecipientAccountBinding3) bindings[4],
                (CardView) bindings[11], (RecipientAccountBinding3) bindings[2],
                (RecipientAccountBinding3) bindings[3], (TextView) bindings[10]);
        this.rootLayout.setTag(null);
        // setContainedBinding ties each included binding to this one, so their rebind requests go
        // through this binding.
        setContainedBinding(this.firstCard);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.secondCard);
        setContainedBinding(this.thirdCard);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(view);
        // Runs after the cards are linked, since invalidateAll also invalidates each card.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears every bit without reading them: there is nothing to bind here except the
            // included cards.
            mDirtyFlags = 0;
        }
        // Runs each card's pending bindings now, so all three are current when this pass returns.
        executeBindingsOn(secondCard);
        executeBindingsOn(thirdCard);
        executeBindingsOn(firstCard);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so LiveData observed inside each card follows the same lifecycle
        // as this screen.
        this.secondCard.setLifecycleOwner(lifecycleOwner);
        this.thirdCard.setLifecycleOwner(lifecycleOwner);
        this.firstCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 269 and 270 are accepted by a cast alone, so a value of the wrong type throws
        // ClassCastException. Any other id returns false.
        if (269 == variableId) {
            // Both variables are only type-checked; nothing binds to them.
            TransferCardSelectionFragment fragment = (TransferCardSelectionFragment) variable;
        } else if (270 == variableId) {
            TransferCardSelectionViewModel viewModel = (TransferCardSelectionViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void refreshViews() {
    }

    @Override
    public final void resetViews() {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any bit set or any card has pending work; the checks
            // stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondCard.hasPendingBindings()) {
            return true;
        }
        if (thirdCard.hasPendingBindings()) {
            return true;
        }
        if (firstCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20, a bit that no onFieldChange path sets, so it marks a full refresh; each
            // card is then invalidated too.
            mDirtyFlags = 32L;
        }
        secondCard.invalidateAll();
        thirdCard.invalidateAll();
        firstCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots 0, 1 and 2 correspond to bits 0x1, 0x2 and 0x4. Returning true makes the
        // base class schedule a rebind, which reruns the cards.
        switch (localFieldId) {
            case 0:
                return onChangeCardFirst((RecipientAccountBinding3) object, fieldId);
            case 1:
                return onChangeFirstCard((RecipientAccountBinding3) object, fieldId);
            case 2:
                return onChangeSecondCard((RecipientAccountBinding3) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCardFirst(RecipientAccountBinding3 CardFirst, int fieldId) {
        // fieldId 0 stands for a change to the whole object; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFirstCard(RecipientAccountBinding3 FirstCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondCard(RecipientAccountBinding3 SecondCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
