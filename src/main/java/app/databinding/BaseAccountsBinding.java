/*
 * Abstract data-binding base for the manage-accounts screen. inflate creates the concrete binding
 * from manage_accounts_fragment, and the constructor keeps the accounts list and its scroll
 * container. resetList and refreshList are left to the subclass. This base holds no data, only
 * these two views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.R;

/**
 * Views of the manage-accounts screen (manage_accounts_fragment): the accounts list in a scroll
 * view.
 */
public abstract class BaseAccountsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final NestedScrollView mScrollView;

    protected BaseAccountsBinding(Object _bindingComponent, View _root, RecyclerView list, NestedScrollView scrollView) {
        // The parameter scrollView is stored as mScrollView. The 0 means no local fields are
        // observed.
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.mScrollView = scrollView;
    }

    /**
     * There is no bindable variable here, so the list is changed through these two hooks or
     * through the public list field.
     */
    public abstract void resetList();

    public abstract void refreshList();

    @NonNull
    public static BaseAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.manage_accounts_fragment, root, attachToRoot);
    }
}
