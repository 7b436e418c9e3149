/*
 * Abstract data-binding base for one auto-transfer row. The generated subclass passes in the nine
 * views of the row: the detail and empty-state containers, the edit card, the five texts and the
 * footer divider. It also implements setViewModel, which supplies the AutoMainTransfer kept in the
 * bindable autoMainTransfer field. This class has no getter and no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotransfer2.AutoMainTransfer;

/**
 * Base binding for one auto-transfer row (layout auto_transfer_item): the detail view with its four
 * texts, the empty-state view with its message, the edit card and the footer divider.
 */
public abstract class AutoTransferItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout valueView;
    @NonNull
    public final ConstraintLayout labelView;
    @NonNull
    public final CardView iconView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView accountNumberText;
    @NonNull
    public final TextView frequencyText;
    @NonNull
    public final TextView lastNameText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final View footerView;
    /**
     * Protected with no getter, so only subclasses and classes in this package can read the
     * current transfer.
     */
    @Bindable
    protected AutoMainTransfer autoMainTransfer;

    protected AutoTransferItemBinding(Object _bindingComponent, View _root, ConstraintLayout valueView,
            ConstraintLayout labelView, CardView iconView, TextView amountText, TextView accountNumberText,
            TextView frequencyText, TextView lastNameText, TextView messageText, View footerView) {
        // Zero local fields, so no observable object is registered for change tracking by this
        // binding.
        super(_bindingComponent, _root, 0);
        this.valueView = valueView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.amountText = amountText;
        this.accountNumberText = accountNumberText;
        this.frequencyText = frequencyText;
        this.lastNameText = lastNameText;
        this.messageText = messageText;
        this.footerView = footerView;
    }

    /**
     * Takes the AutoMainTransfer shown in this row, and null is allowed by the annotation. How it
     * reaches the views is up to the subclass.
     */
    public abstract void setViewModel(@Nullable AutoMainTransfer autoMainTransfer);
}
