/*
 * Declares the view handles of a form with an agreement checkbox, an amount field and its layout,
 * a submit button, a scroll view and two texts. It also holds one bindable SsnViewModel that
 * layout expressions read. A subclass implements setModel to store the model and rebind, and also
 * implements refreshViews.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import savings.viewmodel.SsnViewModel;

public abstract class FormFragmentBinding extends ViewDataBinding {
	/**
	 * Assigned 0 in the static initializer.
	 */
	public static final int DEFAULT;

	@NonNull
	public final CheckBox agreeCheckBox;

	@NonNull
	public final TextInputEditText amountInput;

	@NonNull
	public final TextInputLayout amountLayout;

	@NonNull
	public final MaterialButton submitButton;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView footerText;

	/**
	 * Assign it through setModel so the change reaches the layout; null is allowed.
	 */
	@Bindable
	public SsnViewModel model;

	static {
		DEFAULT = 0;
	}

	/**
	 * The parameter order (button, input, scroll view, title, checkbox, layout, footer) is not the
	 * field order, and callers must pass the views in this order.
	 */
	public FormFragmentBinding(Object _bindingComponent, View _root,
			MaterialButton submitButton, TextInputEditText amountInput, ScrollView scrollView, TextView titleText,
			CheckBox agreeCheckBox, TextInputLayout amountLayout, TextView footerText) {
		// One local field can be observed, index 0 in onFieldChange.
		super(_bindingComponent, _root, 1);
		this.submitButton = submitButton;
		this.amountInput = amountInput;
		this.scrollView = scrollView;
		this.titleText = titleText;
		this.agreeCheckBox = agreeCheckBox;
		this.amountLayout = amountLayout;
		this.footerText = footerText;
	}

	public abstract void refreshViews();

	public abstract void setModel(@Nullable SsnViewModel model);
}
