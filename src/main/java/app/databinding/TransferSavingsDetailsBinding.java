/*
 * Abstract binding for the savings transfer details screen. Final fields expose the amount entry,
 * the next button, two layouts, five detail text views and an included header layout held as its
 * own RecipientAccountBinding3. The view model and fragment are bindable variables, set through
 * the abstract setters that the concrete class implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.belrarix.rapidpay.screen.transfer.TransferSavingsDetailsFragment;

import app.transfer.viewmodel.TransferSavingsDetailsViewModel;

public abstract class TransferSavingsDetailsBinding extends ViewDataBinding {

    /**
     * Bindable, so a new value can be announced to observers under its property id.
     */
    @Bindable
    public TransferSavingsDetailsViewModel mViewModel;

    @Bindable
    public TransferSavingsDetailsFragment mFragment;

    @NonNull
    public final MaterialButton enterAmountNext;
    @NonNull
    public final TextInputEditText enterAmountText;
    @NonNull
    public final LinearLayout layoutSavings;
    @NonNull
    public final ScrollView sharedtransferLayout;

    /**
     * A nested binding for the included header; its views are reached through this object rather
     * than through fields here.
     */
    @NonNull
    public final RecipientAccountBinding3 includeSavingsHeader;

    @NonNull
    public final TextView savingsDetailsFee;
    @NonNull
    public final TextView savingsDetailsTransferAmount;
    @NonNull
    public final TextView savingsDetailsTranserDate;
    @NonNull
    public final TextView savingsDetailsTranserLimit;
    @NonNull
    public final TextView savingsDetailsTranserTotal;

    public TransferSavingsDetailsBinding(Object _bindingComponent, View _root,
        MaterialButton enterAmountNext, TextInputEditText enterAmountText,
        LinearLayout layoutSavings, ScrollView sharedtransferLayout,
        RecipientAccountBinding3 includeSavingsHeader, TextView savingsDetailsFee,
        TextView savingsDetailsTransferAmount, TextView savingsDetailsTranserDate,
        TextView savingsDetailsTranserLimit, TextView savingsDetailsTranserTotal) {
        // The 2 sizes the base class's slots for the observable local fields the concrete class
        // tracks.
        super(_bindingComponent, _root, 2);
        this.enterAmountNext = enterAmountNext;
        this.enterAmountText = enterAmountText;
        this.layoutSavings = layoutSavings;
        this.sharedtransferLayout = sharedtransferLayout;
        this.includeSavingsHeader = includeSavingsHeader;
        this.savingsDetailsFee = savingsDetailsFee;
        this.savingsDetailsTransferAmount = savingsDetailsTransferAmount;
        this.savingsDetailsTranserDate = savingsDetailsTranserDate;
        this.savingsDetailsTranserLimit = savingsDetailsTranserLimit;
        this.savingsDetailsTranserTotal = savingsDetailsTranserTotal;
    }

    /**
     * Left to the concrete binding, which decides how the view model reaches the layout's
     * expressions.
     */
    public abstract void setViewModel(@Nullable TransferSavingsDetailsViewModel viewModel);

    public abstract void setFragment(@Nullable TransferSavingsDetailsFragment fragment);
}
