/*
 * Abstract data-binding base for the amount input dialog that only holds views. The generated
 * subclass passes in the root layout, the amount field with its TextInputLayout, the note text and
 * the two action texts, and callers then use these final fields. It declares no bindable variable
 * and no setter, so no data object is bound through this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for the amount input dialog (rp_input_dialog): an amount field in its layout, a note
 * and the confirm (txt_pos) and cancel (txt_neg) texts.
 */
public abstract class AmountInputBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputEditText amountEdit;

    @NonNull
    public final TextInputLayout amountLayout;

    /**
     * Both actions are plain TextViews, not buttons, so clicks are attached with
     * setOnClickListener on these fields.
     */
    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final TextView subtitleText;

    protected AmountInputBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextInputEditText amountEdit, TextInputLayout amountLayout, TextView negativeButton,
            TextView positiveButton, TextView subtitleText) {
        // No local fields are reserved because the binding has no variable to observe.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.amountEdit = amountEdit;
        this.amountLayout = amountLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.subtitleText = subtitleText;
    }
}
