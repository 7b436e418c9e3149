/*
 * Exposes the views of an auto-transfer layout to code: three text views, a recycler list, a
 * scroll container, a constraint group and an included RecipientAccountBinding3, plus a bindable
 * fragment variable. A generated subclass builds it with the views it has already found in the
 * inflated layout, and implements setFragment and clearBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrarix.rapidpay.screen.autotransfer.AutoTransferMainFragment;

public abstract class AutoTransferBinding extends ViewDataBinding {
    /**
     * Fixed at 0 by the static block below.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final View divider;
    @Bindable
    public AutoTransferMainFragment mFragment;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final RecipientAccountBinding3 recipientAccount;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final Group transferGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    public AutoTransferBinding(Object obj, View view, Group group, ConstraintLayout constraintLayout, RecyclerView recyclerView, NestedScrollView nestedScrollView, RecipientAccountBinding3 recipientAccountBinding3, TextView textView, TextView textView2, TextView textView3, View view2) {
        // The 1 reserves one observable slot in ViewDataBinding for the subclass to register a
        // watched value in. After that the constructor only stores the views it is handed, in the
        // order the subclass passes them.
        super(obj, view, 1);
        this.transferGroup = group;
        this.mainContainer = constraintLayout;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.recipientAccount = recipientAccountBinding3;
        this.balanceText = textView;
        this.totalText = textView2;
        this.summaryText = textView3;
        this.divider = view2;
    }

    public abstract void clearBindings();

    public abstract void setFragment(@Nullable AutoTransferMainFragment autoTransferMainFragment);
}
