/*
 * Abstract binding for a card item layout. It holds the card, image, title and subtitle views
 * passed in by a concrete subclass, plus a bindable AccountInfo item, and leaves setItem for that
 * subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import account.AccountInfo;

public abstract class ItemCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable public AccountInfo mItem;

  public ItemCardBinding(Object _bindingComponent, View _root,
      CardView cardView, ImageView imageView, TextView titleView, TextView subtitleView) {
    // A local field count of zero means the base class keeps no slots for observed fields in this
    // binding.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setItem(@Nullable AccountInfo item);
}
