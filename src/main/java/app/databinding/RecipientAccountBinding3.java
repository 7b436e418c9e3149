/*
 * Holds final references to a recipient account card's views: the card, a name label, an info
 * layout and an action layout, three icons, and a primary and a secondary text view. The
 * constructor only stores what a concrete subclass passes in. It reserves no observable field
 * slots, as the 0 passed to the superclass shows. The data setter is abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrarix.rapidpay.core.data.model.RecipientAccountInfo;

// Binding for a recipient account card bound to a RecipientAccountInfo.
public abstract class RecipientAccountBinding3 extends ViewDataBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Backing field declared for setAccountInfo. It stays null until assigned, so a subclass's
   * bindings must allow a missing account.
   */
  @Bindable
  public RecipientAccountInfo mAccountInfo;

  public RecipientAccountBinding3(Object _bindingComponent, View _root,
      CardView rootCard, TextView nameText, ConstraintLayout infoLayout, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, ConstraintLayout actionLayout,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, 0);
    this.rootCard = rootCard;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.actionLayout = actionLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setAccountInfo(@Nullable RecipientAccountInfo accountInfo);
}
