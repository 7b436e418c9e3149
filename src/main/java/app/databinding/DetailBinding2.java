package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payout.model.DisbursementResponse;

/**
 * Binding for a detail row with three text views.
 */
public abstract class DetailBinding2 extends ViewDataBinding {




    /**
     * The three text views are fixed at construction; the detail field holds the bound value.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Detail model bound to this layout.
     */
    @Bindable
    public DisbursementResponse detail;

    @NonNull
    public final TextView captionText;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public DetailBinding2(Object _bindingComponent, View _root, TextView titleText, TextView valueText,
                          TextView captionText) {
        // No observable fields are tracked; the detail model is the only bound value.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.valueText = valueText;
        this.captionText = captionText;
    }
}
