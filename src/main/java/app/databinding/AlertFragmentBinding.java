/*
 * Abstract data-binding base for the alerts screen. The constructor keeps the views and the three
 * included bindings that the generated subclass passes in, and it looks up one more view,
 * content_view, by itself. inflate builds the concrete binding from alert_fragment. bindFragment
 * and bindViewModel are left to the subclass, so callers inflate first and then use those hooks on
 * the returned binding. The only state held here is these final view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

/**
 * Base binding of alert_fragment: the recipient card, the low balance and account debit threshold
 * alerts, the alert list and the registered devices.
 */
public abstract class AlertFragmentBinding extends ViewDataBinding {
    /**
     * accountDebitView and lowBalView have the same included binding type, so each threshold alert
     * is a separate instance of that layout with its own views.
     */
    @NonNull public final AlertAmountBinding accountDebitView;
    @NonNull public final ConstraintLayout alertsLayout;
    @NonNull public final ConstraintLayout recipientLayout;
    @NonNull public final ConstraintLayout selectAllLayout;
    @NonNull public final ConstraintLayout setupLayout;
    @NonNull public final AlertAmountBinding lowBalView;
    @NonNull public final RecyclerView alertsList;
    @NonNull public final RecyclerView devicesList;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RecipientAccountInfoBinding recipientInfo;
    @NonNull public final SwitchCompat pushSwitch;
    @NonNull public final TextView alertFeatureSupportText;
    @NonNull public final TextView alertsServiceText;
    @NonNull public final TextView noDeviceText;
    @NonNull public final TextView setupText;
    // The alert content (content_view), hidden until the alerts load.
    @NonNull public final LinearLayout contentView;

    // Local fields 0 to 2 are the two threshold alerts and the recipient card.
    protected AlertFragmentBinding(Object bindingComponent, View root, AlertAmountBinding accountDebitView,
            ConstraintLayout alertsLayout, ConstraintLayout recipientLayout, ConstraintLayout selectAllLayout,
            ConstraintLayout setupLayout, AlertAmountBinding lowBalView, RecyclerView alertsList,
            RecyclerView devicesList, NestedScrollView scrollView, RecipientAccountInfoBinding recipientInfo,
            SwitchCompat pushSwitch, TextView alertFeatureSupportText, TextView alertsServiceText,
            TextView noDeviceText, TextView setupText) {
        super(bindingComponent, root, 3);
        this.accountDebitView = accountDebitView;
        this.alertsLayout = alertsLayout;
        this.recipientLayout = recipientLayout;
        this.selectAllLayout = selectAllLayout;
        this.setupLayout = setupLayout;
        this.lowBalView = lowBalView;
        this.alertsList = alertsList;
        this.devicesList = devicesList;
        this.scrollView = scrollView;
        this.recipientInfo = recipientInfo;
        this.pushSwitch = pushSwitch;
        this.alertFeatureSupportText = alertFeatureSupportText;
        this.alertsServiceText = alertsServiceText;
        this.noDeviceText = noDeviceText;
        this.setupText = setupText;
        // contentView is not a constructor parameter. It is looked up in root's view tree after
        // the other fields are set. findViewById returns null when root holds no view with id
        // content_view, so the layout has to contain that id.
        this.contentView = root.findViewById(R.id.content_view);
    }

    /**
     * A hook for the subclass. Nothing in this class calls it, so whoever holds the binding must
     * call it after inflating.
     */
    public abstract void bindFragment();

    /**
     * Like bindFragment, this is a subclass hook that this class never calls itself.
     */
    public abstract void bindViewModel();

    @NonNull
    public static AlertFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type inside DataBindingUtil, so the binding generated for
        // alert_fragment must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.alert_fragment, root, attachToRoot);
    }
}
