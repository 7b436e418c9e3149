/*
 * Holds the views of the fee dialog and one bindable CardItemModel, summary. A concrete subclass
 * writes its values into the text views through setSummary. The constructor only stores the nine
 * views passed in, and getSummary returns whatever summary holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model3.CardItemModel;

/**
 * Layout binding of the fee dialog (fee_dialog): the fees of one payment type, the disbursement
 * fee row that can be hidden, the fee cap note and the close icon.
 */
public abstract class TransferFeesBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    /**
     * A ConstraintLayout Group, so a visibility set on it applies to every view it references at
     * once.
     */
    @NonNull
    public final Group disbursementRow;

    @NonNull
    public final TextView disbursementLabel;

    @NonNull
    public final TextView disbursementFeeText;

    @NonNull
    public final TextView transferFeesText;

    @NonNull
    public final TextView feeLabel;

    @NonNull
    public final TextView onDemandFeeText;

    @NonNull
    public final TextView feeCapText;

    @NonNull
    public final TextView totalFeeText;

    @Bindable
    protected CardItemModel summary;

    protected TransferFeesBindingBase(Object bindingComponent, View root, ImageView closeButton,
            Group disbursementRow, TextView disbursementLabel, TextView disbursementFeeText,
            TextView transferFeesText, TextView feeLabel, TextView onDemandFeeText,
            TextView feeCapText, TextView totalFeeText) {
        // No observable slots are reserved, so this binding registers no observers of its own.
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.disbursementRow = disbursementRow;
        this.disbursementLabel = disbursementLabel;
        this.disbursementFeeText = disbursementFeeText;
        this.transferFeesText = transferFeesText;
        this.feeLabel = feeLabel;
        this.onDemandFeeText = onDemandFeeText;
        this.feeCapText = feeCapText;
        this.totalFeeText = totalFeeText;
    }

    /**
     * Abstract, so the concrete binding decides how summary is stored and when it is bound.
     */
    public abstract void setSummary(@Nullable CardItemModel summary);

    @Nullable
    public CardItemModel getSummary() {
        // Null until something has been assigned.
        return summary;
    }
}
