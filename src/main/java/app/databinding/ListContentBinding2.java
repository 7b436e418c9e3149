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

import app.paycard.ui.RapidCardSelectionFragment;

/**
 * Base for the card list screen; the subclass provides the variable setter and refreshUi.
 */
public abstract class ListContentBinding2 extends ViewDataBinding {

    public static final int NO_ID = 0;
    // Stores the retry button view reference.
    @NonNull
    public final MaterialButton retryButton;

    // Stores the recycler view view reference.
    @NonNull
    public final RecyclerView recyclerView;

    // Stores the scroll container view reference.
    @NonNull
    public final NestedScrollView scrollContainer;

    // Stores the empty text view reference.
    @NonNull
    public final TextView emptyText;

    // Stores the binding view model instance.
    @Bindable
    public RapidCardSelectionFragment mViewModel;

    public static ListContentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.belrarix.rapidpay.R.layout.rapid_card_selection_fragment, root, attachToRoot);
    }

    public ListContentBinding2(
            Object local,
            View root,
            MaterialButton retryButton,
            RecyclerView recyclerView,
            NestedScrollView scrollContainer,
            TextView emptyText) {
        // Zero observable slots: no observable fields are tracked, so changes arrive only through
        // setViewModel.
        super(local, root, 0);
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
        this.emptyText = emptyText;
    }

    /**
     * Sets the viewModel variable of this binding.
     *
     * @param viewModel The new viewModel object to be set.
     */

    public abstract void setViewModel(@Nullable RapidCardSelectionFragment viewModel);

    /**
     * Left to implementations; nothing in this class calls it.
     */
    public abstract void refreshUi();
}
