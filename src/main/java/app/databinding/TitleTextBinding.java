/*
 * Abstract binding for a title and a subtitle text view, whose data is a CardItemModel that a
 * subclass receives through setItem. It only stores the two views and reserves no observable field
 * slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model3.CardItemModel;

public abstract class TitleTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Backing field declared for setItem. It is null until assigned.
   */
  @Bindable
  public CardItemModel mItem;

  public TitleTextBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable CardItemModel item);
}
