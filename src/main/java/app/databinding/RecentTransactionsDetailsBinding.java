/*
 * Holds the transaction list, its scroll container, an empty-state text and a button for a recent
 * transactions screen, with a bindable fragment variable. The static inflate method is the entry
 * point: it inflates the layout through DataBindingUtil, which returns the generated subclass
 * typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.R;
import com.belrarix.rapidpay.screen.history.RecentTransactionsDetailsFragment;

public abstract class RecentTransactionsDetailsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final MaterialButton button;
    @Bindable
    public RecentTransactionsDetailsFragment mDetails;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView transactionList;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecentTransactionsDetailsBinding(Object obj, View view, MaterialButton materialButton, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextView textView) {
        // No observable slots are reserved in the base.
        super(obj, view, 0);
        this.button = materialButton;
        this.transactionList = recyclerView;
        this.scrollView = nestedScrollView;
        this.emptyText = textView;
    }

    public abstract void setDetails(@Nullable RecentTransactionsDetailsFragment recentTransactionsDetailsFragment);

    public abstract void clearBindings();

    @NonNull
    public static RecentTransactionsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as it does for LayoutInflater: true adds the view to root, and false
        // only uses root for layout parameters. root may be null.
        return DataBindingUtil.inflate(inflater, R.layout.recent_transactions_details_fragment, root, attachToRoot);
    }
}
