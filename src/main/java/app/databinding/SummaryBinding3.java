package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotransfer2.AutoTransfer;

/**
 * Binding for a row with an icon and three text views.
 */
public abstract class SummaryBinding3 extends ViewDataBinding {




    /**
     * The three text views are fixed at construction; only the bound summary can change.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Row model bound to this layout.
     */
    @Bindable
    public AutoTransfer summary;

    @NonNull
    public final TextView amountText;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public SummaryBinding3(Object _bindingComponent, View _root, ImageView iconView,
                           TextView primaryText, TextView secondaryText, TextView amountText) {
        // No observable fields are tracked; changes reach the views only through setSummary.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.amountText = amountText;
    }

    /**
     * Bind the row model.
     *
     * @param summary row model.
     */
    public abstract void setSummary(@Nullable AutoTransfer summary);
}
