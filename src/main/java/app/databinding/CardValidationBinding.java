/*
 * Gives typed access to the views of the card_validation_fragment layout: card number and expiry
 * inputs with their TextInputLayouts, a submit button, a Group, an icon, a form LinearLayout and a
 * NestedScrollView. It also holds two bindable variables, a CardValidationFragment and a
 * CardValidationViewModel. A subclass implements the setters, while the getters here just return
 * the current field values. inflate builds an instance through DataBindingUtil.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.paycard.CardValidationFragment;

import viewmodel2.CardValidationViewModel;

public abstract class CardValidationBinding extends ViewDataBinding {
    public static final int VERSION = 0;

    @NonNull
    public final TextInputLayout cardNumberLayout;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextInputEditText cardNumberInput;

    @NonNull
    public final TextInputEditText expiryInput;

    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputLayout expiryLayout;

    @Bindable
    public CardValidationFragment mFragment;

    @Bindable
    public CardValidationViewModel mCardState;

    public CardValidationBinding(Object _bindingComponent, View _root,
        MaterialButton submitButton, LinearLayout formLayout, TextInputEditText cardNumberInput,
        TextInputEditText expiryInput, Group detailsGroup, ImageView cardIcon,
        NestedScrollView scrollView, TextInputLayout cardNumberLayout,
        TextInputLayout expiryLayout) {
        // Reserves 2 observable field slots for the subclass's change tracking.
        super(_bindingComponent, _root, 2);
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.cardNumberInput = cardNumberInput;
        this.expiryInput = expiryInput;
        this.detailsGroup = detailsGroup;
        this.cardIcon = cardIcon;
        this.scrollView = scrollView;
        this.cardNumberLayout = cardNumberLayout;
        this.expiryLayout = expiryLayout;
    }

    public abstract void setFragment(@Nullable CardValidationFragment fragment);

    public abstract void setCardState(@Nullable CardValidationViewModel cardState);

    @Nullable
    public CardValidationFragment getFragment() {
        return mFragment;
    }

    @Nullable
    public CardValidationViewModel getCardState() {
        return mCardState;
    }

    @NonNull
    public static CardValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.card_validation_fragment, root, attachToRoot);
    }
}
