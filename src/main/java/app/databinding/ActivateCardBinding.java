/*
 * Holds direct references to the views of the card activation layout, plus two bindable variables:
 * a fragment and a CardFormViewModel. A concrete subclass wires these variables into the views.
 * The static inflate method asks DataBindingUtil to inflate the layout, which builds that subclass
 * and passes the located views into the constructor. Callers then supply the variables through
 * setFragment and setViewModel, and either may be null.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belrarix.rapidpay.screen.paycard.ActivateCardFragment;
import app.paycard.viewmodel.CardFormViewModel;

public abstract class ActivateCardBinding extends ViewDataBinding {
    /**
     * Fixed at zero by the static block below; nothing in this class reads it.
     */
    public static final int NONE;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText cardNumberInput;
    @NonNull
    public final Group group;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Binding of an included layout, so the views inside that include are reached through this
     * object rather than as fields here.
     */
    @NonNull
    public final RecipientAccountBinding3 headerInclude;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoCompleteTextView typeDropdown;
    @NonNull
    public final AutoCompleteTextView expiryDropdown;
    @NonNull
    public final TextInputLayout cardNumberLayout;
    @NonNull
    public final TextInputLayout typeLayout;
    @NonNull
    public final TextInputLayout expiryLayout;
    @Bindable
    public ActivateCardFragment mFragment;
    @Bindable
    public CardFormViewModel mViewModel;

    static {
        NONE = 0;
    }

    public ActivateCardBinding(Object _bindingComponent, View _root, MaterialButton submitButton,
            TextInputEditText cardNumberInput, Group group, NestedScrollView scrollView,
            RecipientAccountBinding3 headerInclude, TextView statusText, AutoCompleteTextView typeDropdown,
            AutoCompleteTextView expiryDropdown, TextInputLayout cardNumberLayout, TextInputLayout typeLayout,
            TextInputLayout expiryLayout) {
        // The 4 is the number of local field slots the subclass may use to observe data objects
        // such as LiveData.
        super(_bindingComponent, _root, 4);
        this.submitButton = submitButton;
        this.cardNumberInput = cardNumberInput;
        this.group = group;
        this.scrollView = scrollView;
        this.headerInclude = headerInclude;
        this.statusText = statusText;
        this.typeDropdown = typeDropdown;
        this.expiryDropdown = expiryDropdown;
        this.cardNumberLayout = cardNumberLayout;
        this.typeLayout = typeLayout;
        this.expiryLayout = expiryLayout;
    }

    /**
     * Abstract, so the subclass decides which views react to the fragment.
     */
    public abstract void setFragment(@Nullable ActivateCardFragment fragment);

    public abstract void setViewModel(@Nullable CardFormViewModel viewModel);

    @NonNull
    public static ActivateCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activate_card_fragment. Root supplies layout parameters and, when attachToRoot
        // is true, becomes the parent of the inflated view. The generic result is cast to
        // ActivateCardBinding at this return.
        return DataBindingUtil.inflate(inflater, R.layout.activate_card_fragment, root, attachToRoot);
    }
}
