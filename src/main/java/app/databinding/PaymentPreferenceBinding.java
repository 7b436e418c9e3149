/*
 * Declares the views of the payment preference screen (a button, a group, a list, two text views
 * and a plain view) and a bindable fragment. inflate builds it from the
 * payment_preference_fragment layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.belrarix.rapidpay.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.belrarix.rapidpay.screen.paymentpreference.PaymentPreferenceFragment;
import paymentpreference.PaymentPreferenceViewModel;

public abstract class PaymentPreferenceBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final Group group;

    @Bindable
    public PaymentPreferenceFragment fragment;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View paymentView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The first TextView becomes titleText and the second subtitleText. 0 means no observable
     * local fields are tracked.
     */
    public PaymentPreferenceBinding(Object obj, View view, MaterialButton materialButton, Group group, RecyclerView recyclerView, TextView textView, TextView textView2, View paymentView) {
        super(obj, view, 0);
        this.button = materialButton;
        this.group = group;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.paymentView = paymentView;
    }

    public abstract void setFragment(@Nullable PaymentPreferenceFragment fragment);

    public abstract void setViewModel(@Nullable PaymentPreferenceViewModel viewModel);

  /**
   * DataBindingUtil inflates the layout and returns the binding generated for it, typed by the
   * generic return. With attachToRoot false, the view is built but not added to root, and root, if
   * given, only supplies layout parameters.
   */
  @NonNull
  public static PaymentPreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.payment_preference_fragment, root, attachToRoot);
  }
}
