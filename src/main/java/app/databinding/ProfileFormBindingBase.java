/*
 * Holds seven text views of the profile layout and the bindable ProfileViewModel, and inflates
 * that layout with DataBindingUtil to get a concrete subclass. The constructor reserves seven
 * local field observer slots in which a subclass can register the view model's observables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.R;
import app.profile2.ProfileViewModel;

/**
 * Base binding for the read-only profile screen (profile_fragment): seven text fields bound to
 * the view model's LiveData.
 */
public abstract class ProfileFormBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView addressLineInput;
    @NonNull
    public final TextView cityStateLineInput;
    @NonNull
    public final TextView emailInput;
    @NonNull
    public final TextView firstNameInput;
    @NonNull
    public final TextView lastNameInput;
    @NonNull
    public final TextView phoneInput;
    @NonNull
    public final TextView ssnInput;
    @Bindable
    protected ProfileViewModel viewModel;

    protected ProfileFormBindingBase(Object _bindingComponent, View _root, TextView addressLineInput,
            TextView cityStateLineInput, TextView emailInput, TextView firstNameInput, TextView lastNameInput,
            TextView phoneInput, TextView ssnInput) {
        // 7 sizes the observer slot array, so valid local field ids run from 0 to 6.
        super(_bindingComponent, _root, 7);
        this.addressLineInput = addressLineInput;
        this.cityStateLineInput = cityStateLineInput;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.ssnInput = ssnInput;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
    public abstract void setFragment();

    @Nullable
    public ProfileViewModel getViewModel() {
        // Null until a subclass has stored a view model.
        return viewModel;
    }

    @NonNull
    public static ProfileFormBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is assigned to this return type, so a layout bound to another binding
        // class would fail with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.profile_fragment, root, attachToRoot);
    }
}
