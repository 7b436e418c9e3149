/*
 * Abstract data-binding base for one payee row. The generated subclass passes in the five row
 * views, which are kept as public final fields, and it implements setPayee. getPayee reads back
 * the bindable payee field. inflate builds the concrete binding from manage_payee_item through
 * DataBindingUtil, so callers get the views without calling findViewById.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.billpay.model.Payee;

/**
 * Views and the payee variable of one payee row (manage_payee_item).
 */
public abstract class AbstractPayeeBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout deleteButton;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected Payee payee;

    protected AbstractPayeeBinding(Object bindingComponent, View root, CardView cardView,
            ConstraintLayout deleteButton, ImageView actionIcon, TextView titleText, TextView subtitleText) {
        // The 0 is the local field count, so this binding tracks no observable objects through
        // onFieldChange.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.deleteButton = deleteButton;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so the concrete binding decides how the payee reaches the views. getPayee returns
     * the field as it is, so it is null until something assigns payee.
     */
    public abstract void setPayee(@Nullable Payee payee);

    @Nullable
    public Payee getPayee() {
        return payee;
    }

    @NonNull
    public static AbstractPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil infers the result type from this method's return type, so the cast fails
        // at runtime unless the manage_payee_item layout's binding extends this class. With
        // attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.manage_payee_item, root, attachToRoot);
    }
}
