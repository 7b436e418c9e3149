/*
 * Gives typed access to a radio button and two text views, and declares a bindable
 * ExpediteDelivery variable that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model2.ExpediteDelivery;

public abstract class RadioOptionBinding extends ViewDataBinding {
    public RadioOptionBinding(Object bindingComponent, View root, RadioButton radioButton, TextView labelText, TextView subLabel) {
        // The zero passed to the base class means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.radioButton = radioButton;
        this.labelText = labelText;
        this.subLabel = subLabel;
    }

    @NonNull
    public final TextView labelText;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView subLabel;
    /**
     * Stored by the subclass's setViewModel so that binding expressions can read it.
     */
    @Bindable
    public ExpediteDelivery mViewModel;

    /**
     * Subclasses store the value and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ExpediteDelivery viewModel);
}
