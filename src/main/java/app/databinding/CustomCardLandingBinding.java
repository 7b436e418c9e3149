/*
 * Gives typed access to the button and the two text views of a landing layout, and declares a
 * bindable fragment variable that subclasses attach and detach. inflate creates the binding from
 * the landing layout through DataBindingUtil.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.customcard.CustomCardLandingFragment;

public abstract class CustomCardLandingBinding extends ViewDataBinding {
    public static final int NO_ID;

    public CustomCardLandingBinding(Object bindingComponent, View root, MaterialButton button, TextView titleText, TextView subtitleText) {
        // No observable fields are tracked, so zero is passed to the base class.
        super(bindingComponent, root, 0);
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public final MaterialButton button;
    /**
     * Written by the subclass's setFragment so that binding expressions can reach the fragment.
     */
    @Bindable
    public CustomCardLandingFragment mFragment;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public abstract void setFragment(@Nullable CustomCardLandingFragment fragment);

    /**
     * Subclasses define how the fragment is detached from the binding.
     */
    public abstract void unbindFragment();

    static {
        NO_ID = 0;
    }

    @NonNull
    public static CustomCardLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding from the layout, and the result is typed by
        // this method's return type.
        return DataBindingUtil.inflate(inflater, R.layout.custom_card_landing_fragment, root, attachToRoot);
    }
}
