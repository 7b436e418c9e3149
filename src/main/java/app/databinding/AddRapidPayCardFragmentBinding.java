/*
 * Binds the add-card screen's views to an AddRapidPayCardViewModel and its fragment using a
 * bitmask of dirty flags. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings then takes and clears the mask and refreshes only the views whose bits are set.
 * The cbxSavePayment checkbox is two-way bound to the view model's loading LiveData, and cbxTerms
 * to its submitting LiveData; InverseBindingListeners write user toggles back. Two ClickHandlers
 * send taps to onClick, which picks the action by the integer id each handler was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment;

import app.databinding.callback.ClickHandler;
import app.paycard.viewmodel.AddRapidPayCardViewModel;

public final class AddRapidPayCardFragmentBinding extends AddRapidPayCardBinding implements ClickHandler.ClickCallback {
	/**
	 * Maps layout view ids to slots of the 14-entry array that mapBindings fills. Slots 0 to 4,
	 * which are not listed here, hold the root, the two checkboxes, the add button and the back
	 * image.
	 */
	@Nullable
	public static final SparseIntArray VIEW_ID_INDEXES;
	public final InverseBindingListener agreeListener;
	public final InverseBindingListener selfAcquisitionListener;
	/**
	 * Bits: 0x1 submitting LiveData changed, 0x2 loading LiveData changed, 0x4 view model set, 0x8
	 * fragment set, 0x10 full invalidation. All reads and writes happen under this object's
	 * monitor.
	 */
	public long dirtyFlags;
	@Nullable
	public final ClickHandler submitClickHandler;
	@Nullable
	public final ClickHandler backClickHandler;

	@Override
	public final void executeBindings() {
		// The flags are copied and cleared under the lock, so a change that arrives during this
		// pass sets fresh bits and triggers another pass instead of being lost.
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		boolean bisLoading = false;
		boolean bisSubmitting = false;
		AddRapidPayCardViewModel viewModel = this.mViewModel;
		// 0x17 covers every bit that needs a LiveData read. 0x15 is the submitting bit plus the
		// view-model and invalidation bits; 0x16 is the same with the loading bit. Example: after
		// only setViewModel, flags is 0x4, so both inner branches run.
		if ((flags & 0x17L) != 0) {
			if ((flags & 0x15L) != 0) {
				LiveData<Boolean> isSubmitting;
				if (viewModel != null) {
					isSubmitting = viewModel.getSubmitting();
				} else {
					isSubmitting = null;
				}
				// Points local field 0 at the current submitting LiveData, so its changes reach
				// onFieldChange with localFieldId 0.
				updateLiveDataRegistration(0, isSubmitting);
				Boolean isSubmittingGetValue = null;
				if (isSubmitting != null) {
					isSubmittingGetValue = isSubmitting.getValue();
				}
				// A missing view model, LiveData or value becomes false.
				bisSubmitting = ViewDataBinding.safeUnbox(isSubmittingGetValue);
			}
			if ((flags & 0x16L) != 0) {
				LiveData<Boolean> isLoading;
				if (viewModel != null) {
					isLoading = viewModel.getLoading();
				} else {
					isLoading = null;
				}
				updateLiveDataRegistration(1, isLoading);
				Boolean isLoadingGetValue = null;
				if (isLoading != null) {
					isLoadingGetValue = isLoading.getValue();
				}
				bisLoading = ViewDataBinding.safeUnbox(isLoadingGetValue);
			}
		}
		// Listeners change only on full invalidation, so they are attached once, from the
		// invalidateAll in the constructor.
		if ((flags & 0x10L) != 0) {
			this.addButton.setOnClickListener(submitClickHandler);
			CompoundButtonBindingAdapter.setListeners(cbxSavePayment, null, agreeListener);
			CompoundButtonBindingAdapter.setListeners(cbxTerms, null, selfAcquisitionListener);
			this.imgAddCard.setOnClickListener(backClickHandler);
		}
		if ((flags & 0x16L) != 0) {
			// The checked state follows loading; user toggles travel back through agreeListener.
			CompoundButtonBindingAdapter.setChecked(cbxSavePayment, bisLoading);
		}
		if ((flags & 0x15L) != 0) {
			CompoundButtonBindingAdapter.setChecked(cbxTerms, bisSubmitting);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return (dirtyFlags != 0);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x10L;
		}
		// Setting 0x10 alone is enough, because every mask tested in executeBindings includes that
		// bit.
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		boolean result = false;
		switch (localFieldId) {
			case 0: {
				// Only fieldId 0 sets the submitting bit; any other id is reported as unhandled.
				if (fieldId == 0) {
					synchronized (this) {
						dirtyFlags |= 0x1L;
						result = true;
					}
				}
				return result;
			}
			case 1: {
				return onChangeViewModelLoading(fieldId);
			}
		}
		return false;
	}

	/**
	 * Handles local field 1, the loading LiveData, by setting bit 0x2 for fieldId 0.
	 */
	public final boolean onChangeViewModelLoading(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, @Nullable final Object variableValue) {
		// The loop body runs once. Id 21 sets the view model and 20 the fragment; any other id
		// returns false so the caller knows it was not taken.
		do {
			if (21 == variableId) {
				setViewModel((AddRapidPayCardViewModel) variableValue);
			} else if (20 == variableId) {
				setFragment((AddRapidPayCardFragment) variableValue);
			} else {
				return false;
			}
		} while (false);
		return true;
	}

	static {
		VIEW_ID_INDEXES = new SparseIntArray();
		VIEW_ID_INDEXES.put(R.id.guideline_begin, 5);
		VIEW_ID_INDEXES.put(R.id.guideline_end, 6);
		VIEW_ID_INDEXES.put(R.id.cv_company_icon, 7);
		VIEW_ID_INDEXES.put(R.id.company_icon, 8);
		VIEW_ID_INDEXES.put(R.id.txt_cardtype, 9);
		VIEW_ID_INDEXES.put(R.id.edt_cardtype, 10);
		VIEW_ID_INDEXES.put(R.id.txt_agree, 11);
		VIEW_ID_INDEXES.put(R.id.txt_agree_self_acquisition, 12);
		VIEW_ID_INDEXES.put(R.id.txt_title, 13);
	}

	public AddRapidPayCardFragmentBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
		this(root, bindingComponent, mapBindings(bindingComponent, root, 14, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_INDEXES));
	}

	private AddRapidPayCardFragmentBinding(final View root, final DataBindingComponent bindingComponent, final Object[] views) {
		// By VIEW_ID_INDEXES, slot 10 is the card-type field and slots 11 and 12 are the agreement
		// texts.
		super(bindingComponent, root, (MaterialButton) views[3], (CheckBox) views[1], (CheckBox) views[2], (AutoCompleteTextView) views[10], (ImageView) views[4], (TextView) views[11], (TextView) views[12]);
		// Copies a user toggle of cbxSavePayment into the loading MutableLiveData. Nothing is
		// written while the view model or that LiveData is null.
		agreeListener = new InverseBindingListener() {
			@Override
			public final void onChange() {
				boolean isChecked = cbxSavePayment.isChecked();
				AddRapidPayCardViewModel viewModel1 = mViewModel;
				boolean viewModelJavaLangObjectNull = viewModel1 != null;
				if (viewModelJavaLangObjectNull) {
					MutableLiveData<Boolean> loading = viewModel1.getLoading();
					boolean viewModelLoadingJavaLangObjectNull = loading != null;
					if (viewModelLoadingJavaLangObjectNull) {
						loading.setValue(isChecked);
					}
				}
			}
		};
		selfAcquisitionListener = new InverseBindingListener() {
			@Override
			public final void onChange() {
				boolean isChecked = cbxTerms.isChecked();
				AddRapidPayCardViewModel viewModel1 = mViewModel;
				boolean viewModelJavaLangObjectNull = viewModel1 != null;
				if (viewModelJavaLangObjectNull) {
					MutableLiveData<Boolean> submitting = viewModel1.getSubmitting();
					boolean viewModelSubmittingJavaLangObjectNull = submitting != null;
					if (viewModelSubmittingJavaLangObjectNull) {
						submitting.setValue(isChecked);
					}
				}
			}
		};
		// Marks everything dirty until invalidateAll below replaces the value with 0x10.
		dirtyFlags = -1L;
		// Clears the binding tags that mapBindings used to locate these views.
		addButton.setTag((Object) null);
		cbxSavePayment.setTag((Object) null);
		cbxTerms.setTag((Object) null);
		imgAddCard.setTag((Object) null);
		((ConstraintLayout) views[0]).setTag((Object) null);
		setRootTag(root);
		// Ids 1 and 2 are the values onClick switches on.
		submitClickHandler = new ClickHandler((ClickHandler.ClickCallback) this, 1);
		backClickHandler = new ClickHandler((ClickHandler.ClickCallback) this, 2);
		invalidateAll();
	}

	@Override
	public final void onClick(final int id) {
		switch (id) {
			case 1: {
				AddRapidPayCardViewModel viewModel = this.mViewModel;
				boolean viewModelJavaLangObjectNull = viewModel != null;
				if (viewModelJavaLangObjectNull) {
					viewModel.getCanSubmit().setValue(Boolean.TRUE);
				}
				break;
			}
			case 2: {
				Fragment fragment = this.mFragment;
				boolean fragmentJavaLangObjectNull = fragment != null;
				if (fragmentJavaLangObjectNull) {
					fragment.requireActivity().onBackPressed();
				}
			}
		}
	}

	@Override
	public final void setFragment(@Nullable final AddRapidPayCardFragment fragment) {
		this.mFragment = fragment;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(20);
		super.requestRebind();
	}

	@Override
	public final void setViewModel(@Nullable final AddRapidPayCardViewModel vm) {
		this.mViewModel = vm;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(21);
		super.requestRebind();
	}
}
