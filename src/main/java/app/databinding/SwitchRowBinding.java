/*
 * Declares a row made of a ConstraintLayout, a SwitchCompat and a label TextView.
 * PasswordFormBinding includes it twice, and concrete bindings pass the three views to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchRowBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rowContainer;
    @NonNull
    public final SwitchCompat rowSwitch;
    @NonNull
    public final TextView rowLabel;

    public SwitchRowBinding(Object bindingComponent, View view, ConstraintLayout container, SwitchCompat rowSwitch, TextView rowLabel) {
        // Zero observable local fields, as the row binds no variable.
        super(bindingComponent, view, 0);
        this.rowContainer = container;
        this.rowSwitch = rowSwitch;
        this.rowLabel = rowLabel;
    }
}
