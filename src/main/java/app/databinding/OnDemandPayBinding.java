/*
 * Binds a three-field on-demand pay form. Each field is two-way bound to one LiveData on the view
 * model, and a back button presses back on the fragment's activity. A dirty bitmask drives the
 * updates: bits 1, 2 and 4 mark changes to companyName, phone and address, bit 8 the fragment, bit
 * 16 the view model and bit 32 a full invalidate. executeBindings clears the mask, re-registers
 * each LiveData whose bits are set and copies its value into the matching field, attaching
 * listeners only on bit 32.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.belrarix.rapidpay.R;
import app.databinding.callback.ClickHandler;
import app.ondemand2.OnDemandPayViewModel;
import com.belrarix.rapidpay.screen.ondemand.OnDemandPayFragment;

public final class OnDemandPayBinding extends OnDemandPayBase implements ClickHandler.ClickCallback {
    @Nullable
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1;
    @Nullable
    public final ClickHandler backClickListener;

    static {
        // Slot 0 is the root ConstraintLayout, slots 1 to 4 are the other bound views and slots 5
        // to 14 come from this id table, for 15 slots in all.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.guideline_begin, 5);
        sparseIntArray.put(R.id.guideline_end, 6);
        sparseIntArray.put(R.id.txt_title, 7);
        sparseIntArray.put(R.id.view_hr1, 8);
        sparseIntArray.put(R.id.txt_from, 9);
        sparseIntArray.put(R.id.txt_to, 10);
        sparseIntArray.put(R.id.txt_amt, 11);
        sparseIntArray.put(R.id.view_hr, 12);
        sparseIntArray.put(R.id.txt_sent_confirmation, 13);
        sparseIntArray.put(R.id.seeActiveSelleLia, 14);
    }

    public OnDemandPayBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 15, null, viewIndices));
    }

    private OnDemandPayBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is the back button, 4 is firstField, 2 is secondField and 3 is thirdField; slots
        // 14 and 13 are the two id-mapped text views passed along.
        super(dataBindingComponent, view, (ImageView) bindings[1], (TextView) bindings[14], (TextView) bindings[4],
                (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[3]);
        Guideline guidelineBegin = (Guideline) bindings[5];
        Guideline guidelineEnd = (Guideline) bindings[6];
        ImageView backButton = (ImageView) bindings[1];
        TextView seeActiveSelleLia = (TextView) bindings[14];
        TextView txtAmt = (TextView) bindings[11];
        TextView firstField = (TextView) bindings[4];
        TextView txtFrom = (TextView) bindings[9];
        TextView secondField = (TextView) bindings[2];
        TextView txtSentConfirmation = (TextView) bindings[13];
        TextView txtTitle = (TextView) bindings[7];
        TextView txtTo = (TextView) bindings[10];
        TextView thirdField = (TextView) bindings[3];
        View viewHr = (View) bindings[12];
        View viewHr1 = (View) bindings[8];
        // Clears the layout tags on the bound views before setRootTag links this binding to the
        // root.
        this.backButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstField.setTag(null);
        this.secondField.setTag(null);
        this.thirdField.setTag(null);
        setRootTag(view);
        // This is the only click handler (id 1), so onClick does not need to check the id.
        backClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Reads the fragment at click time, so bit 8 needs no work in executeBindings.
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Fragment fragment = this.fragment;
        if ((fragment != null)) {
            fragment.requireActivity().onBackPressed();
        }
    }

    @Override
    public final void setFragment(@Nullable OnDemandPayFragment onDemandPayFragment) {
        this.fragment = onDemandPayFragment;
        synchronized (this) {
            // Sets bit 8 and notifies property 162, the id that setVariable maps here.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable OnDemandPayViewModel onDemandPayViewModel) {
        this.viewModel = onDemandPayViewModel;
        synchronized (this) {
            // Bit 16 is in masks 49, 50 and 52, so a new view model refreshes all three fields.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public final boolean onSecondLiveDataChanged(int i) {
        // Reached for local field id 1, the phone LiveData; bit 2 makes executeBindings refresh
        // thirdField.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so changes flagged during the pass go
            // into the fresh bitmask.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnDemandPayViewModel viewModel = this.viewModel;
        String firstFieldText;
        String thirdFieldText;
        String secondFieldText;
        // Mask 55 is 32|16|4|2|1. Mask 49 adds bit 1 (companyName into firstField), 50 adds bit 2
        // (phone into thirdField) and 52 adds bit 4 (address into secondField). Example: an
        // address change gives flags 4, so only the 52 branch reads address and only secondField
        // is set; the other texts stay null and are not applied.
        if ((55 & flags) != 0) {
            if ((49 & flags) != 0) {
                MutableLiveData<String> liveData = viewModel != null ? viewModel.companyName : null;
                // Registering under local id 0 is what makes companyName changes reach case 0 of
                // onFieldChange.
                updateLiveDataRegistration(0, liveData);
                firstFieldText = liveData != null ? liveData.getValue() : null;
            } else {
                firstFieldText = null;
            }
            if ((50 & flags) != 0) {
                MutableLiveData<String> liveData2 = viewModel != null ? viewModel.phone : null;
                updateLiveDataRegistration(1, liveData2);
                thirdFieldText = liveData2 != null ? liveData2.getValue() : null;
            } else {
                thirdFieldText = null;
            }
            if ((52 & flags) != 0) {
                MutableLiveData<String> liveData3 = viewModel != null ? viewModel.address : null;
                updateLiveDataRegistration(2, liveData3);
                secondFieldText = liveData3 != null ? liveData3.getValue() : null;
            } else {
                secondFieldText = null;
            }
        } else {
            secondFieldText = null;
            firstFieldText = null;
            thirdFieldText = null;
        }
        // The listeners never change, so they are attached only on a full invalidate. The inverse
        // listeners are field initializers, so they are already set by the time the constructor
        // body runs.
        if ((32 & flags) != 0) {
            backButton.setOnClickListener(backClickListener);
            TextViewBindingAdapter.setTextWatcher(firstField, null, null, null, firstFieldInverseListener);
            TextViewBindingAdapter.setTextWatcher(secondField, null, null, null, secondFieldInverseListener);
            TextViewBindingAdapter.setTextWatcher(thirdField, null, null, null, thirdFieldInverseListener);
        }
        if ((flags & 49) != 0) {
            TextViewBindingAdapter.setText(firstField, firstFieldText);
        }
        if ((flags & 52) != 0) {
            TextViewBindingAdapter.setText(secondField, secondFieldText);
        }
        if ((flags & 50) != 0) {
            TextViewBindingAdapter.setText(thirdField, thirdFieldText);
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
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Reached for local field id 0, companyName; bit 1 makes executeBindings refresh firstField.
     */
    private boolean onFirstLiveDataChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // The case ids match the updateLiveDataRegistration calls: 0 is companyName, 1 is phone
        // and 2 is address.
        switch (i) {
            case 0:
                MutableLiveData<?> firstData = (MutableLiveData<?>) obj;
                return onFirstLiveDataChanged(i2);
            case 1:
                MutableLiveData<?> secondData = (MutableLiveData<?>) obj;
                return onSecondLiveDataChanged(i2);

            case 2:
                MutableLiveData<?> thirdData = (MutableLiveData<?>) obj;
                return onThirdLiveDataChanged(i2);
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // 162 maps to the fragment and 163 to the view model; any other id returns false.
        if (162 == i) {
            setFragment((OnDemandPayFragment) obj);
        } else {
            if (163 != i) {
                return false;
            }
            setViewModel((OnDemandPayViewModel) obj);
        }
        return true;
    }

    /**
     * Copies firstField's text into companyName when a view model and that LiveData exist. The
     * LiveData change returns as bit 1, and setText leaves the field alone if its text is
     * unchanged.
     */
    public final InverseBindingListener firstFieldInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String firstFieldText = TextViewBindingAdapter.getTextString(firstField);
            OnDemandPayViewModel viewModel = OnDemandPayBinding.this.viewModel;
            boolean firstFieldUpdate = (viewModel != null);
            if (firstFieldUpdate) {
                MutableLiveData<String> dataObserver = viewModel.companyName;
                boolean liveDataObserver = (dataObserver == null) ? false : true;
                if (liveDataObserver) {
                    dataObserver.setValue(firstFieldText);
                }
            }
        }
    };

    /**
     * Works like the first listener, copying secondField into address, which returns as bit 4.
     */
    public final InverseBindingListener secondFieldInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String secondFieldText = TextViewBindingAdapter.getTextString(secondField);
            OnDemandPayViewModel viewModel = OnDemandPayBinding.this.viewModel;
            boolean firstFieldUpdate = (viewModel != null);
            if (firstFieldUpdate) {
                MutableLiveData<String> dataObserver = viewModel.address;
                boolean liveDataObserver = (dataObserver == null) ? false : true;
                if (liveDataObserver) {
                    dataObserver.setValue(secondFieldText);
                }
            }
        }
    };

    /**
     * Works like the first listener, copying thirdField into phone, which returns as bit 2.
     */
    public final InverseBindingListener thirdFieldInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String thirdFieldText = TextViewBindingAdapter.getTextString(thirdField);
            OnDemandPayViewModel viewModel = OnDemandPayBinding.this.viewModel;
            boolean firstFieldUpdate = (viewModel != null);
            if (firstFieldUpdate) {
                MutableLiveData<String> dataObserver = viewModel.phone;
                boolean liveDataObserver = (dataObserver == null) ? false : true;
                if (liveDataObserver) {
                    dataObserver.setValue(thirdFieldText);
                }
            }
        }
    };

    /**
     * Reached for local field id 2, address; bit 4 makes executeBindings refresh secondField.
     */
    public final boolean onThirdLiveDataChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
