/*
 * Binds an address form to an AddressViewModel in both directions. Five LiveData strings fill five
 * text views, and text watchers write what the user types back into the same LiveData. Each
 * setter, LiveData change or full invalidation sets a bit in mDirtyFlags under the object's lock
 * and requests a rebind. executeBindings then snapshots and clears the bits and touches only the
 * views whose bits are set. A click on the submit button runs onClick, which validates all five
 * fields and submits only when none reports an error.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.address.AddressFragment;

import address.viewmodel.coroutines.AddressViewModel;
import app.databinding.callback.ClickHandler;

/**
 * Implements ClickHandler.ClickCallback so the submit button's handler can call back into onClick;
 * the views and the viewModel field are inherited from SearchFormBinding.
 */
public final class AddressBinding extends SearchFormBinding implements ClickHandler.ClickCallback {

    /**
     * Maps ids of views without expressions to slots 7 to 17 of the 18-entry array that
     * mapBindings fills; slots 0 to 6 hold the root ScrollView and the six views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * One handler for the submit button, created in the constructor with source id 1 and attached
     * only during a full rebind.
     */
    @Nullable
    public final ClickHandler clickListener;
    /**
     * Two-way path for emailField: on each text change its current text is written into
     * viewModel.line2, so this field edits the second address line. Nothing is written while
     * viewModel or its line2 LiveData is null.
     */
    public final InverseBindingListener emailFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
            AddressViewModel viewModel = AddressBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLine2 = viewModel.line2;
                if (viewModelLine2 != null) {
                    viewModelLine2.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes passwordField's text into viewModel.city, with the same null guards.
     */
    public final InverseBindingListener passwordFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            AddressViewModel viewModel = AddressBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCity = viewModel.city;
                if (viewModelCity != null) {
                    viewModelCity.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes confirmField's text into viewModel.line1.
     */
    public final InverseBindingListener confirmFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmField);
            AddressViewModel viewModel = AddressBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLine1 = viewModel.line1;
                if (viewModelLine1 != null) {
                    viewModelLine1.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes phoneField's text into viewModel.county.
     */
    public final InverseBindingListener phoneFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneField);
            AddressViewModel viewModel = AddressBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCounty = viewModel.county;
                if (viewModelCounty != null) {
                    viewModelCounty.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the countryDropdown text, whether typed or picked, into viewModel.zipCode.
     */
    public final InverseBindingListener countryDropdownandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(countryDropdown);
            AddressViewModel viewModel = AddressBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelZipCode = viewModel.zipCode;
                if (viewModelZipCode != null) {
                    viewModelZipCode.setValue(callbackArg_0);
                }
            }
        }
    };
    // all bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots start at 7 because 0 to 6 are taken by the tagged views; the array size of 18
        // covers the highest slot, 17.
        sViewsWithIds.put(R.id.guideline_begin, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
        sViewsWithIds.put(R.id.text_address_title, 9);
        sViewsWithIds.put(R.id.txt_input_street_address, 10);
        sViewsWithIds.put(R.id.txt_input_apt, 11);
        sViewsWithIds.put(R.id.txt_input_city, 12);
        sViewsWithIds.put(R.id.txt_input_state, 13);
        sViewsWithIds.put(R.id.txt_input_zip_code, 14);
        sViewsWithIds.put(R.id.txt_confirm_notification_pref, 15);
        sViewsWithIds.put(R.id.notificationTypes, 16);
        sViewsWithIds.put(R.id.guideline_center, 17);
    }

    /**
     * mapBindings walks the view tree under root and returns the views by slot, which the private
     * constructor then casts to their types.
     */
    public AddressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private AddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the cast views in SearchFormBinding's parameter order; a layout whose view at a
        // slot has another type fails here with ClassCastException.
        super(bindingComponent, root
                , (Button) bindings[6]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                , (TextInputEditText) bindings[1]
                , (TextInputEditText) bindings[5]
                , (RecyclerView) bindings[16]
                , (TextInputLayout) bindings[11]
                , (TextInputLayout) bindings[12]
                , (TextInputLayout) bindings[13]
                , (TextInputLayout) bindings[10]
                , (TextInputLayout) bindings[14]
                , (AutoCompleteTextView) bindings[4]
        );

        // Clears the tags that mapBindings read to find these views.
        submitButton.setTag(null);
        emailField.setTag(null);
        passwordField.setTag(null);
        confirmField.setTag(null);
        phoneField.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        countryDropdown.setTag(null);
        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        // Replaces the all-ones start value with only the full-rebind bit 0x80 and schedules the
        // first executeBindings, which attaches listeners and fills every field.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs: 0x80 alone is enough because every mask tested in
        // executeBindings includes it.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is set, including right after construction (0x80) and after any
        // LiveData change not yet applied.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 22 and 23 return true, with the value cast to AddressFragment or AddressViewModel,
        // so a value of another type throws ClassCastException; any other id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            AddressFragment fragment = (AddressFragment) variable;
        } else if (23 == variableId) {
            setViewModel((AddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable AddressViewModel ViewModel) {
        // Bit 0x40 makes the next pass re-register all five LiveData against the new model; with a
        // null model each registration is cleared and each field is given null text.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that bindable id 23 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot each LiveData was registered under in executeBindings: 0
        // zipCode, 1 county, 2 city, 3 line1, 4 line2. Only fieldId 0 sets a bit; any other
        // fieldId, or an unknown slot, returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                MutableLiveData changedZipCode = (MutableLiveData) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                MutableLiveData changedCounty = (MutableLiveData) object;
                return onChangeViewModelCounty(fieldId);
            case 2:
                MutableLiveData changedCity = (MutableLiveData) object;
                return onChangeViewModelCity(fieldId);
            case 3:
                MutableLiveData changedLine1 = (MutableLiveData) object;
                return onChangeViewModelLine1(fieldId);
            case 4:
                MutableLiveData changedLine2 = (MutableLiveData) object;
                return onChangeViewModelLine2(fieldId);
        }
        return false;
    }

    /**
     * Bit 0x2 matches only mask 0xc2 among the per-field masks, so a county change re-reads county
     * and refreshes phoneField alone.
     */
    public final boolean onChangeViewModelCounty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 leads to a re-read of city and new text on passwordField only.
     */
    public final boolean onChangeViewModelCity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes confirmField from line1.
     */
    public final boolean onChangeViewModelLine1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes emailField from line2.
     */
    public final boolean onChangeViewModelLine2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel during this pass takes effect only in the next one.
        AddressViewModel viewModel = this.viewModel;
        String viewModelZipCodeValue = null;
        String viewModelCountyValue = null;
        String viewModelCityValue = null;
        String viewModelLine1Value = null;
        String viewModelLine2Value = null;

        // 0xdf joins the five LiveData bits, the view-model bit 0x40 and the full bit 0x80. Each
        // inner mask is one LiveData bit plus 0xc0, so a new model or full rebind re-reads all
        // five while a single change re-reads only its own; a city change leaves 0x4, which passes
        // 0xc4 alone.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<String> viewModelZipCode = (viewModel != null) ? viewModel.zipCode : null;
                // Re-registering under slot 0 moves the observer to the current model's LiveData,
                // so later zipCode changes arrive at onFieldChange as case 0.
                updateLiveDataRegistration(0, viewModelZipCode);
                viewModelZipCodeValue = (viewModelZipCode != null) ? viewModelZipCode.getValue() : null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<String> viewModelCounty = (viewModel != null) ? viewModel.county : null;
                updateLiveDataRegistration(1, viewModelCounty);
                viewModelCountyValue = (viewModelCounty != null) ? viewModelCounty.getValue() : null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<String> viewModelCity = (viewModel != null) ? viewModel.city : null;
                updateLiveDataRegistration(2, viewModelCity);
                viewModelCityValue = (viewModelCity != null) ? viewModelCity.getValue() : null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<String> viewModelLine1 = (viewModel != null) ? viewModel.line1 : null;
                updateLiveDataRegistration(3, viewModelLine1);
                viewModelLine1Value = (viewModelLine1 != null) ? viewModelLine1.getValue() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData<String> viewModelLine2 = (viewModel != null) ? viewModel.line2 : null;
                updateLiveDataRegistration(4, viewModelLine2);
                viewModelLine2Value = (viewModelLine2 != null) ? viewModelLine2.getValue() : null;
            }
        }
        // Listeners are attached only on a full rebind, since they are final fields set once in
        // the constructor.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, confirmFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.countryDropdown, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, countryDropdownandroidTextAttrChanged);
        }
        // Each setText uses the same mask as its read above, so a view is touched only when its
        // value was re-read. TextViewBindingAdapter.setText leaves a view alone when its text
        // already matches, which keeps a watcher-driven LiveData write from echoing back into the
        // field.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelLine2Value);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, viewModelCityValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.confirmField, viewModelLine1Value);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.phoneField, viewModelCountyValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.countryDropdown, viewModelZipCodeValue);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Copied once so the whole handler works on one model; sourceId is not checked, as the
        // submit button's handler is the only one in this binding.
        AddressViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            Boolean valueTrue = Boolean.TRUE;
            viewModel.submitAttempted.setValue(valueTrue);
            String city = viewModel.city.getValue();
            // Each validate call gets an empty string in place of a null value, so an untouched
            // field is checked as empty.
            viewModel.validateCity(city == null ? "" : city);
            String line1 = viewModel.line1.getValue();
            viewModel.validateLine1(line1 == null ? "" : line1);
            String zipCode = viewModel.zipCode.getValue();
            viewModel.validateZipCode(zipCode == null ? "" : zipCode);
            String county = viewModel.county.getValue();
            viewModel.validateCounty(county == null ? "" : county);
            String line2 = viewModel.line2.getValue();
            viewModel.validateLine2(line2 != null ? line2 : "");
            // submit only when no field reported an error
            if (viewModel.cityError.getValue() == null && viewModel.line1Error.getValue() == null
                    && viewModel.zipCodeError.getValue() == null && viewModel.countyError.getValue() == null
                    && viewModel.line2Error.getValue() == null) {
                // Reached only when all five error values are null; loading is set before
                // submitAddress is called.
                viewModel.loading.setValue(valueTrue);
                viewModel.submitAddress();
            }
        }
    }

    @Override
    public final void executeUpdates() {}
}
