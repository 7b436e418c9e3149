/*
 * Holds the view references of the direct deposit screen and its two bindable variables, a
 * fragment and a view model. Each public setter stores its value in the protected field and then
 * calls the matching abstract no-argument hook, so an implementation of the hook reads the value
 * just set. inflate builds the binding from the direct_deposit_fragment layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.directdeposit.DirectDepositFragment;
import app.directdeposit2.DirectDepositViewModel;

/**
 * Base of the direct deposit screen binding: the card content, the no-card view, the details list
 * and the included recipient account layout.
 */
public abstract class DirectDepositBindingBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View noPayCard;

    @NonNull
    public final RecyclerView rvDdAccountInfo;

    @NonNull
    public final RecipientAccountInfoBinding recipientAccountInfo;

    @Bindable
    protected DirectDepositFragment mFragment;

    @Bindable
    protected DirectDepositViewModel mViewModel;

    protected DirectDepositBindingBase(Object bindingComponent, View root, ConstraintLayout contentLayout,
            View noPayCard, RecyclerView rvDdAccountInfo, RecipientAccountInfoBinding recipientAccountInfo) {
        // The third argument is the count of observable local fields, here one, which limits the
        // slot ids an implementation can register.
        super(bindingComponent, root, 1);
        this.contentLayout = contentLayout;
        this.noPayCard = noPayCard;
        this.rvDdAccountInfo = rvDdAccountInfo;
        this.recipientAccountInfo = recipientAccountInfo;
    }

    public abstract void setFragment();

    public abstract void setViewModel();

    /**
     * The field is stored before the hook runs. Reversing the order would let the hook see the
     * previous fragment. Null is accepted and stored as is.
     */
    public void setFragment(@Nullable DirectDepositFragment fragment) {
        this.mFragment = fragment;
        setFragment();
    }

    @Nullable
    public DirectDepositFragment getFragment() {
        return mFragment;
    }

    /**
     * Same order as setFragment: store first, then call the no-argument hook.
     */
    public void setViewModel(@Nullable DirectDepositViewModel viewModel) {
        this.mViewModel = viewModel;
        setViewModel();
    }

    @Nullable
    public DirectDepositViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DirectDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate is generic, so the result is cast at the return. The layout must
        // bind to DirectDepositBinding or a ClassCastException is thrown.
        return DataBindingUtil.inflate(inflater, R.layout.direct_deposit_fragment, root, attachToRoot);
    }
}
