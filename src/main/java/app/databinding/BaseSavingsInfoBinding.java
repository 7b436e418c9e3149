/*
 * Abstract data-binding base for the SSN information form. The generated subclass passes in the
 * seven form views and implements both setters. The bindable mViewModel field holds the
 * SsnViewModel that setModel receives. Because setFragment and setModel are abstract, the subclass
 * decides how the fragment and the model reach the submit button, input and texts.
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

/**
 * Base of the SSN form binding (layout savings_information_fragment): the SSN input with its
 * layout, the information and terms texts, the conditions check box and the submit button.
 */
public abstract class BaseSavingsInfoBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText ssnInput;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView tvInformation;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextView tvDetails;

    /**
     * Protected with no getter, so the model set through setModel can only be read by subclasses
     * and by classes in this package.
     */
    @Bindable
    protected SsnViewModel mViewModel;

    protected BaseSavingsInfoBinding(Object _bindingComponent, View _root, MaterialButton submitButton,
            TextInputEditText ssnInput, ScrollView scrollView, TextView tvInformation,
            CheckBox agreeCheckBox, TextInputLayout amountLayout, TextView tvDetails) {
        // One observable field: the view model's SSN input.
        super(_bindingComponent, _root, 1);
        this.submitButton = submitButton;
        this.ssnInput = ssnInput;
        this.scrollView = scrollView;
        this.tvInformation = tvInformation;
        this.agreeCheckBox = agreeCheckBox;
        this.amountLayout = amountLayout;
        this.tvDetails = tvDetails;
    }

    /**
     * Takes no argument, unlike setModel, so anything it binds must already be available to the
     * subclass when it is called.
     */
    public abstract void setFragment();

    /**
     * Accepts null. This class gives no way to read the model back.
     */
    public abstract void setModel(@Nullable SsnViewModel model);
}
