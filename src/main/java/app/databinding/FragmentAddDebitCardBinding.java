/*
 * Declares the abstract binding for the add-debit-card layout. It holds that layout's button,
 * number input, scroll container, two dropdowns and three text-field layouts, plus bindable
 * fragment and viewModel variables. inflate builds an instance from the layout through
 * DataBindingUtil, and subclasses supply the two setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.instantpay.AddDebitCardFragment;
import app.cardentry.CardFormViewModel;

public abstract class FragmentAddDebitCardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The views are matched to fields by position only. A caller that swaps the two
     * AutoCompleteTextView arguments, or any of the three TextInputLayout arguments, binds views
     * to the wrong fields with no type error.
     */
    public FragmentAddDebitCardBinding(Object _bindingComponent, View _root, MaterialButton submitButton, TextInputEditText cardNumberInput, ScrollView scrollContainer, AutoCompleteTextView expiryDropdown, AutoCompleteTextView typeDropdown, TextInputLayout layoutCardName, TextInputLayout numberLayout, TextInputLayout layoutCvv) {
        // three observed local fields
        super(_bindingComponent, _root, 3);
        this.submitButton = submitButton;
        this.cardNumberInput = cardNumberInput;
        this.scrollContainer = scrollContainer;

        this.expiryDropdown = expiryDropdown;
        this.typeDropdown = typeDropdown;

        this.layoutCardName = layoutCardName;
        this.numberLayout = numberLayout;
        this.layoutCvv = layoutCvv;
    }

    @Bindable
    public AddDebitCardFragment fragment;
    @Bindable
    public CardFormViewModel viewModel;

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText cardNumberInput;
    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final AutoCompleteTextView expiryDropdown;
    @NonNull
    public final TextInputLayout layoutCardName;
    @NonNull
    public final TextInputLayout numberLayout;

    @NonNull
    public final TextInputLayout layoutCvv;
    @NonNull
    public final AutoCompleteTextView typeDropdown;

    public abstract void setFragment(@Nullable AddDebitCardFragment fragment);
    public abstract void setViewModel(@Nullable CardFormViewModel viewModel);

    @NonNull
    public static FragmentAddDebitCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.add_debit_card_fragment, root, attachToRoot);
    }
}
