package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.viewmodel.AccountsViewModel;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.accounts.AccountsFragment;

/**
 * Binding for the accounts screen.
 */
public abstract class AccountsBinding extends ViewDataBinding {


    /**
     * Placeholder id used where a view has no resource id.
     */
    public static final int NO_ID = 0;
    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final Group emptyGroup;

    @NonNull
    public final RecyclerView accountsList;

    /**
     * Fragment bound to this layout.
     */
    @Bindable
    public AccountsFragment fragment;

    /**
     * Accounts state bound to this layout.
     */
    @Bindable
    public AccountsViewModel viewState;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Layout views are non-null and fixed for the life of the binding; the bound fragment and
     * state can be replaced through the setters.
     */
    @NonNull
    public final MaterialButton addAccountButton;

    /**
     * Create a binding for the provided layout root view.
     *
     * @param _bindingComponent data-binding component used by generated binding classes.
     * @param _root layout root view.
     */
    public AccountsBinding(Object _bindingComponent, View _root, MaterialButton addAccountButton,
                           Group emptyGroup, RecyclerView accountsList, NestedScrollView scrollContainer,
                           TextView titleText, TextView subtitleText, TextView footerText) {
        // 1 is the number of local observable fields this binding can register for change
        // tracking.
        super(_bindingComponent, _root, 1);
        this.addAccountButton = addAccountButton;
        this.emptyGroup = emptyGroup;
        this.accountsList = accountsList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Bind the accounts state.
     *
     * @param viewState accounts state.
     */
    public abstract void setViewState(@Nullable AccountsViewModel viewState);

    /**
     * Bind the accounts fragment.
     *
     * @param fragment accounts fragment.
     */
    public abstract void setFragment(@Nullable AccountsFragment fragment);

    @NonNull
    public static AccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.accounts_fragment, root, attachToRoot);
    }
}
