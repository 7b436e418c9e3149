/*
 * Exposes typed references to the views of the instant_pay_fragment layout: text inputs,
 * TextInputLayouts, three AutoCompleteTextView dropdowns, a switch, summary TextViews, a contact
 * icon, a submit button, and the enclosing ScrollView and ConstraintLayout. An InstantPayFragment
 * and an AddCardViewModel are the bindable variables. A subclass implements their setters and the
 * binding logic, and inflate obtains an instance through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.instantpay.InstantPayFragment;

import app.cardentry.AddCardViewModel;

public abstract class InstantPayBinding extends ViewDataBinding {
    public static final int VERSION = 0;

    @NonNull
    public final TextInputLayout amountLayout;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextInputEditText accountInput;

    @NonNull
    public final TextInputLayout bankLayout;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextInputLayout accountLayout;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AutoCompleteTextView bankDropdown;

    @NonNull
    public final TextInputEditText referenceInput;

    @NonNull
    public final ImageView contactIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputLayout dateLayout;

    @NonNull
    public final TextInputLayout recipientLayout;

    @NonNull
    public final TextInputEditText recipientInput;

    @NonNull
    public final TextInputLayout referenceLayout;

    @NonNull
    public final AutoCompleteTextView currencyDropdown;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final AutoCompleteTextView typeDropdown;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextInputLayout typeLayout;

    @NonNull
    public final TextInputLayout noteLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * These bindable variables are public, so assigning one directly bypasses whatever setFragment
     * or setViewState does in the subclass, including any rebind request.
     */
    @Bindable
    public InstantPayFragment fragment;

    @Bindable
    public AddCardViewModel viewState;

    /**
     * The constructor takes views in its own parameter order, not the field declaration order, so
     * a subclass must pass them in exactly this sequence. Swapping two arguments of the same type,
     * such as two TextInputEditText views, still compiles but wires the wrong view to the field.
     */
    public InstantPayBinding(Object _bindingComponent, View _root,
        TextView titleText, MaterialButton submitButton, ConstraintLayout rootLayout,
        TextInputEditText amountInput, TextInputEditText recipientInput,
        TextInputEditText accountInput, TextInputEditText referenceInput,
        TextInputEditText noteInput, ImageView contactIcon, ScrollView scrollView,
        SwitchCompat toggle, TextView balanceText, TextView feeText, TextView totalText,
        AutoCompleteTextView bankDropdown, AutoCompleteTextView typeDropdown,
        TextInputLayout amountLayout, TextInputLayout recipientLayout,
        TextInputLayout accountLayout, TextInputLayout referenceLayout,
        TextInputLayout noteLayout, TextInputLayout bankLayout, TextInputLayout typeLayout,
        TextInputLayout dateLayout, AutoCompleteTextView currencyDropdown) {
        // Reserves 9 observable field slots for the subclass's change tracking.
        super(_bindingComponent, _root, 9);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.amountInput = amountInput;
        this.recipientInput = recipientInput;
        this.accountInput = accountInput;
        this.referenceInput = referenceInput;
        this.noteInput = noteInput;
        this.contactIcon = contactIcon;
        this.scrollView = scrollView;
        this.toggle = toggle;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.bankDropdown = bankDropdown;
        this.typeDropdown = typeDropdown;
        this.amountLayout = amountLayout;
        this.recipientLayout = recipientLayout;
        this.accountLayout = accountLayout;
        this.referenceLayout = referenceLayout;
        this.noteLayout = noteLayout;
        this.bankLayout = bankLayout;
        this.typeLayout = typeLayout;
        this.dateLayout = dateLayout;
        this.currencyDropdown = currencyDropdown;
    }

    public abstract void setFragment(@Nullable InstantPayFragment fragment);

    public abstract void setViewState(@Nullable AddCardViewModel viewState);

    @NonNull
    public static InstantPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.instant_pay_fragment, root, attachToRoot);
    }
}
