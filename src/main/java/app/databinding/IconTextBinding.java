/*
 * Abstract binding for an icon with a text label, whose data is an ImageTextItem. This class only
 * holds the two view references and the bindable field. setItem is left to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.transfer.model.ImageTextItem;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * Backing field declared for setItem. It is null until assigned.
   */
  @Bindable
  public ImageTextItem mItem;

  public IconTextBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView labelText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public abstract void setItem(@Nullable ImageTextItem item);
}
