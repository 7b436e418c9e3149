/*
 * Declares the view references and the two bindable variables of the on-demand pay confirmation
 * screen, and leaves the setters and the binding work to a concrete subclass. inflate returns the
 * subclass instance that DataBindingUtil creates for on_demand_confirmation_fragment. Callers then
 * supply the fragment and the view model through the setters. Each getter returns the last value
 * set, or null before that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import app.ondemand2.OnDemandPayViewModel;
import com.belrarix.rapidpay.screen.ondemand.OnDemandPayFragment;

/**
 * Views and variables of the on-demand pay confirmation screen (on_demand_confirmation_fragment).
 */
public abstract class OnDemandPayBase extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView seeActiveSelleLia;
    @NonNull
    public final TextView firstField;
    @NonNull
    public final TextView secondField;
    @NonNull
    public final TextView txtSentConfirmation;
    @NonNull
    public final TextView thirdField;

    @Bindable
    protected OnDemandPayFragment fragment;
    @Bindable
    protected OnDemandPayViewModel viewModel;

    protected OnDemandPayBase(Object bindingComponent, View root, ImageView backButton,
            TextView seeActiveSelleLia, TextView firstField, TextView secondField,
            TextView txtSentConfirmation, TextView thirdField) {
        // Three local observable slots are reserved, so a subclass can register up to three
        // observable fields, such as LiveData, on local ids 0 to 2.
        super(bindingComponent, root, 3);
        this.backButton = backButton;
        this.seeActiveSelleLia = seeActiveSelleLia;
        this.firstField = firstField;
        this.secondField = secondField;
        this.txtSentConfirmation = txtSentConfirmation;
        this.thirdField = thirdField;
    }

    public abstract void setFragment(@Nullable OnDemandPayFragment fragment);

    @Nullable
    public OnDemandPayFragment getFragment() {
        return fragment;
    }

    public abstract void setViewModel(@Nullable OnDemandPayViewModel viewModel);

    @Nullable
    public OnDemandPayViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OnDemandPayBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is assigned to OnDemandPayBase, so the layout's generated binding must extend
        // this class. Any other layout would fail with a ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.on_demand_confirmation_fragment, root, attachToRoot);
    }
}
