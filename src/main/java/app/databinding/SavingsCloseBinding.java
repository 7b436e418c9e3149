/*
 * Base binding for a savings-close screen. It holds a close button, a scroll view, an agreement
 * check box and two texts, plus two bindable variables, the SavingsCloseViewModel and the
 * SavingsCloseFragment, whose setters are abstract. The base class tracks one observable local
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.belrarix.rapidpay.screen.savings.SavingsCloseFragment;

import savings.viewmodel.SavingsCloseViewModel;

public abstract class SavingsCloseBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final MaterialCheckBox agreeCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView noteText;

  @Bindable
  public SavingsCloseViewModel closeState;

  @Bindable
  public SavingsCloseFragment fragment;

  static {
    NONE = 0;
  }

  public SavingsCloseBinding(Object _bindingComponent, View _root,
      MaterialButton closeButton, ScrollView contentScroll, MaterialCheckBox agreeCheckBox,
      TextView titleText, TextView noteText) {
    // 1 reserves a single slot in the base class's table of observed local fields.
    super(_bindingComponent, _root, 1);
    this.closeButton = closeButton;
    this.contentScroll = contentScroll;
    this.agreeCheckBox = agreeCheckBox;
    this.titleText = titleText;
    this.noteText = noteText;
  }

  public abstract void setCloseState(@Nullable SavingsCloseViewModel closeState);

  public abstract void setFragment(@Nullable SavingsCloseFragment fragment);
}
