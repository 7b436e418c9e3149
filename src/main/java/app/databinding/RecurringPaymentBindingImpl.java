/*
 * Connects a recurring-payment form to a BillPayRecurringViewModel in both directions.
 * executeBindings reads the view model's amount, payee, frequencyText, notes, startDate and
 * reference LiveData, registers each one under a fixed slot from 0 to 5, and writes their values
 * into the form. The four text inputs send edits back through inverse listeners. onFieldChange
 * turns a change in slot n into dirty bit 1<<n, so the next pass recomputes only that part. The
 * action button's single callback either cancels an existing plan or validates the form and starts
 * setup, running that work on the view model's coroutine scope.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.billpay.RecurringPaymentFragment;
import com.belrarix.rapidpay.screen.billpay.model.Payee;
import app.billpay.viewmodel.BillPayRecurringViewModel;
import app.billpay.viewmodel.CancelRecurringPaymentCoroutineKt;
import app.billpay.viewmodel.SetupRecurringPaymentCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.session.SessionState;

/**
 * Implements ClickCallback so that mCallback, the only handler, lands in onClick. sourceId is
 * never checked because only id 1 exists.
 */
public final class RecurringPaymentBindingImpl extends RecurringPaymentFragmentBinding  implements app.databinding.callback.ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 10);
        sViewsWithIds.put(R.id.guideline_end, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.txt_input_amount, 13);
        sViewsWithIds.put(R.id.txt_input_payment_frequent, 14);
        sViewsWithIds.put(R.id.txt_input_first_payment_date, 15);
        sViewsWithIds.put(R.id.txt_input_last_payment_date, 16);
        sViewsWithIds.put(R.id.constraint_layout_info, 17);
        sViewsWithIds.put(R.id.cb_cancel_payment, 18);
        sViewsWithIds.put(R.id.group_cancelPayment, 19);
    }
    @Nullable
    public final app.databinding.callback.ClickHandler mCallback;

    public RecurringPaymentBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings builds 20 slots, with the ScrollView root in slot 0 and the id-table views
        // in slots 10 to 19. A slot whose view is absent from the layout stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private RecurringPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type at that slot, otherwise building the binding
        // throws ClassCastException.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[4]
            );
        // Clears the binding tags on every bound view, the root included, after mapBindings has
        // used them.
        this.actionButton.setTag(null);
        this.amountInput.setTag(null);
        this.referenceInput.setTag(null);
        this.notesInput.setTag(null);
        this.scrollView.setTag(null);
        this.setupInfoText.setTag(null);
        this.nextPaymentText.setTag(null);
        this.payeeDetailText.setTag(null);
        this.payeeAddressText.setTag(null);
        this.startDateInput.setTag(null);
        setRootTag(root);
        // Handler id 1 comes back to onClick. The handler is attached to actionButton on the first
        // full rebind.
        mCallback = new app.databinding.callback.ClickHandler(this, 1);
        // Replaces the all-ones starting value with only the full-rebind bit 0x100 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        boolean variableSet = false;
        if (208 == variableId) {
            RecurringPaymentFragment fragment = (RecurringPaymentFragment) variable;
            variableSet = true;
        } else
        if (209 == variableId) {
            setViewModel((BillPayRecurringViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable BillPayRecurringViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    @Override
    public final void setFragment() {
    }

    /**
     * The setValue calls here depend on clicks arriving on the main thread, which
     * LiveData.setValue requires.
     */
    @Override
    public final void onClick(int sourceId) {
        // Does nothing when the view model, its payee LiveData or the payee value is null.
        // isRecurring is unboxed with safeUnbox, so a payee whose isRecurring is null is
        // treated as not recurring.
        BillPayRecurringViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<Payee> viewModelPayee = viewModel.payee;
            if (viewModelPayee != null) {
                Payee viewModelPayeeValue = viewModelPayee.getValue();
                if (viewModelPayeeValue != null) {
                    boolean isRecurring = ViewDataBinding.safeUnbox(viewModelPayeeValue.getRecurringPaymentPlanSetup());
                    // The cancel branch and the setup branch both set isEndDateEnabled to true
                    // before starting their coroutine.
                    MutableLiveData<Boolean> loading = viewModel.isEndDateEnabled;
                    if (isRecurring) {
                        loading.setValue(Boolean.TRUE);
                        // Launched on viewModelScope with an empty context and default start, so
                        // cancelRecurringPayment runs asynchronously and onClick returns at once.
                        // The work is cancelled if the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CancelRecurringPaymentCoroutineKt.cancelRecurringPayment(viewModel, continuation));
                    } else {
                        MutableLiveData<Boolean> validationStarted = viewModel.validationEnabled;
                        Boolean isTrue = Boolean.TRUE;
                        // validationEnabled is set to true before any validate call runs.
                        validationStarted.setValue(isTrue);
                        String amount = viewModel.amount.getValue();
                        // A null field value is validated as the empty string. For example, an
                        // amount that was never typed is passed as "".
                        viewModel.validateAmount(amount == null ? "" : amount);
                        String reference = viewModel.reference.getValue();
                        viewModel.validateReference(reference == null ? "" : reference);
                        String startDate = viewModel.startDate.getValue();
                        // The three error LiveData are read right after these calls, so whatever
                        // the calls have set by the time they return decides whether setup goes
                        // ahead.
                        viewModel.validateStartDate(startDate != null ? startDate : "");
                        // only continue once every field passed validation
                        if (viewModel.amountError.getValue() == null && viewModel.referenceError.getValue() == null && viewModel.startDateError.getValue() == null) {
                            // With all three errors null, page number 1 sets isEndDateEnabled and
                            // launches setupRecurringPayment. Any other page number only sets
                            // isSaving to true and launches nothing.
                            if (SessionState.INSTANCE.getPageNumber() == 1) {
                                loading.setValue(isTrue);
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetupRecurringPaymentCoroutineKt.setupRecurringPayment(viewModel, continuation));
                            } else {
                                viewModel.isSaving.setValue(isTrue);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeViewModelPayee(fieldId);
            case 2 :
                return onChangeViewModelFrequencyText(fieldId);
            case 3 :
                return onChangeViewModelNotes(fieldId);
            case 4 :
                return onChangeViewModelStartDate(fieldId);
            case 5 :
                return onChangeViewModelReference(fieldId);
        }
        return false;
    }
    /**
     * Sets 0x2, which sends the next pass through the payee section only, because its mask is
     * 0x182.
     */
    public final boolean onChangeViewModelPayee(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, so only the next-payment note is rebuilt, under mask 0x184.
     */
    public final boolean onChangeViewModelFrequencyText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, so only notesInput is rewritten, under mask 0x188.
     */
    public final boolean onChangeViewModelNotes(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, so only startDateInput is rewritten, under mask 0x190.
     */
    public final boolean onChangeViewModelStartDate(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, so only referenceInput is rewritten, under mask 0x1a0.
     */
    public final boolean onChangeViewModelReference(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives mid-pass sets
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillPayRecurringViewModel viewModel = this.viewModel;
        int viewModelPayeeValueIsRecurringViewGONEViewVISIBLE = 0;
        String viewModelAmountGetValue = null;
        String payeeAddress = null;
        String payeeDisplayNameAndType = null;
        String actionButtonText = null;
        String nextPaymentNote = null;
        String viewModelNotesGetValue = null;
        String viewModelStartDateGetValue = null;
        String viewModelReferenceGetValue = null;

        // 0x1bf is the union of the six section masks, so this read phase runs whenever any one of
        // them would.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                MutableLiveData<String> viewModelAmount = null;
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.amount;
                }
                // Slot 0 must match case 0 in onFieldChange. Passing null when there is no view
                // model drops the earlier registration in this slot.
                updateLiveDataRegistration(0, viewModelAmount);

                if (viewModelAmount != null) {
                    // read viewModel.amount.getValue()
                    viewModelAmountGetValue = viewModelAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Payee> viewModelPayee = null;
                Payee viewModelPayeeValue = null;
                String payeeDisplayName = null;
                String payeeType = null;
                Boolean booleanViewModelPayeeValueIsRecurring = null;

                if (viewModel != null) {
                    // read viewModel.payee
                    viewModelPayee = viewModel.payee;
                }
                // Slot 1 must match onChangeViewModelPayee. Without a payee, all payee strings
                // stay null.
                updateLiveDataRegistration(1, viewModelPayee);

                if (viewModelPayee != null) {
                    // read viewModel.payee.getValue()
                    viewModelPayeeValue = viewModelPayee.getValue();
                }

                if (viewModelPayeeValue != null) {
                    payeeDisplayName = viewModelPayeeValue.getPayeeName();
                    payeeType = viewModelPayeeValue.getNickName();
                    payeeAddress = viewModelPayeeValue.getAccountId();
                    // read viewModel.payee.getValue().isRecurring
                    booleanViewModelPayeeValueIsRecurring = viewModelPayeeValue.getRecurringPaymentPlanSetup();
                }

                // displayName + " - " + type
                String payeeDisplayNameWithSeparator = payeeDisplayName + " - ";
                // safeUnbox turns a null recurring flag, including the no-payee case, into false.
                // In that case the button gets setup_recurring_payment and setupInfoText stays
                // visible.
                boolean isRecurring = ViewDataBinding.safeUnbox(booleanViewModelPayeeValueIsRecurring);
                payeeDisplayNameAndType = payeeDisplayNameWithSeparator + payeeType;
            if((dirtyFlags & 0x182L) != 0) {
                if(isRecurring) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // The button text is looked up through the button's own resources:
                // cancel_recurring_payment for an existing plan, otherwise
                // setup_recurring_payment.
                actionButtonText = actionButton.getResources().getString(isRecurring ? R.string.cancel_recurring_payment : R.string.setup_recurring_payment);
                // setupInfoText is GONE for a recurring payee and VISIBLE otherwise.
                viewModelPayeeValueIsRecurringViewGONEViewVISIBLE = ((isRecurring) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<String> viewModelFrequencyText = null;
                if (viewModel != null) {
                    // read viewModel.frequencyText
                    viewModelFrequencyText = viewModel.frequencyText;
                }
                // Slot 2 holds a read-only LiveData, so this value flows one way only and no input
                // writes it back.
                updateLiveDataRegistration(2, viewModelFrequencyText);

                String viewModelFrequencyTextGetValue = viewModelFrequencyText != null ? viewModelFrequencyText.getValue() : null;
                // The frequency text is the format argument of next_payment_scheduled_note.
                nextPaymentNote = nextPaymentText.getResources().getString(R.string.next_payment_scheduled_note, viewModelFrequencyTextGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<String> viewModelNotes = null;
                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.notes;
                }
                // Slot 3 must match onChangeViewModelNotes.
                updateLiveDataRegistration(3, viewModelNotes);

                if (viewModelNotes != null) {
                    // read viewModel.notes.getValue()
                    viewModelNotesGetValue = viewModelNotes.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                MutableLiveData<String> viewModelStartDate = null;
                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.startDate;
                }
                // Slot 4 must match onChangeViewModelStartDate.
                updateLiveDataRegistration(4, viewModelStartDate);

                if (viewModelStartDate != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGetValue = viewModelStartDate.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                MutableLiveData<String> viewModelReference = null;
                if (viewModel != null) {
                    // read viewModel.reference
                    viewModelReference = viewModel.reference;
                }
                // Slot 5 must match onChangeViewModelReference.
                updateLiveDataRegistration(5, viewModelReference);

                if (viewModelReference != null) {
                    // read viewModel.reference.getValue()
                    viewModelReferenceGetValue = viewModelReference.getValue();
                }
            }
        }

        // Listeners are attached only on a full rebind. The inverse listeners read this.viewModel
        // when they fire, so a view model set later still receives edits.
        if ((dirtyFlags & 0x100L) != 0) {
            this.actionButton.setOnClickListener(mCallback);
            // Only the text-changed listener is supplied; the three null arguments leave no
            // before, on or after watcher.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.referenceInput, null, null, null, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, thirdFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.startDateInput, null, null, null, fourthFieldListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The four payee-driven values are written together under mask 0x182.
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.setupInfoText.setVisibility(viewModelPayeeValueIsRecurringViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.payeeDetailText, payeeDisplayNameAndType);
            TextViewBindingAdapter.setText(this.payeeAddressText, payeeAddress);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. That
            // stops a value just sent back by an inverse listener from resetting the cursor or
            // starting a loop.
            TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.referenceInput, viewModelReferenceGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.notesInput, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.nextPaymentText, nextPaymentNote);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.startDateInput, viewModelStartDateGetValue);
        }
    }
    // Listener for inverse binding propagation

    public final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        // Fires on each text change of amountInput and writes the text into viewModel.amount. That
        // wakes slot 0, and the resulting rebind's setText finds identical text and leaves the
        // input alone. Without a view model or an amount LiveData, the edit is dropped.
        @Override
        public final void onChange() {
            // Inverse of viewModel.amount.getValue()
            //         is viewModel.amount.setValue(amount)

            String amount = TextViewBindingAdapter.getTextString(amountInput);
            // Reads the outer view model at call time rather than capturing it, so it follows
            // setViewModel.
            BillPayRecurringViewModel viewModel = RecurringPaymentBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelAmountJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelAmount = viewModel.amount;

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {
                    viewModelAmount.setValue(amount);
                }
            }
        }
    };
    // Listener for inverse binding propagation

    public final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        // Same flow as the amount listener, but for referenceInput, writing viewModel.reference
        // and waking slot 5.
        @Override
        public final void onChange() {
            // Inverse of viewModel.reference.getValue()
            //         is viewModel.reference.setValue(reference)

            String reference = TextViewBindingAdapter.getTextString(referenceInput);
            BillPayRecurringViewModel viewModel = RecurringPaymentBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelReferenceJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelReference = viewModel.reference;

                viewModelReferenceJavaLangObjectNull = (viewModelReference) != (null);
                if (viewModelReferenceJavaLangObjectNull) {
                    viewModelReference.setValue(reference);
                }
            }
        }
    };
    // Listener for inverse binding propagation

    public final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        // Same flow, but for notesInput, writing viewModel.notes and waking slot 3.
        @Override
        public final void onChange() {
            // Inverse of viewModel.notes.getValue()
            //         is viewModel.notes.setValue(notes)

            String notes = TextViewBindingAdapter.getTextString(notesInput);
            BillPayRecurringViewModel viewModel = RecurringPaymentBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelNotesJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelNotes = viewModel.notes;

                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                if (viewModelNotesJavaLangObjectNull) {
                    viewModelNotes.setValue(notes);
                }
            }
        }
    };
    // Listener for inverse binding propagation

    public final InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        // Same flow, but for startDateInput, writing viewModel.startDate and waking slot 4. The
        // edit is dropped while either reference on the path is null.
        @Override
        public final void onChange() {
            // Inverse of viewModel.startDate.getValue()
            //         is viewModel.startDate.setValue(startDate)

            String startDate = TextViewBindingAdapter.getTextString(startDateInput);
            BillPayRecurringViewModel viewModel = RecurringPaymentBindingImpl.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelStartDateJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelStartDate = viewModel.startDate;

                viewModelStartDateJavaLangObjectNull = (viewModelStartDate) != (null);
                if (viewModelStartDateJavaLangObjectNull) {
                    // Setting the LiveData value here is what keeps startDate current for the
                    // validation in onClick.
                    viewModelStartDate.setValue(startDate);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amount
        flag 1 (0x2L): viewModel.payee
        flag 2 (0x4L): viewModel.frequencyText
        flag 3 (0x8L): viewModel.notes
        flag 4 (0x10L): viewModel.startDate
        flag 5 (0x20L): viewModel.reference
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
