/*
 * Abstract binding for a scrolling form with amount and confirmation inputs and their layouts, a
 * group, a submit button and an included recipient-account layout, plus a bindable
 * VirtualCardActivationViewModel. The concrete subclass supplies setViewModel and clearForm.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.card.VirtualCardActivationViewModel;

public abstract class ScrollFormBinding extends ViewDataBinding {

    /**
     * Always 0, set in the static block.
     */
    public static final int viewId;
    /**
     * Nested binding for an included layout, supplied to the constructor like the plain views.
     */
    @NonNull
    public final RecipientAccountBinding includedLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputLayout confirmLayout;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText confirmInput;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final Group formGroup;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @Bindable
    public VirtualCardActivationViewModel mViewModel;

    static {
        viewId = 0;
    }

    /**
     * Parameter order differs from field order; for example, the button comes first and rootLayout
     * last, so callers must match it.
     */
    public ScrollFormBinding(Object _bindingComponent, View _root, MaterialButton submitButton, LinearLayout formLayout, TextInputEditText amountInput, TextInputEditText confirmInput, Group formGroup, NestedScrollView scrollView, RecipientAccountBinding includedLayout, TextInputLayout amountLayout, TextInputLayout confirmLayout, ConstraintLayout rootLayout) {
        // Reserves three local observable field slots for the concrete subclass.
        super(_bindingComponent, _root, 3);
        this.submitButton = submitButton;
        this.formLayout = formLayout;
        this.amountInput = amountInput;
        this.confirmInput = confirmInput;
        this.formGroup = formGroup;
        this.scrollView = scrollView;
        this.includedLayout = includedLayout;
        this.amountLayout = amountLayout;
        this.confirmLayout = confirmLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void clearForm();

    public abstract void setViewModel(@Nullable VirtualCardActivationViewModel viewModel);
}
