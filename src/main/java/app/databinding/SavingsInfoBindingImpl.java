/*
 * Binds the savings SSN step in both directions. The view model's ssnInput LiveData is pushed into
 * the ssnInput field, and user edits are written back into that LiveData. The submit button
 * validates the SSN and raises a navigation event. mDirtyFlags holds the pending work: 0x1 marks a
 * changed ssnInput value, 0x4 a new view model and 0x8 a full invalidation. setModel,
 * onFieldChange and invalidateAll set these bits and request a rebind, and executeBindings
 * consumes them. Clicks arrive through ClickHandler, which calls onClick with source id 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.core.base.Event;
import com.belrarix.rapidpay.screen.savings.SavingsInformationFragment;
import app.databinding.callback.ClickHandler;
import savings.viewmodel.SsnViewModel;

public final class SavingsInfoBindingImpl extends BaseSavingsInfoBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray sViewIdMap;

    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.guideline_begin, 3);
        sViewIdMap.put(R.id.guideline_end, 4);
        sViewIdMap.put(R.id.step3_txt, 5);
        sViewIdMap.put(R.id.tax_info_txt, 6);
        sViewIdMap.put(R.id.txt_input_ssn, 7);
        sViewIdMap.put(R.id.txt_terms, 8);
        sViewIdMap.put(R.id.txt_conditions, 9);
    }

    // Writes the edited SSN text back into viewModel.ssnInput
    public final InverseBindingListener ssnInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. It is stored only when both the model and its
            // ssnInput LiveData exist, so edits made before setModel are dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ssnInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            SsnViewModel viewModel = mViewModel;
            MutableLiveData<String> viewModelSsnInput = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.ssnInput != null
                boolean viewModelSsnInputJavaLangObjectNull = false;
                viewModelSsnInput = viewModel.getSsnInput();
                viewModelSsnInputJavaLangObjectNull = (viewModelSsnInput) != (null);
                if (viewModelSsnInputJavaLangObjectNull) {
                    // The new value comes back through onFieldChange as bit 0x1, and the rebind
                    // writes the same text into the field. TextViewBindingAdapter.setText skips
                    // text that has not changed, which stops this from looping.
                    viewModelSsnInput.setValue(callbackArg_0);
                }
            }
        }
    };

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Created in the constructor with this as callback and source id 1, so a click on submitButton
     * ends in onClick(1).
     */
    @Nullable
    public final ClickHandler mClickListener;

    public SavingsInfoBindingImpl(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings walks the view tree into a 10-slot array: slots 0 to 2 from binding tags and
        // slots 3 to 9 from sViewIdMap.
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewIdMap));
    }

    private SavingsInfoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (MaterialButton) bindings[2], (TextInputEditText) bindings[1],
                (ScrollView) bindings[0], (TextView) bindings[6], (CheckBox) bindings[9],
                (TextInputLayout) bindings[7], (TextView) bindings[8]);
        // Clears the binding tags that mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.ssnInput.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(view);
        // Must exist before invalidateAll, because the first executeBindings attaches it to
        // submitButton.
        mClickListener = new ClickHandler(this, 1);
        // Replaces the all-ones initial flags with 0x8, so the first pass attaches the listeners
        // and, since 0x8 is inside 0xd, also loads the text.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId is not checked, because 1 is the only id any handler here uses.
        SsnViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.isEnabled().setValue(Boolean.TRUE);
            String ssn = viewModel.getSsnInput().getValue();
            // A null SSN is validated as an empty string, so validateSsn never receives null.
            viewModel.validateSsn(ssn == null ? "" : ssn);
            // Navigation fires only when the error LiveData still holds null, read immediately
            // after validateSsn returns.
            if (viewModel.getSsnErrorRes().getValue() == null) {
                viewModel.getNavigateEvent().setValue(new Event<>(Boolean.TRUE));
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so any change arriving during the rest of
        // this pass sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelSsnInput = null;
        String viewModelSsnInputGetValue = null;
        SsnViewModel viewModel = mViewModel;
        // 0xd is 0x1, 0x4 and 0x8 combined. For example, after setModel only 0x4 is set: 0x4 & 0xd
        // is nonzero, so the text is reloaded. 0x4 & 0x8 is zero, so the listeners are not
        // attached again.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelSsnInput = viewModel.getSsnInput();
            }
            // Moves slot 0 to the current LiveData, or drops it when that is null, so a replaced
            // model's old LiveData no longer reaches onFieldChange.
            updateLiveDataRegistration(0, viewModelSsnInput);
            if (viewModelSsnInput != null) {
                viewModelSsnInputGetValue = viewModelSsnInput.getValue();
            }
        }
        // Listeners are attached only on full invalidation. They read mViewModel when an event
        // fires, so a later setModel needs no new listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(mClickListener);
            TextViewBindingAdapter.setTextWatcher(this.ssnInput,
                    (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null,
                    ssnInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.ssnInput, viewModelSsnInputGetValue);
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 242 is accepted by a cast alone, and 243 goes to setModel. Any other id returns
        // false, which tells the caller the variable is not this binding's.
        if (242 == variableId) {
            // The fragment variable is only type-checked; nothing binds to it.
            SavingsInformationFragment fragment = (SavingsInformationFragment) variable;
        } else if (243 == variableId) {
            setModel((SsnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFragment() {
    }

    @Override
    public final void setModel(@Nullable SsnViewModel Model) {
        // Marks bit 0x4 and notifies property 243 so observers of this binding see the change;
        // requestRebind then schedules executeBindings.
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending while any bit is set, including the all-ones value held before the
            // constructor's invalidateAll runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any earlier bits are dropped, but 0x8 alone still passes
            // the 0xd test, so nothing is lost.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ssnInput LiveData registered in executeBindings; this class registers no
        // other slot, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSsnInput((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSsnInput(MutableLiveData<String> ViewModelSsnInput, int fieldId) {
        // fieldId 0 is the id LiveData changes use; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
