/*
 * Two-way binding for a savings funding form. An amount field is tied to the view model's amount
 * LiveData, and a save button validates the amount and, if no error results, posts a navigation
 * event and starts enrolment. The amount LiveData is registered as local field 0, so its changes
 * reach onFieldChange, which sets bit 1; setState sets bit 2 and invalidateAll sets bit 8.
 * executeBindings reads and clears the bits under the lock, re-reads the amount on any of them,
 * and wires listeners only on bit 8.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.Event;
import com.belrarix.rapidpay.screen.savings.SavingsFundFragment;

import app.databinding.callback.ClickHandler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import savings.viewmodel.EnrollSavingsAccountCoroutineKt;
import savings.viewmodel.SavingsFundViewModel;

public final class SavingsFundBinding extends SaveButtonBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Created in the constructor with this class as its callback and 1 as its id. It is set as
     * saveButton's click listener on a full refresh.
     */
    @Nullable
    public final ClickHandler clickListener;
    /**
     * Write-back half of the amount field: each text change in name is stored into the amount
     * LiveData. Being registered as field 0, that LiveData schedules a rebind that sets the same
     * text, and setText skips unchanged text, so the round trip settles.
     */
    @NonNull
    public final InverseBindingListener amountListener = new InverseBindingListener() {

        @Override
        public final void onChange() {
            TextInputEditText textInputEditText = SavingsFundBinding.this.name;
            String text = TextViewBindingAdapter.getTextString(textInputEditText);
            SavingsFundViewModel SavingsFundViewModel = SavingsFundBinding.this.state;
            if (SavingsFundViewModel != null) {
                MutableLiveData<String> amount = SavingsFundViewModel.getAmount();
                if (amount != null) {
                    amount.setValue(text);
                }
            }
        }
    };
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.guideline_begin, 3);
        viewIds.put(R.id.guideline_end, 4);
        viewIds.put(R.id.txt_fund, 5);
        viewIds.put(R.id.txt_min_amt, 6);
        viewIds.put(R.id.txt_amount_transfer, 7);
        viewIds.put(R.id.txt_input_amt, 8);
    }

    public SavingsFundBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIds));
    }

    // Views are looked up once and handed to the base class.
    private SavingsFundBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (MaterialButton) mapBindings[2], (TextInputEditText) mapBindings[1],
                (TextInputLayout) mapBindings[8]);
        this.dirtyFlags = -1;
        Guideline guidelineBegin = (Guideline) mapBindings[3];
        Guideline guidelineEnd = (Guideline) mapBindings[4];
        TextView txtAmountTransfer = (TextView) mapBindings[7];
        TextView txtFund = (TextView) mapBindings[5];
        TextView txtMinAmt = (TextView) mapBindings[6];

        this.saveButton.setTag(null);
        this.name.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * The argument is not read. The steps run in order: turn the enabled flag on, validate the
     * current amount (null treated as ""), then act only if the amount error LiveData holds null
     * right after validation.
     */
    @Override
    public final void onClick(int i) {
        SavingsFundViewModel photoViewModel = this.state;
        if (photoViewModel != null) {
            photoViewModel.isEnabled().setValue(true);
            String value = photoViewModel.getAmount().getValue();
            if (value == null) {
                value = "";
            }
            photoViewModel.validateAmount(value);
            if (photoViewModel.getAmountErrorRes().getValue() == null) {
                photoViewModel.getNavigateEvent().setValue(new Event<>(true));
                // The enrolment coroutine runs in the view model's scope, so its lifetime follows
                // the view model rather than this binding. It starts right after the navigation
                // event is posted.
                BuildersKt.launch(ViewModelKt.getViewModelScope(photoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> EnrollSavingsAccountCoroutineKt.enrollSavingsAccount(photoViewModel, continuation));
            }
        }
    }

    @Override 
    public final void setState(@Nullable SavingsFundViewModel savingsFundState) {
        this.state = savingsFundState;
        synchronized (this) {
            // Bit 2 means a new view model, so the next pass re-reads and re-registers its amount
            // LiveData.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        LiveData<String> liveData;
        String value;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SavingsFundViewModel savingsFundViewModel = this.state;
        // 0xb is 1 | 2 | 8, so an amount change, a new view model or a full refresh all read the
        // amount. updateLiveDataRegistration swaps field 0 to the current LiveData, or drops it
        // when the view model is null.
        long j3 = 0xbL & j;
        if (j3 != 0) {
            if (savingsFundViewModel != null) {
                liveData = savingsFundViewModel.getAmount();
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            value = liveData != null ? liveData.getValue() : null;
        } else {
            value = null;
        }

        if ((j & 8L) != 0) {
            this.saveButton.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.name, null, null, null, this.amountListener);
        }

        // Example: dirtyFlags is 8 after construction, and setState makes it 10. 10 & 0xb is 10,
        // so the pass registers the amount, sets the listeners and writes the text.
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.name, value);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Only local field 0 with field id 0 counts: it sets bit 1 and returns true, so the base class
     * schedules a rebind; anything else returns false.
     */
    @Override
    public final boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        MutableLiveData mutableLiveData = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * 241 stores the view model through setState. 240 returns true and casts the value to a
     * fragment without storing it, so a wrong type there throws ClassCastException. Any other id
     * returns false.
     */
    @Override
    public final boolean setVariable(int i4, @Nullable Object obj) {
        if (241 == i4) {
            setState((SavingsFundViewModel) obj);
        } else if (240 != i4) {
            return false;
        } else {
            SavingsFundFragment fragment = (SavingsFundFragment) obj;
        }
        return true;
    }

    @Override 
    public final void triggerClick() {
    }
}
