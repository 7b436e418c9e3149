/*
 * Holds direct references to every view of the automatic-transfer form plus two bindable
 * variables, a fragment and an edit view model, that layout expressions can read. The constructor
 * only copies each view it is handed into the matching final field; finding those views in the
 * inflated layout is left to the caller. The abstract setters for the two variables are the entry
 * points through which screen code supplies data. A concrete subclass must implement them and keep
 * the variable fields in step with what the layout shows.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.core.component.AmountPercentLayout;
import com.belrarix.rapidpay.screen.autotransfer.AutomaticTransferFragment;
import autotransfer.viewmodel.AutoTransferEditViewModel;

/**
 * Abstract, so it is never used directly: a subclass builds it from the inflated layout and
 * supplies both setters.
 */
public abstract class AutomaticTransferBindingBase extends ViewDataBinding {
	/**
	 * Set to 0 in the static block below rather than inline, so it is assigned once when the class
	 * is initialised.
	 */
	public static final int DEFAULT;

	@NonNull
	public final AmountPercentLayout amountPercentLayout;

	@NonNull
	public final AutoCompleteTextView accountDropdown;

	@NonNull
	public final TextInputEditText amountInput;

	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final TextInputEditText dateInput;

	@NonNull
	public final TextInputEditText descriptionInput;

	@NonNull
	public final TextInputEditText endDateInput;

	@NonNull
	public final TextView helperText;

	@NonNull
	public final ImageView iconOne;

	@NonNull
	public final ImageView iconThree;

	@NonNull
	public final ImageView iconTwo;

	@NonNull
	public final TextInputLayout eighthInputLayout;

	@NonNull
	public final TextInputLayout fifthInputLayout;

	@NonNull
	public final TextInputLayout firstInputLayout;

	@NonNull
	public final TextInputLayout fourthInputLayout;

	@NonNull
	public final AutoCompleteTextView frequencyDropdown;

	@NonNull
	public final TextInputEditText limitInput;

	@NonNull
	public final TextInputEditText nameInput;

	@NonNull
	public final TextInputEditText noteInput;

	@NonNull
	public final TextInputLayout ninthInputLayout;

	@NonNull
	public final RadioButton optionOne;

	@NonNull
	public final RadioGroup optionGroup;

	@NonNull
	public final RadioButton optionThree;

	@NonNull
	public final RadioButton optionTwo;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final TextInputLayout secondInputLayout;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final TextInputLayout seventhInputLayout;

	@NonNull
	public final TextInputLayout sixthInputLayout;

	@NonNull
	public final TextInputEditText startDateInput;

	@NonNull
	public final MaterialButton submitButton;

	@NonNull
	public final TextInputLayout tenthInputLayout;

	@NonNull
	public final TextInputLayout thirdInputLayout;

	/**
	 * Bindable variable that layout expressions read. Code should assign it through setFragment so
	 * the subclass can also mark its bindings dirty; a plain field write shows nothing on screen.
	 */
	@Bindable
	public AutomaticTransferFragment fragment;

	/**
	 * Form data source for the layout; null is allowed and leaves the expressions that read it
	 * without a value. Assign it through setTransferData for the same reason as the fragment
	 * field.
	 */
	@Bindable
	public AutoTransferEditViewModel transferData;

	static {
		DEFAULT = 0;
	}

	/**
	 * Parameters arrive in a different order from the field declarations, and callers must match
	 * this signature exactly. For example the ten TextInputLayout arguments run first through
	 * tenth, and helperText comes last.
	 */
	public AutomaticTransferBindingBase(Object _bindingComponent, View _root,
			AmountPercentLayout amountPercentLayout, ConstraintLayout rootLayout, MaterialButton submitButton,
			ConstraintLayout contentLayout, TextInputEditText amountInput, AutoCompleteTextView accountDropdown,
			TextInputEditText dateInput, TextInputEditText startDateInput, TextInputEditText endDateInput,
			TextInputEditText noteInput, TextInputEditText limitInput, AutoCompleteTextView frequencyDropdown,
			TextInputEditText nameInput, TextInputEditText descriptionInput, ImageView iconOne, ImageView iconTwo,
			ImageView iconThree, RadioButton optionOne, RadioGroup optionGroup, RadioButton optionTwo,
			RadioButton optionThree, ScrollView scrollView, TextInputLayout firstInputLayout,
			TextInputLayout secondInputLayout, TextInputLayout thirdInputLayout, TextInputLayout fourthInputLayout,
			TextInputLayout fifthInputLayout, TextInputLayout sixthInputLayout, TextInputLayout seventhInputLayout,
			TextInputLayout eighthInputLayout, TextInputLayout ninthInputLayout, TextInputLayout tenthInputLayout,
			TextView helperText) {
		// The last argument is the binding's local field count: up to 7 observable values can be
		// watched, and onFieldChange receives each one's index, 0 to 6.
		super(_bindingComponent, _root, 7);
		this.amountPercentLayout = amountPercentLayout;
		this.rootLayout = rootLayout;
		this.submitButton = submitButton;
		this.contentLayout = contentLayout;
		this.amountInput = amountInput;
		this.accountDropdown = accountDropdown;
		this.dateInput = dateInput;
		this.startDateInput = startDateInput;
		this.endDateInput = endDateInput;
		this.noteInput = noteInput;
		this.limitInput = limitInput;
		this.frequencyDropdown = frequencyDropdown;
		this.nameInput = nameInput;
		this.descriptionInput = descriptionInput;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.optionOne = optionOne;
		this.optionGroup = optionGroup;
		this.optionTwo = optionTwo;
		this.optionThree = optionThree;
		this.scrollView = scrollView;
		this.firstInputLayout = firstInputLayout;
		this.secondInputLayout = secondInputLayout;
		this.thirdInputLayout = thirdInputLayout;
		this.fourthInputLayout = fourthInputLayout;
		this.fifthInputLayout = fifthInputLayout;
		this.sixthInputLayout = sixthInputLayout;
		this.seventhInputLayout = seventhInputLayout;
		this.eighthInputLayout = eighthInputLayout;
		this.ninthInputLayout = ninthInputLayout;
		this.tenthInputLayout = tenthInputLayout;
		this.helperText = helperText;
	}

	/**
	 * Implementations store the fragment and schedule a rebind; passing null clears it.
	 */
	public abstract void setFragment(@Nullable AutomaticTransferFragment fragment);

	/**
	 * Implementations store the view model and schedule a rebind so the form fields reflect it.
	 */
	public abstract void setTransferData(@Nullable AutoTransferEditViewModel transferData);
}
