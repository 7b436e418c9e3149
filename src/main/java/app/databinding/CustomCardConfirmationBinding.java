/*
 * Abstract binding for the custom card confirmation layout. It holds an icon and two text views,
 * with the card view model and the fragment as bindable fields. inflate creates the concrete
 * instance through DataBindingUtil from the custom_card_confirmation_fragment layout, and the
 * setters are left to that subclass.
 */
package app.databinding;

import com.belrarix.rapidpay.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.customcard.CustomCardConfirmationFragment;

import app.customcard.viewmodel.CustomCardViewModel;

public abstract class CustomCardConfirmationBinding extends ViewDataBinding {
  public static final int ZERO;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  /**
   * Backing field for setState. It stays null until a value is assigned.
   */
  @Bindable
  public CustomCardViewModel mState;

  @Bindable
  public CustomCardConfirmationFragment mFragment;

  static {
    ZERO = 0;
  }

  public CustomCardConfirmationBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleText, TextView messageText) {
    // Reserves one observable field slot for the concrete subclass, unlike the zero slots of the
    // other bindings shown here.
    super(_bindingComponent, _root, 1);
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setState(@Nullable CustomCardViewModel state);

  public abstract void setFragment(@Nullable CustomCardConfirmationFragment fragment);

    @NonNull
    public static CustomCardConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root may
        // be null and only serves the layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.custom_card_confirmation_fragment, root, attachToRoot);
    }
}
