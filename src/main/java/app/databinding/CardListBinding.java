/*
 * Holds the card, divider and recycler list of an inflated layout and leaves list refreshing and
 * clearing to subclasses; inflate returns whatever binding DataBindingUtil creates for that
 * layout.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
    public static final int NO_ID;

    public CardListBinding(Object bindingComponent, View root, CardView card, View divider, RecyclerView list) {
        // The zero tells the data-binding base class that no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.card = card;
        this.divider = divider;
        this.list = list;
    }

    @NonNull
    public final CardView card;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView list;

    /**
     * Subclasses supply how the list is emptied and refilled.
     */
    public abstract void clearList();

    public abstract void refreshList();

    static {
        NO_ID = 0;
    }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The result type is inferred from this method's return type, and the layout passed here
    // decides which binding is built.
    return DataBindingUtil.inflate(inflater, R.layout.bill_pay_payment_fragment, root, attachToRoot);
  }
}
