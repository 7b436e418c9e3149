/*
 * Abstract base binding holding a title TextView and a bindable CardToSavings view model for
 * subclasses to fill in and display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.autotransfer2.CardToSavings;

public abstract class ViewModelTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    /**
     * Stays null until a subclass or caller assigns it.
     */
    @Bindable
    public CardToSavings viewModel;

    public ViewModelTextBinding(final Object o, final View view, final TextView titleText) {
        super(o, view, 0);
        this.titleText = titleText;
    }
}
