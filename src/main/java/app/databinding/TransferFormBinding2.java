/*
 * Declares the views of the employer search layout and its EmployerSearchViewModel variable: three
 * auto-complete inputs, each with its own TextInputLayout, a check box, a submit button, two
 * constraint groups, an icon and helper and error texts. The concrete subclass implements
 * setBindingModel and setItemsFragment. inflate builds the binding from the
 * employer_search_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import com.belrarix.rapidpay.R;
import melmetix.viewmodel.EmployerSearchViewModel;

public abstract class TransferFormBinding2 extends ViewDataBinding {

    public static final int NO_ID = 0;

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final AutoCompleteTextView bankInput;
    @NonNull
    public final AutoCompleteTextView accountInput;
    @NonNull
    public final AutoCompleteTextView typeInput;
    /**
     * A constraint Group applies its visibility to all the views it references, so toggling one
     * group shows or hides a whole set at once.
     */
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView helperText;
    /**
     * Each TextInputLayout wraps the matching AutoCompleteTextView above, so errors and hints are
     * set on the layout, not on the input.
     */
    @NonNull
    public final TextInputLayout bankLayout;
    @NonNull
    public final TextInputLayout accountLayout;
    @NonNull
    public final TextInputLayout typeLayout;
    @NonNull
    public final TextView errorText;
    /**
     * Holds the bound view model. It is null until setBindingModel or an assignment stores one.
     */
    @Bindable
    public EmployerSearchViewModel mBindingModel;

    public TransferFormBinding2(Object bindingComponent, View view, MaterialButton submit, CheckBox agree, AutoCompleteTextView bank, AutoCompleteTextView account, AutoCompleteTextView type, Group firstGroup, Group secondGroup, ImageView icon, TextView helper, TextInputLayout bankLayout, TextInputLayout accountLayout, TextInputLayout typeLayout, TextView error) {
        // Reserves three observable local field slots, which the subclass can use to watch
        // view-model values.
        super(bindingComponent, view, 3);
        this.submitButton = submit;
        this.agreeCheckBox = agree;
        this.bankInput = bank;
        this.accountInput = account;
        this.typeInput = type;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.iconImage = icon;
        this.helperText = helper;
        this.bankLayout = bankLayout;
        this.accountLayout = accountLayout;
        this.typeLayout = typeLayout;
        this.errorText = error;
    }


    public abstract void setItemsFragment();

    public abstract void setBindingModel(@Nullable EmployerSearchViewModel viewModel);

    /**
     * The result type is inferred, so a layout whose binding is another class throws
     * ClassCastException. A null root requires attachToRoot to be false.
     */
    @NonNull
    public static TransferFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.employer_search_fragment, root, attachToRoot);
    }

}
