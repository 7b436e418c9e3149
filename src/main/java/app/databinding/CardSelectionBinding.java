/*
 * Holds the views of one selectable card row and its bindable title string. The constructor only
 * stores the four view references. setTitle is abstract, and getTitle returns the stored field.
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

/**
 * Base for the selectable card row (card_selection_item): a card with an icon and a caption bound
 * to the title variable.
 */
public abstract class CardSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CardView optionLayout;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView caption;

  /**
   * Starts null; getTitle returns it unchanged.
   */
  @Bindable
  protected String title;

  public CardSelectionBinding(Object _bindingComponent, View _root, CardView optionLayout,
      ImageView optionIcon, ConstraintLayout container, TextView caption) {
    super(_bindingComponent, _root, 0);
    this.optionLayout = optionLayout;
    this.optionIcon = optionIcon;
    this.container = container;
    this.caption = caption;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setTitle(@Nullable String title);
}
