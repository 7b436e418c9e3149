/*
 * Holds the views of the two-factor dialog and two bindable variables: the
 * TwoFactorAuthDialogFragment and its TwoFactorAuthDialogViewModel. A concrete subclass supplies
 * both abstract setters. setSelectedOption takes the fragment and setViewState takes the view
 * model. The constructor reserves two observable slots and stores the twelve views as given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.twofactor.TwoFactorAuthDialogFragment;
import authviewmodel.TwoFactorAuthDialogViewModel;

/**
 * Base binding of the two-factor code dialog: the delivery choice, the code form (detailsGroup)
 * and the note shown once a code was sent (noteGroup), with the dialog and its view model as
 * variables.
 */
public abstract class VerifyCodeBindingBase extends ViewDataBinding {
    @NonNull
    public final Button resendCodeButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText codeInput;
    /**
     * Groups, so one visibility change on detailsGroup or noteGroup applies to every view that
     * group references.
     */
    @NonNull
    public final Group detailsGroup;
    @NonNull
    public final Group noteGroup;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final MaterialRadioButton emailRadio;
    @NonNull
    public final MaterialRadioButton smsRadio;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView lockedButton;

    /**
     * Public, so code can assign fragment or viewModel directly. Such a write skips the setters
     * and does not trigger a rebind by itself.
     */
    @Bindable
    public TwoFactorAuthDialogFragment fragment;
    @Bindable
    public TwoFactorAuthDialogViewModel viewModel;

    public VerifyCodeBindingBase(Object _bindingComponent, View _root, Button resendCodeButton,
            Button submitButton, TextInputEditText codeInput, Group detailsGroup, Group noteGroup,
            ImageView iconView, MaterialRadioButton emailRadio, MaterialRadioButton smsRadio,
            TextInputLayout codeLayout, TextView cancelButton, TextView subtitleView, TextView lockedButton) {
        // Two observed fields: the email choice and the code.
        super(_bindingComponent, _root, 2);
        // The @NonNull marks are not checked at run time, so a null view passed in is stored as it
        // is.
        this.resendCodeButton = resendCodeButton;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.detailsGroup = detailsGroup;
        this.noteGroup = noteGroup;
        this.iconView = iconView;
        this.emailRadio = emailRadio;
        this.smsRadio = smsRadio;
        this.codeLayout = codeLayout;
        this.cancelButton = cancelButton;
        this.subtitleView = subtitleView;
        this.lockedButton = lockedButton;
    }

    /**
     * Receives the dialog fragment. The base class keeps no field of its own for it, so where it
     * is stored is up to the subclass.
     */
    public abstract void setSelectedOption(@Nullable TwoFactorAuthDialogFragment fragment);

    public abstract void setViewState(@Nullable TwoFactorAuthDialogViewModel viewModel);
}
