/*
 * Binds a CardOrderSummaryModel to three TextViews in both directions. executeBindings reads the
 * model's firstValue and thirdValue LiveData into the views, and three InverseBindingListener
 * inner classes write edited text back into those MutableLiveData fields. The setters, the
 * LiveData change callbacks and executeBindings share one long bitmask of dirty bits, guarded by
 * synchronized(this). Each caller sets bits and requests a rebind, and executeBindings takes and
 * clears them to choose which views to refresh. Bit 1 marks a firstValue change, bit 2 a
 * thirdValue change, bit 8 a new item and bit 16 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.cardordersummary.CardOrderSummaryFragment;
import forgotpassword.factory.CardOrderSummaryModel;

public final class CardOrderSummaryBinding extends ThreeLineTextBinding {
    /**
     * Each listener is created once per binding and attached as a text watcher only in a pass that
     * carries bit 16.
     */
    public final FirstFieldListener firstFieldListener;
    public final SecondFieldListener secondFieldListener;
    public final ThirdFieldListener thirdFieldListener;
    /**
     * Pending-update bits, read and written only inside synchronized(this) blocks.
     */
    public long mDirtyFlags;

    /**
     * Maps the ids of views that have no bindings to slots 4 to 11 of the 12-slot array that
     * mapBindings fills. Slots 0 to 3 hold the root layout and the three bound text views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public CardOrderSummaryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 12 is the size of the bindings array, one slot per tracked view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private CardOrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the layout puts a different view type in slots 1
        // to 3.
        super(bindingComponent, root, (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.firstFieldListener = new FirstFieldListener();
        this.secondFieldListener = new SecondFieldListener();
        this.thirdFieldListener = new ThirdFieldListener();
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.firstText.setTag((Object)null);
        this.secondText.setTag((Object)null);
        this.thirdText.setTag((Object)null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 set above with 16, so the first executeBindings runs every
        // branch. The masks 27, 25, 26 and 16 all contain bit 16.
        this.invalidateAll();
    }

    @Override
    public final void setItem(@Nullable CardOrderSummaryModel item) {
        // The item is stored before the dirty bit is set, so the queued rebind reads the new
        // model.
        this.mItem = item;
        synchronized(this) {
            // Bit 8 is part of masks 27, 25 and 26 but not 16. A new item therefore re-reads both
            // LiveData fields and rewrites the texts, but does not reattach the watchers.
            this.mDirtyFlags |= 8L;
        }

        // 69 is the same id that setVariable routes to this method.
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one synchronized block, so bits set by a change that
        // arrives mid-pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CardOrderSummaryModel item = this.mItem;
        String firstValue = null;
        String thirdValue = null;
        // 27 = 16 + 8 + 2 + 1. Example: a firstValue change sets only bit 1. Then 1 & 27 and 1 &
        // 25 are nonzero and 1 & 26 is zero, so only firstValue is re-read.
        if ((dirtyFlags & 27L) != 0L) {
            if ((dirtyFlags & 25L) != 0L) {
                LiveData<String> itemFirstValue = null;
                if (item != null) {
                    itemFirstValue = item.firstValue;
                }

                // Registration slot 0 routes later changes of this LiveData to onFieldChange with
                // localFieldId 0. The slot is re-pointed to whatever LiveData the current item
                // holds.
                this.updateLiveDataRegistration(0, itemFirstValue);
                // A null item or LiveData leaves firstValue null, and setText is then called with
                // null.
                if (itemFirstValue != null) {
                    firstValue = itemFirstValue.getValue();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                LiveData<String> itemThirdValue = null;
                if (item != null) {
                    itemThirdValue = item.thirdValue;
                }

                // Slot 1 routes thirdValue changes to onFieldChange case 1.
                this.updateLiveDataRegistration(1, itemThirdValue);
                if (itemThirdValue != null) {
                    thirdValue = itemThirdValue.getValue();
                }
            }
        }

        // 25 = 16 + 8 + 1. A thirdValue-only change (bit 2, and 2 & 25 = 0) leaves these texts
        // untouched.
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, firstValue);
            TextViewBindingAdapter.setText(this.secondText, firstValue);
        }

        // Only invalidateAll sets bit 16, so the watchers are attached once per full invalidation,
        // not on every value change.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.firstText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.secondText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.thirdFieldListener);
        }

        // 26 = 16 + 8 + 2. A firstValue-only change does not rewrite thirdText.
        if ((dirtyFlags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdText, thirdValue);
        }

}

/**
 * Reports true while any dirty bit still waits for executeBindings.
 */
@Override
public final boolean hasPendingBindings() {
    synchronized(this) {
        return this.mDirtyFlags != 0L;
    }
}

/**
 * Assigning instead of OR-ing drops the other bits. Nothing is lost, because 16 is contained in
 * every mask that executeBindings tests.
 */
@Override
public final void invalidateAll() {
    synchronized(this) {
        this.mDirtyFlags = 16L;
    }

    super.requestRebind();
}

@Override
public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (68 == variableId) {
        CardOrderSummaryFragment fragment = (CardOrderSummaryFragment)variable;
    } else if (69 == variableId) {
        this.setItem((CardOrderSummaryModel)variable);
    } else {
        variableSet = false;
    }

    return variableSet;
}

@Override
public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the registration slot used in executeBindings: 0 for firstValue, 1 for
    // thirdValue. fieldId 0 means the LiveData value itself changed, and returning true makes the
    // framework request a rebind.
    switch(localFieldId) {
        case 0:
            MutableLiveData firstData = (MutableLiveData)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            }

            return false;
        case 1:
            MutableLiveData thirdData = (MutableLiveData)object;
            return onSecondaryChange(fieldId);
        default:
            return false;
    }
}

/**
 * Marks bit 2, so the next pass re-reads thirdValue and rewrites only thirdText.
 */
public final boolean onSecondaryChange(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        return true;
    } else {
        return false;
    }
}

@Override
public final void onContentChanged() {
}

static {
    // Numbering starts at 4 because slots 0 to 3 belong to the root and the bound text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_begin, 4);
    sViewsWithIds.put(R.id.guideline_end, 5);
    sViewsWithIds.put(R.id.txt_rapid_order_summary, 6);
    sViewsWithIds.put(R.id.txt_mailing_address, 7);
    sViewsWithIds.put(R.id.txt_paycard_type, 8);
    sViewsWithIds.put(R.id.txt_confirmation_email, 9);
    sViewsWithIds.put(R.id.view_divider, 10);
    sViewsWithIds.put(R.id.txt_card_arrive, 11);
}

/**
 * Copies firstText's current text into item.firstValue. It does nothing when there is no item or
 * the field is null.
 */
private final class FirstFieldListener implements InverseBindingListener {
    FirstFieldListener() {
    }

    @Override
    public final void onChange() {
        String bindingId = TextViewBindingAdapter.getTextString(CardOrderSummaryBinding.this.firstText);
        CardOrderSummaryModel item = CardOrderSummaryBinding.this.mItem;
        if (item != null) {
            MutableLiveData<String> firstValue = item.firstValue;
            if (firstValue != null) {
                firstValue.setValue(bindingId);
            }
        }

    }
}

/**
 * Copies secondText's current text into item.firstValue, the same LiveData that executeBindings
 * reads for the text views in the 25-mask branch.
 */
private final class SecondFieldListener implements InverseBindingListener {
    SecondFieldListener() {
    }

    @Override
    public final void onChange() {
        String bindingId = TextViewBindingAdapter.getTextString(CardOrderSummaryBinding.this.secondText);
        CardOrderSummaryModel item = CardOrderSummaryBinding.this.mItem;
        if (item != null) {
            MutableLiveData<String> firstValue = item.firstValue;
            if (firstValue != null) {
                firstValue.setValue(bindingId);
            }
        }

    }
}

/**
 * Copies thirdText's text into item.thirdValue, the LiveData that executeBindings reads back into
 * thirdText. This closes the two-way loop for that view.
 */
private final class ThirdFieldListener implements InverseBindingListener {
    ThirdFieldListener() {
    }

    @Override
    public final void onChange() {
        String bindingId = TextViewBindingAdapter.getTextString(CardOrderSummaryBinding.this.thirdText);
        CardOrderSummaryModel item = CardOrderSummaryBinding.this.mItem;
        if (item != null) {
            MutableLiveData<String> thirdValue = item.thirdValue;
            if (thirdValue != null) {
                thirdValue.setValue(bindingId);
            }
        }

    }
}
}
