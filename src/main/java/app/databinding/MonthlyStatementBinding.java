/*
 * Binds the monthly statement form to a MonthlyStatementViewModel held in formState: firstDropdown
 * shows and edits monthInput and secondDropdown shows and edits yearInput. Both are kept in sync
 * in both directions, through LiveData observers at slots 0 and 1 and through text watchers.
 * inflate builds the layout through DataBindingUtil, which constructs this binding. setFormState
 * then sets bit 0x8, so the next executeBindings reads both fields again and moves both observers
 * to the new view model. Tapping previousButton calls submit() on formState.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.MonthlyStatementFragment;
import viewmodel.MonthlyStatementViewModel;
import app.databinding.callback.ClickHandler;

public final class MonthlyStatementBinding extends TransferFormBinding implements ClickHandler.ClickCallback {

    /**
     * Maps unbound view ids to slots in the bindings array. Slots 0 to 3 (root, both dropdowns and
     * the button) are not listed because they are found by their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_begin, 4);
        sViewsWithIds.put(R.id.guideline_end, 5);
        sViewsWithIds.put(R.id.txt_statement, 6);
        sViewsWithIds.put(R.id.txt_input_year, 7);
        sViewsWithIds.put(R.id.txt_input_month, 8);
    }

    // Inverse Binding Event Handlers
    public final InverseBindingListener firstDropdownandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formState.monthInput.getValue()
            String firstDropdowninputValue = TextViewBindingAdapter.getTextString(firstDropdown);
            // formState != null
            boolean formStateJavaLangObjectNull = false;
            // formState.monthInput != null
            boolean formStateMonthInputJavaLangObjectNull = false;
            // formState.monthInput
            MutableLiveData<String> formStateMonthInput = null;
            // formState
            MonthlyStatementViewModel formState = MonthlyStatementBinding.this.formState;

            formStateJavaLangObjectNull = (formState) != (null);
            if (formStateJavaLangObjectNull) {
                formStateMonthInput = formState.getMonthInput();

                formStateMonthInputJavaLangObjectNull = (formStateMonthInput) != (null);
                if (formStateMonthInputJavaLangObjectNull) {
                    formStateMonthInput.setValue(firstDropdowninputValue);
                }
            }
        }
    };
    /**
     * Copies secondDropdown text into formState.yearInput in the same way. The resulting rebind
     * goes through slot 1 and bit 0x2.
     */
    public final InverseBindingListener secondDropdownandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of formState.yearInput.getValue()
            String secondDropdowninputValue = TextViewBindingAdapter.getTextString(secondDropdown);
            // formState != null
            boolean formStateJavaLangObjectNull = false;
            // formState.yearInput != null
            boolean formStateYearInputJavaLangObjectNull = false;
            // formState.yearInput
            MutableLiveData<String> formStateYearInput = null;
            // formState
            MonthlyStatementViewModel formState = MonthlyStatementBinding.this.formState;

            formStateJavaLangObjectNull = (formState) != (null);
            if (formStateJavaLangObjectNull) {
                formStateYearInput = formState.getYearInput();

                formStateYearInputJavaLangObjectNull = (formStateYearInput) != (null);
                if (formStateYearInputJavaLangObjectNull) {
                    formStateYearInput.setValue(secondDropdowninputValue);
                }
            }
        }
    };

    // 0x1: monthInput, 0x2: yearInput, 0x8: formState, 0x10: full rebind
    public long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    public final ClickHandler mCallback;

    /**
     * Inflates monthly_statement_fragment through DataBindingUtil, which builds the binding;
     * attachToRoot has the usual LayoutInflater meaning.
     */
    public static MonthlyStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.monthly_statement_fragment, root, attachToRoot);
    }

    public MonthlyStatementBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 is the size of the bindings array, which covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MonthlyStatementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 1 to 3 hold the dropdowns and the button. The two input layouts come from map
        // slots 7 and 8, and the order follows the superclass constructor's parameters.
        super(bindingComponent, root,
                (MaterialButton) bindings[3], (TextInputLayout) bindings[8], (TextInputLayout) bindings[7], (AutoCompleteTextView) bindings[2], (AutoCompleteTextView) bindings[1]
        );
        this.previousButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstDropdown.setTag(null);
        this.secondDropdown.setTag(null);
        setRootTag(root);
        // The click handler is built once with source id 1 and reused; onClick reads formState at
        // tap time.
        mCallback = new ClickHandler(this, 1);
        // The full-rebind bit makes the first pass attach the click listener and text watchers and
        // fill both dropdowns.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which is part of both 0x19 and 0x1a, so a full rebind refreshes both
            // dropdowns.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 152 is the id of the formState variable that executeBindings reads.
        if (151 == variableId) {
            MonthlyStatementFragment fragment = (MonthlyStatementFragment) variable;
        }
        else if (152 == variableId) {
            setFormState((MonthlyStatementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFormState(@Nullable MonthlyStatementViewModel FormState) {
        this.formState = FormState;
        synchronized (this) {
            // Bit 0x8 is part of both field masks, so a new view model refreshes both dropdowns
            // and re-registers both observers.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that the formState property changed.
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    /**
     * Called for observer slot 1, which holds yearInput. fieldId 0 means the value changed, so the
     * method sets bit 0x2 and requests a rebind.
     */
    public final boolean onChangeFormStateYearInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds monthInput and slot 1 holds yearInput, matching the
        // updateLiveDataRegistration calls.
        switch (localFieldId) {
            case 0:
                // formState.monthInput
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeFormStateYearInput(fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. Changes during this pass set bits
            // again and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // formState.yearInput
        MutableLiveData<String> formStateYearInput = null;
        // formState.monthInput.getValue()
        String formStateMonthInputGetValue = null;
        // formState.yearInput.getValue()
        String formStateYearInputGetValue = null;
        // formState
        MonthlyStatementViewModel formState = MonthlyStatementBinding.this.formState;
        // formState.monthInput
        MutableLiveData<String> formStateMonthInput = null;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined, which is every reason this pass needs to read
        // view model data.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 means the month changed, formState changed or a full rebind was requested.
            // Example: after a year edit only, the mask is 0x2, and 0x2 AND 0x19 is 0, so the
            // month dropdown is left untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (formState != null) {
                    // read formState.monthInput
                    formStateMonthInput = formState.getMonthInput();
                }
                // Points observer slot 0 at the current monthInput, or removes it when formState
                // or the field is null.
                updateLiveDataRegistration(0, formStateMonthInput);

                if (formStateMonthInput != null) {
                    // read formState.monthInput.getValue()
                    formStateMonthInputGetValue = formStateMonthInput.getValue();
                }
            }
            // 0x1a means the year changed, formState changed or a full rebind was requested.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (formState != null) {
                    // read formState.yearInput
                    formStateYearInput = formState.getYearInput();
                }
                // Points observer slot 1 at the current yearInput, so later year changes arrive
                // through onChangeFormStateYearInput.
                updateLiveDataRegistration(1, formStateYearInput);

                if (formStateYearInput != null) {
                    // read formState.yearInput.getValue()
                    formStateYearInputGetValue = formStateYearInput.getValue();
                }
            }
        }
        // The listener and the watchers are attached only on a full rebind. They read formState
        // when they fire, so they stay valid after setFormState.
        if ((dirtyFlags & 0x10L) != 0) {
            this.previousButton.setOnClickListener(mCallback);
            // Only the inverse listener is installed; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.firstDropdown, null, null, null, firstDropdownandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondDropdown, null, null, null, secondDropdownandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setText skips equal text, which keeps the cursor in place when the watcher's own
            // update comes back.
            TextViewBindingAdapter.setText(this.firstDropdown, formStateMonthInputGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Writes the year value to secondDropdown; a null value is passed through when
            // formState or yearInput is null.
            TextViewBindingAdapter.setText(this.secondDropdown, formStateYearInputGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety

        // formState != null
        boolean formStateJavaLangObjectNull = false;
        // formState
        MonthlyStatementViewModel formState = this.formState;

        // A tap before any formState is set does nothing.
        formStateJavaLangObjectNull = (formState) != (null);
        if (formStateJavaLangObjectNull) {
            formState.submit();
        }
    }

    @Override
    public final void applyBindings() {}
}
