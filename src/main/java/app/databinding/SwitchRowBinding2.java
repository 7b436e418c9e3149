/*
 * Holds a SwitchCompat, its label and a divider view for a settings row. mToggleItem is the
 * bindable backing field for setToggleItem, which subclasses implement. The constructor stores the
 * three views and reserves no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationSettings;

/**
 * Binding for a label plus switch row bound to a NotificationSettings item.
 */
public abstract class SwitchRowBinding2 extends ViewDataBinding {
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  /**
   * Null until setToggleItem assigns it, so subclasses must handle a row with no settings item.
   */
  @Bindable
  public NotificationSettings mToggleItem;

  public SwitchRowBinding2(Object _bindingComponent, View _root,
      SwitchCompat toggleSwitch, TextView labelText, View divider) {
    super(_bindingComponent, _root, 0);
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
    this.divider = divider;
  }

  public abstract void setToggleItem(@Nullable NotificationSettings toggleItem);
}
