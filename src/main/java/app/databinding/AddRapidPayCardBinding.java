/*
 * Gives code typed access to the views of the add-card layout, plus two bindable variables: a view
 * model and a fragment. The concrete class behind this type sets them through the abstract
 * setters. Callers get an instance from inflate, which lets DataBindingUtil inflate the layout
 * resource and build the matching concrete binding, then read the view fields directly.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.paycard.AddRapidPayCardFragment;

import app.paycard.viewmodel.AddRapidPayCardViewModel;

public abstract class AddRapidPayCardBinding extends ViewDataBinding {

    @Bindable
    public AddRapidPayCardViewModel mViewModel;

    @Bindable
    public AddRapidPayCardFragment mFragment;

    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final CheckBox cbxSavePayment;
    @NonNull
    public final CheckBox cbxTerms;
    @NonNull
    public final AutoCompleteTextView chooseCardType;
    @NonNull
    public final ImageView imgAddCard;
    @NonNull
    public final TextView txtAdd;
    @NonNull
    public final TextView txtDesc;

    public AddRapidPayCardBinding(Object _bindingComponent, View _root,
        MaterialButton addButton, CheckBox cbxSavePayment, CheckBox cbxTerms,
        AutoCompleteTextView chooseCardType, ImageView imgAddCard, TextView txtAdd,
        TextView txtDesc) {
        // The 2 tells ViewDataBinding how many observable local fields the concrete class will
        // track, so the base class can size its listener slots.
        super(_bindingComponent, _root, 2);
        this.addButton = addButton;
        this.cbxSavePayment = cbxSavePayment;
        this.cbxTerms = cbxTerms;
        this.chooseCardType = chooseCardType;
        this.imgAddCard = imgAddCard;
        this.txtAdd = txtAdd;
        this.txtDesc = txtDesc;
    }

    public abstract void setViewModel(@Nullable AddRapidPayCardViewModel viewModel);

    public abstract void setFragment(@Nullable AddRapidPayCardFragment fragment);

    @NonNull
    public static AddRapidPayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the view is inflated against root's layout params but not added
        // to it, which is the form a fragment returns from onCreateView.
        return DataBindingUtil.inflate(inflater, R.layout.add_rapid_pay_card_fragment, root, attachToRoot);
    }
}
