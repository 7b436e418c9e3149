/*
 * Declares view references for a form with a previous button and two dropdowns inside input
 * layouts, plus a bindable MonthlyStatementViewModel. A subclass implements setFormState and
 * applyBindings; this class only stores the views. ViewDataBinding is given 2 as the count of
 * observable fields that a subclass may track.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.MonthlyStatementViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Layout binding of the transfer form
 */
public abstract class TransferFormBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final MaterialButton previousButton;

    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    @NonNull
    public final AutoCompleteTextView firstDropdown;

    @NonNull
    public final AutoCompleteTextView secondDropdown;

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    @Bindable
    public MonthlyStatementViewModel formState;

    /**
     * Layouts and dropdowns arrive in first and second pairs of the same type; passing a pair
     * swapped still compiles but binds the wrong views.
     */
    public TransferFormBinding(Object bindingComponent, View root, MaterialButton previousButton,
                                TextInputLayout firstLayout, TextInputLayout secondLayout,
                                AutoCompleteTextView firstDropdown, AutoCompleteTextView secondDropdown) {
        super(bindingComponent, root, 2);
        this.previousButton = previousButton;
        this.firstInputLayout = firstLayout;
        this.secondInputLayout = secondLayout;
        this.firstDropdown = firstDropdown;
        this.secondDropdown = secondDropdown;

    }

    public abstract void applyBindings();

    /**
     * Assign the state of the form
     * @param state FormState to bind
     */
    public abstract void setFormState(@Nullable MonthlyStatementViewModel state);

}
