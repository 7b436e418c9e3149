/*
 * Holds the button, root layout and two text views of a rewards detail layout, with two bindable
 * variables: a label string and a RewardsMainViewModel. A generated subclass supplies their
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.rewards.RewardsMainViewModel;

public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @Bindable
    public String mLabel;
    @Bindable
    public RewardsMainViewModel mModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    public DetailBinding(Object obj, View view, MaterialButton materialButton, ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        // Zero observable slots, so this base gives the subclass nothing to watch for change
        // events.
        super(obj, view, 0);
        this.button = materialButton;
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.valueText = textView2;
    }

    /**
     * Takes the same type as mModel; how the value is stored is left to the subclass.
     */
    public abstract void setItem(@Nullable RewardsMainViewModel rewardsMainViewModel);

    public abstract void setLabel(@Nullable String str);
}
