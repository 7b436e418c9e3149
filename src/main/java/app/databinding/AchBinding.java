/*
 * Declares the binding surface for a bank account entry screen. It holds the views for account
 * name, routing, account number and confirmation inputs, their five layouts, a bank dropdown, a
 * submit button, an icon, a title and a hint, plus two bindable variables, a fragment and a view
 * model. The abstract setters are where a subclass receives those variables.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.ach.AchFragment;

import ach.viewmodel.AchViewModel;

public abstract class AchBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText accountNameField;
    @NonNull
    public final TextInputEditText routingField;
    @NonNull
    public final TextInputEditText accountNumberField;
    @NonNull
    public final TextInputEditText confirmField;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout routingLayout;
    @NonNull
    public final TextInputLayout accountLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AutoCompleteTextView bankDropdown;
    @NonNull
    public final TextView hintText;

    /**
     * Both variables are set through setFragment and setModel below, whose parameters allow null.
     */
    @Bindable
    public AchFragment fragment;
    @Bindable
    public AchViewModel model;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments come in a different order from the field declarations: the image, scroll view,
     * title, dropdown and hint come before the five layouts, so callers must pass them in this
     * positional order.
     */
    public AchBinding(Object obj, View view, MaterialButton btn, TextInputEditText accountName, TextInputEditText routing, TextInputEditText accountNumber, TextInputEditText confirmField,
                      ImageView image, ScrollView scrollView, TextView titleText, AutoCompleteTextView bankDropDown, TextView hintText, TextInputLayout nameLayout,
                      TextInputLayout routingLayout, TextInputLayout accountLayout, TextInputLayout confirmLayout, TextInputLayout amountLayout) {
        // 6 tells the base class how many observable local fields to reserve tracking slots for.
        super(obj, view, 6);
        this.submitButton = btn;
        this.accountNameField = accountName;
        this.routingField = routing;
        this.accountNumberField = accountNumber;
        this.confirmField = confirmField;
        this.icon = image;
        this.scrollContainer = scrollView;
        this.titleText = titleText;
        this.bankDropdown = bankDropDown;
        this.hintText = hintText;
        this.nameLayout = nameLayout;
        this.routingLayout = routingLayout;
        this.accountLayout = accountLayout;
        this.confirmLayout = confirmLayout;
        this.amountLayout = amountLayout;
    }
    public abstract void setFragment(@Nullable AchFragment fragment);
    public abstract void setModel(@Nullable AchViewModel model);
}
