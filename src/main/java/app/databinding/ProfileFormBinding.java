/*
 * Binds seven MutableLiveData string fields of a ProfileViewModel to seven text inputs in both
 * directions: first and last name, phone, email, ssn, address line and city/state line. Each
 * LiveData is registered as an observed local field with an id from 0 to 6, and onFieldChange
 * turns its notifications into one dirty bit. executeBindings takes the bits, re-registers and
 * reads only the affected fields, and sets only those texts. Each input also has an inverse
 * listener that writes typed text back into its LiveData. Bit 0x80 marks a new view model and
 * 0x200 a full invalidation; only a 0x200 pass attaches the text watchers.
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
import androidx.lifecycle.MutableLiveData;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.profile.ProfileFragment;
import app.profile2.ProfileViewModel;

public final class ProfileFormBinding extends ProfileFormBindingBase {

    /**
     * Slots 8 to 16 hold the guidelines, labels and dividers, which have ids but no bindings; the
     * constructor only casts them into locals.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_begin, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
        sViewsWithIds.put(R.id.guideline_center, 11);
        sViewsWithIds.put(R.id.txt_phone_number_label, 12);
        sViewsWithIds.put(R.id.txt_dob_label, 13);
        sViewsWithIds.put(R.id.txt_ssn_label, 14);
        sViewsWithIds.put(R.id.txt_address_label, 15);
        sViewsWithIds.put(R.id.view_hr, 16);
    }

    // Inverse Binding Event Handlers
    public final InverseBindingListener addressLineListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(addressLineInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> addressLine = viewModel.addressLine;
                if (addressLine != null) {
                    addressLine.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener cityStateLineListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(cityStateLineInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> cityStateLine = viewModel.cityStateLine;
                if (cityStateLine != null) {
                    cityStateLine.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> email = viewModel.email;
                if (email != null) {
                    email.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(firstNameInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> firstName = viewModel.firstName;
                if (firstName != null) {
                    firstName.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(lastNameInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> lastName = viewModel.lastName;
                if (lastName != null) {
                    lastName.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(phoneInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> phone = viewModel.phone;
                if (phone != null) {
                    phone.setValue(text);
                }
            }
        }
    };
    public final InverseBindingListener ssnListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ssnInput);
            ProfileViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> ssn = viewModel.ssn;
                if (ssn != null) {
                    ssn.setValue(text);
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 ssn, 0x2 lastName, 0x4 phone, 0x8 email, 0x10 cityStateLine, 0x20
     * addressLine, 0x40 firstName, 0x80 viewModel, and 0x200 full invalidation. It starts with
     * every bit set, until the constructor's invalidateAll replaces it with 0x200.
     */
    public long mDirtyFlags = -1L;

    public ProfileFormBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Asks for 17 slots: slot 0 is the root, slots 1 to 7 are the bound inputs, and slots 8 to
        // 16 are the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the slots passed here decides which view each input field refers to.
        // Reordering them silently swaps the inputs, since every slot is cast to the same TextView
        // type.
        super(bindingComponent, root
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            );
        Guideline guidelineBegin = (Guideline) bindings[8];
        Guideline guidelineCenter = (Guideline) bindings[11];
        Guideline guidelineEnd = (Guideline) bindings[9];
        TextView addressLabel = (TextView) bindings[15];
        TextView dobLabel = (TextView) bindings[13];
        TextView phoneNumberLabel = (TextView) bindings[12];
        TextView ssnLabel = (TextView) bindings[14];
        View dividerView = (View) bindings[10];
        View hrView = (View) bindings[16];
        ((ConstraintLayout) bindings[0]).setTag(null);
        addressLineInput.setTag(null);
        cityStateLineInput.setTag(null);
        emailInput.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        phoneInput.setTag(null);
        ssnInput.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned. The 0x200 it sets drives all seven reads, all
        // seven texts and the watchers on the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 196 matches the id that setViewModel announces. Id 195 also returns true, but the value
        // is only cast: anything that is neither null nor a ProfileFragment throws
        // ClassCastException.
        if (196 == variableId) {
            setViewModel((ProfileViewModel) variable);

        }
        else if (195 == variableId) {
            // the fragment variable is not used by this layout
            ProfileFragment fragment = (ProfileFragment) variable;

        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Every field mask from 0x281 to 0x2c0 includes 0x80. So a new view model makes all
            // seven LiveData fields be re-registered and re-read, and their texts rewritten.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because every mask tested in executeBindings contains
                // 0x200.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, from 0 for ssn to 6 for
        // firstName. Only fieldId 0 counts as a change. Returning true tells the base class that
        // the binding is dirty and needs a rebind.
        switch (localFieldId) {
            // Case 0 (ssn) sets bit 0x1 inline; cases 1 to 6 delegate to the helpers below.
            case 0 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangeLastName(fieldId);
            }
            case 2 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangePhone(fieldId);
            }
            case 3 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangeEmail(fieldId);
            }
            case 4 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangeCityStateLine(fieldId);
            }
            case 5 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangeAddressLine(fieldId);
            }
            case 6 : {
                MutableLiveData<String> liveData = (MutableLiveData<String>) object;
                return onChangeFirstName(fieldId);
            }
        }
        return false;
    }
    /**
     * Each helper sets one bit under the lock, and its bit must match the mask that
     * executeBindings tests for that field. For example, addressLine sets 0x20, and 0x20 & 0x2a0
     * is non-zero, so only the addressLine block and its text run.
     */
    public boolean onChangeAddressLine(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    /**
     * cityStateLine uses bit 0x10, which is tested by mask 0x290.
     */
    public boolean onChangeCityStateLine(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * email uses bit 0x8, which is tested by mask 0x288.
     */
    public boolean onChangeEmail(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * firstName uses bit 0x40, which is tested by mask 0x2c0.
     */
    public boolean onChangeFirstName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    /**
     * lastName uses bit 0x2, which is tested by mask 0x282.
     */
    public boolean onChangeLastName(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * phone uses bit 0x4, which is tested by mask 0x284.
     */
    public boolean onChangePhone(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a LiveData change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        String viewModelSsnValue = null;
        String viewModelLastNameValue = null;
        String viewModelPhoneValue = null;
        String viewModelEmailValue = null;
        String viewModelCityStateLineValue = null;
        String viewModelAddressLineValue = null;
        String viewModelFirstNameValue = null;

        // 0x2ff is the union of all seven field masks: 0x200, 0x80 and the bits 0x1 to 0x40. With
        // none of them set, every read is skipped.
        if ((dirtyFlags & 0x2ffL) != 0) {
            // Each field block runs when its own bit, 0x80 or 0x200 is set. For example, flags of
            // 0x4 after a phone change pass only the 0x284 check, so only phone is re-read.
            if ((dirtyFlags & 0x281L) != 0) {
                MutableLiveData<String> viewModelSsn = null;
                if (viewModel != null) {
                    // read viewModel.ssn
                    viewModelSsn = viewModel.ssn;
                }
                // Runs even when the LiveData is null, so that a replaced or missing field stops
                // being observed under id 0. This id must match case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelSsn);

                // A null view model or LiveData leaves the value null, and the matching input text
                // is then cleared below.
                if (viewModelSsn != null) {
                    // read viewModel.ssn.getValue()
                    viewModelSsnValue = viewModelSsn.getValue();
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                MutableLiveData<String> viewModelLastName = null;
                if (viewModel != null) {
                    // read viewModel.lastName
                    viewModelLastName = viewModel.lastName;
                }
                // Id 1 pairs with case 1, which routes to onChangeLastName; each of the following
                // registrations uses the id its onFieldChange case expects.
                updateLiveDataRegistration(1, viewModelLastName);

                if (viewModelLastName != null) {
                    // read viewModel.lastName.getValue()
                    viewModelLastNameValue = viewModelLastName.getValue();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                MutableLiveData<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateLiveDataRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneValue = viewModelPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                MutableLiveData<String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateLiveDataRegistration(3, viewModelEmail);

                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                MutableLiveData<String> viewModelCityStateLine = null;
                if (viewModel != null) {
                    // read viewModel.cityStateLine
                    viewModelCityStateLine = viewModel.cityStateLine;
                }
                updateLiveDataRegistration(4, viewModelCityStateLine);

                if (viewModelCityStateLine != null) {
                    // read viewModel.cityStateLine.getValue()
                    viewModelCityStateLineValue = viewModelCityStateLine.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                MutableLiveData<String> viewModelAddressLine = null;
                if (viewModel != null) {
                    // read viewModel.addressLine
                    viewModelAddressLine = viewModel.addressLine;
                }
                updateLiveDataRegistration(5, viewModelAddressLine);

                if (viewModelAddressLine != null) {
                    // read viewModel.addressLine.getValue()
                    viewModelAddressLineValue = viewModelAddressLine.getValue();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                MutableLiveData<String> viewModelFirstName = null;
                if (viewModel != null) {
                    // read viewModel.firstName
                    viewModelFirstName = viewModel.firstName;
                }
                updateLiveDataRegistration(6, viewModelFirstName);

                if (viewModelFirstName != null) {
                    // read viewModel.firstName.getValue()
                    viewModelFirstNameValue = viewModelFirstName.getValue();
                }
            }
        }
        // Each text uses the same mask as its read above. A text is rewritten only when its value
        // was actually fetched in this pass; otherwise the local would still be null and would
        // wrongly clear the input.
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.addressLineInput, viewModelAddressLineValue);
        }
        // Only a full invalidation attaches the watchers. A pass caused by setViewModel (0x80) or
        // by a field change (0x1 to 0x40) does not attach them again.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.addressLineInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressLineListener);
            TextViewBindingAdapter.setTextWatcher(this.cityStateLineInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityStateLineListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.ssnInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ssnListener);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.cityStateLineInput, viewModelCityStateLineValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstNameValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.ssnInput, viewModelSsnValue);
        }
    }

    @Override
    public void setFragment() {}
}
