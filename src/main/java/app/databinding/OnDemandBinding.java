/*
 * Holds the views of the on_demand_fragment layout: a save button, nested ConstraintLayouts in a
 * card and a ScrollView, a Slider, a SwitchCompat, three icons, a title and thirteen labels. It
 * carries three bindable variables (view model, fragment and AccountInfo options), which the
 * abstract setters write and plain getters read back. Callers inflate the binding, then supply all
 * three objects before bound expressions can use them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.belrarix.rapidpay.screen.ondemand.OnDemandFragment;

import account.AccountInfo;
import app.ondemand2.OnDemandViewModel;
import com.belrarix.rapidpay.R;

public abstract class OnDemandBinding extends ViewDataBinding {

  public static final int STATIC_INIT;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout Group, so a change to its visibility applies to every view it references.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Material Slider, a continuous or stepped value picker inside the scrollable content.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  /**
   * These three bindable fields are public and mutable. Each getter below returns the value last
   * stored here by its setter or by a direct write, and it returns null before that.
   */
  @Bindable
  public OnDemandViewModel mViewModel;

  @Bindable
  public OnDemandFragment mFragment;

  @Bindable
  public AccountInfo mOptions;

  static {
    STATIC_INIT = 0;
  }

  public OnDemandBinding(Object _bindingComponent, View _root,
      MaterialButton saveButton, ConstraintLayout rootLayout, ConstraintLayout contentLayout,
      CardView cardView, Group group, ImageView iconView, ImageView leftIcon, ImageView rightIcon,
      ScrollView scrollView, Slider slider, SwitchCompat switchControl, TextView titleText,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      TextView label6, TextView label7, TextView label8, TextView label9, TextView label10,
      TextView label11, TextView label12, TextView label13) {
    // Nine observed-field slots are reserved, so the subclass can track up to nine observable
    // objects, each through its own index.
    super(_bindingComponent, _root, 9);
    this.saveButton = saveButton;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.group = group;
    this.iconView = iconView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.scrollView = scrollView;
    this.slider = slider;
    this.switchControl = switchControl;
    this.titleText = titleText;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
  }

  @Nullable
  public OnDemandViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnDemandFragment getFragment() {
    // Returns the stored fragment, or null if none has been set.
    return mFragment;
  }

  @Nullable
  public AccountInfo getOptions() {
    // Returns the stored AccountInfo, or null when setOptions has not run or was given null.
    return mOptions;
  }

  @NonNull
  public static OnDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil chooses the concrete binding for on_demand_fragment; a mismatch with this
    // type fails with ClassCastException on return.
    return DataBindingUtil.inflate(inflater, R.layout.on_demand_fragment, root, attachToRoot);
  }

  /**
   * The setters have no body here. Each is expected to fill its field, which the matching getter
   * above reads.
   */
  public abstract void setFragment(@Nullable OnDemandFragment fragment);

  public abstract void setViewModel(@Nullable OnDemandViewModel viewModel);

  /**
   * Accepts null; getOptions then returns null as well.
   */
  public abstract void setOptions(@Nullable AccountInfo options);
}
