/*
 * Declares the single text view of an item-detail layout and a bindable DefaultPaymentTypes item
 * that a subclass sets through setItem, with no observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.payment.DefaultPaymentTypes;

public abstract class ItemDetailBinding extends ViewDataBinding {

  @Bindable
  public DefaultPaymentTypes mItem;

  @NonNull public final TextView detailText;

  public ItemDetailBinding(Object _bindingComponent, View _root, TextView detailText) {
    super(_bindingComponent, _root, 0);
    this.detailText = detailText;
  }

  public abstract void setItem(@Nullable DefaultPaymentTypes item);
}
