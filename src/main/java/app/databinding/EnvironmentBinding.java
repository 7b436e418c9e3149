/*
 * Abstract binding for an environment screen that holds four buttons and a logo image, with one
 * bindable fragment variable. Subclasses implement setFragment and onApplyClick.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.screen.environment.EnvironmentFragment;

public abstract class EnvironmentBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final ImageView logoImage;

  @Bindable
  public EnvironmentFragment mFragment;

  public EnvironmentBinding(Object _bindingComponent, View _root,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      ImageView logoImage) {
    // Zero observed local fields, so this class has no field change callbacks to track.
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.logoImage = logoImage;
  }

  public abstract void setFragment(@Nullable EnvironmentFragment fragment);

  public abstract void onApplyClick();
}
