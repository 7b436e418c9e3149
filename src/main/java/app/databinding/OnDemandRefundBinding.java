/*
 * Declares the abstract binding for an on-demand refund screen: a card, a group, an icon, a submit
 * button, a scroll view, a toggle and twelve text views, plus three bindable variables. Subclasses
 * pass every view to the constructor, which stores each one in a final field. The fragment, refund
 * state and view model come in through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.ondemand.OnDemandRefundFragment;

import app.ondemand2.RefundViewModel;
import account.AccountInfo;

public abstract class OnDemandRefundBinding extends ViewDataBinding {

    public static final int BINDING_FLAGS = 0;

    // ---- Bindable fields (per-instance) ----
    @Bindable public OnDemandRefundFragment fragment;
    @Bindable public AccountInfo refundState;
    @Bindable public RefundViewModel viewModel;

    // ---- Views ----
    @NonNull public final CardView cardView;
    /**
     * A ConstraintLayout Group sets visibility on all the views it references together.
     */
    @NonNull public final Group group;
    @NonNull public final ImageView icon;
    @NonNull public final MaterialButton submitButton;
    @NonNull public final ScrollView scrollView;
    @NonNull public final SwitchCompat toggle;

    @NonNull public final TextView headerText;
    @NonNull public final TextView footerText;
    @NonNull public final TextView amountText;
    @NonNull public final TextView hintText;
    @NonNull public final TextView dateText;
    @NonNull public final TextView statusText;
    @NonNull public final TextView referenceText;
    @NonNull public final TextView feeText;
    @NonNull public final TextView totalText;
    @NonNull public final TextView noteText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView valueText;

    /**
     * Parameter order differs from field order, with submitButton before cardView. The twelve
     * TextViews share one type, so swapping two arguments compiles but wires the wrong view.
     */
    public OnDemandRefundBinding(
            Object component,
            View root,
            MaterialButton submitButton,
            CardView cardView,
            Group group,
            ImageView icon,
            ScrollView scrollView,
            SwitchCompat toggle,
            TextView headerText,
            TextView footerText,
            TextView amountText,
            TextView hintText,
            TextView dateText,
            TextView statusText,
            TextView referenceText,
            TextView feeText,
            TextView totalText,
            TextView noteText,
            TextView labelText,
            TextView valueText
    ) {
        // The 5 is the number of observable local fields subclasses may track.
        super(component, root, 5);
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.group = group;
        this.icon = icon;
        this.scrollView = scrollView;
        this.toggle = toggle;

        this.headerText = headerText;
        this.footerText = footerText;
        this.amountText = amountText;
        this.hintText = hintText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.referenceText = referenceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    // ---- Setters ----
    public abstract void setViewModel(@Nullable RefundViewModel viewModel);
    /**
     * Subclasses implement these to take the three bindable values; each parameter may be null.
     */
    public abstract void setRefundState(@Nullable AccountInfo info);
    public abstract void setFragment(@Nullable OnDemandRefundFragment fragment);
}
